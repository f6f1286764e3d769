/*
 * A home-screen fragment that inflates fragment_main1, routes taps on six views to itself, sizes
 * its images from the screen width and shows a banner ad once one loads. onCreateView sets up the
 * Facebook SDK and event logging before inflating. It then runs FindControl before initViewBounds,
 * because the sizing step sets layout params on views that FindControl looks up. Taps either set
 * static fields on SooleMaga and call its pickFromGallery, start another activity, or swap in a
 * Betichod fragment. Two interstitial paths exist: the Facebook interstitial shows itself as soon
 * as it loads and, on error, hands over to the AdMob interstitial, which also shows as soon as it
 * loads.
 */
package com.belderio.photoeditor.Maderchod;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belderio.photoeditor.Bessha.AddOptimization;
import com.belderio.photoeditor.Bessha.Boga;
import com.belderio.photoeditor.Bewarsi.SaakThikaMuchapp;
import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.belderio.photoeditor.R;
import com.belderio.photoeditor.exit.SettingActivity;
import com.belderio.photoeditor.exit.services.Common;

public class Bhenchod extends Fragment implements View.OnClickListener, InterstitialAdListener{

    ImageView imgGalary, imgMyWork, imgad, imgLight, imgGrad;
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout relativeLayout,RL_BannerAd;
    AdView adView;
    public InterstitialAd interstitial;
    TextView txtpolicy;
    Display display;
    int DisplayWidth, DisplayHeight;
    ImageView imglogo;
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Any exception from finding controls, sizing views or starting the Audience Network load is
     * swallowed, so the inflated view is still returned even if setup stopped partway.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(Boga.TestDeviceFB);
        View rootView = inflater.inflate(R.layout.fragment_main1, container, false);
        try {
            FindControl(rootView);
            initViewBounds();
            AddOptimization.loadAudienceNetworkAd();

        } catch (Exception e) {
        }
        return rootView;
    }

    /**
     * The banner container stays as laid out until the AdMob banner reports onAdLoaded. At that
     * point its children are cleared and the AdView is added, so a later reload replaces the
     * banner rather than stacking another one.
     */
    private void FindControl(View rootView) {
        imgLight=(ImageView)rootView.findViewById(R.id.imgLight);
        imglogo=(ImageView)rootView.findViewById(R.id.imglogo);
        imgGalary = (ImageView) rootView.findViewById(R.id.imgGalary);
        imgGrad = (ImageView) rootView.findViewById(R.id.imgGrad);
        imgMyWork = (ImageView) rootView.findViewById(R.id.imgMyWork);
        imgad = (ImageView) rootView.findViewById(R.id.imgAd);
        txtpolicy =(TextView)rootView.findViewById(R.id.txtpolicy);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relative);

        imgGalary.setOnClickListener(this);
        imgMyWork.setOnClickListener(this);
        imgad.setOnClickListener(this);
        txtpolicy.setOnClickListener(this);
        imgLight.setOnClickListener(this);
        imgGrad.setOnClickListener(this);

        RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Boga.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Boga.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every size and top margin is a percentage of screen width, using integer division, which
     * truncates. With a width of 1080, the logo is 648 by 280 with a 129 top margin. The five
     * tiles start at 486, 702, 918, 1134 and 1350, each 20% of the width below the last, with 108
     * side margins.
     */
    private void initViewBounds() {
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();
        Log.e("Width", "" + DisplayWidth);
        Log.e("Hight", "" + DisplayHeight);
        //Logo Image

        layoutParams = new RelativeLayout.LayoutParams(DisplayWidth * 60 / 100, DisplayWidth * 26 / 100);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, DisplayWidth * 12 / 100, 0, 0);
        imglogo.setLayoutParams(layoutParams);


        //Light Image
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayWidth * 10 / 100, DisplayWidth * 45 / 100, DisplayWidth * 10 / 100, 0);
        imgLight.setLayoutParams(layoutParams);

        //gallary
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayWidth * 10 / 100, DisplayWidth * 65 / 100, DisplayWidth * 10 / 100, 0);
        imgGalary.setLayoutParams(layoutParams);

        //Gradiant
        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayWidth * 10 / 100, DisplayWidth * 85 / 100, DisplayWidth * 10 / 100, 0);
        imgGrad.setLayoutParams(layoutParams);
        //mywork
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayWidth * 10 / 100, DisplayWidth * 105 / 100, DisplayWidth * 10 / 100, 0);
        imgMyWork.setLayoutParams(layoutParams);
        //ad
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayWidth * 10 / 100, DisplayWidth * 125 / 100, DisplayWidth * 10 / 100, 0);
        imgad.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        // The banner created in FindControl is destroyed before the view hierarchy goes away, so
        // its resources are tied to this view's lifetime.
        adView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = getFragmentManager();
        // Dispatch is by view id, so only the six views registered in FindControl reach a case.
        // Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.imgLight:
                // The three tiles differ only in the category they set: 1 for light, 2 for gallery
                // and 3 for gradient. Each also resets counter to 1 before calling
                // pickFromGallery. These are static fields, so their values at call time are what
                // SooleMaga holds.
                SooleMaga.Cat=1;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();
                break;
            case R.id.imgGalary:
                SooleMaga.Cat=2;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();
                break;
            case R.id.imgGrad:
                SooleMaga.Cat=3;
                SooleMaga.counter = 1;
                SooleMaga.pickFromGallery();
                break;
            case R.id.imgMyWork:
                // Finishes the activity stored in SooleMaga.activity, then opens SaakThikaMuchapp.
                SooleMaga.activity.finish();
                startActivity(new Intent(getActivity(), SaakThikaMuchapp.class));

                break;
            case R.id.imgAd:
                // When all four Common app lists are empty, Boga.moreApps handles the tap.
                // Otherwise the host activity is finished and SettingActivity starts with the
                // extra "Exit Dialog" set to "OnClick", using a right-in and left-out slide.
                if(Common.allAppsArrayList.size()==0 && Common.withBannersArrayList.size()==0
                        && Common.commonAllAppsArrayList.size()==0 && Common.withoutBannersArrayList.size()==0 ){
                    Boga.moreApps(getActivity());
                }else {
                    getActivity().finish();
                    Intent mIntent = new Intent(getActivity(), SettingActivity.class);
                    mIntent.putExtra("Exit Dialog", "OnClick");
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    getActivity().finish();
                }
                break;
            case R.id.txtpolicy:
                // The privacy screen replaces the MainContainer contents and is added to the back
                // stack, so Back returns to this fragment.
                Betichod privacy_policy = new Betichod();
                manager.beginTransaction().replace(R.id.MainContainer, privacy_policy).addToBackStack(null).commit();
                break;
        }
    }
    /**
     * Builds an AdMob interstitial with the Boga unit id and loads a request tagged with the test
     * device. onAdLoaded calls displayInterstitial, so the ad shows as soon as it is ready. The
     * other callbacks only defer to the superclass.
     */
    public void displayAdMobInAd() {
        try {

            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(Boga.AM_INTERTITIAL);
        }catch (NullPointerException e){
        }catch (Exception e){}

        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(Boga.TestDeviceID).build();
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    /**
     * Shows the AdMob interstitial only when it reports loaded. Any exception here is ignored, so
     * nothing is shown in that case.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch (Exception e){}
    }

    /**
     * The Facebook interstitial uses this fragment as its listener, so onAdLoaded(Ad) and onError
     * below decide what happens after the load.
     */
    private void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Boga.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A Facebook load error falls back to requesting an AdMob interstitial.
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook interstitial is shown the moment it finishes loading.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
