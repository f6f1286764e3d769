/*
 * Shows an app-listing screen with an auto-scrolling banner pager, a horizontal strip and a
 * two-column grid, all filled from static lists in Common, plus an exit menu. When
 * ConnectionDetector reports a connection, init, AllAppWithoutBanner and AllAppsData run one
 * second later on the main thread, and then the activity held in SooleMaga.activity is finished.
 * Otherwise a warning dialog appears, and its confirm button closes this screen and starts
 * SettingService. The "Exit Dialog" intent extra decides whether the exit menu is shown and how
 * Back behaves. The banner timer started in init runs until onDestroy cancels it.
 */
package com.belderio.photoeditor.exit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.belderio.photoeditor.R;
import com.belderio.photoeditor.exit.adapter.AllAppsAdapter;
import com.belderio.photoeditor.exit.adapter.WithBannerPagerAdapter;
import com.belderio.photoeditor.exit.adapter.WithoutBannerAdapter;
import com.belderio.photoeditor.exit.services.Common;
import com.belderio.photoeditor.exit.services.ConnectionDetector;
import com.belderio.photoeditor.exit.services.SettingService;

import java.util.Collections;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {


    RecyclerView horizontal_recycler_view, AllApps_recycler_view;
    public static Display display;
    /**
     * Screen width in pixels, read in onCreate. Being static, it holds the value set by whichever
     * instance ran onCreate last.
     */
    public static int displayWidth;
    WithoutBannerAdapter horizontalAdapter;
    LinearLayout ExitMenu;
    TextView btnYes, btnNo;

    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_activity);
        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();

        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            final Handler handler = new Handler();
            // Posted with a 1000 ms delay to a Handler on the main thread. SooleMaga.activity is
            // finished only after all three views have been bound.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();//initialize
                    AllAppWithoutBanner();//For ImageView
                    AllAppsData();//For All Apps
                    SooleMaga.activity.finish();
                }
            }, 1000);
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Network / Internet Problem !")
                    .setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Closes the dialog, finishes this screen and starts SettingService.
                            // No list or banner is built on this branch, so swipeTimer stays null.
                            sDialog.cancel();
                            SettingActivity.this.finish();
                            startService(new Intent(SettingActivity.this, SettingService.class));
                        }
                    }).show();
        }

        /* For Exit Menu */
        ExitMenu = (LinearLayout) findViewById(R.id.ExitMenu);
        btnYes = (TextView) findViewById(R.id.btnYes);
        btnNo = (TextView) findViewById(R.id.btnNo);

        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);


        try {
            // When the extra is missing, getStringExtra returns null and equals throws. The catch
            // logs it, and the exit menu is not made visible.
            if (getIntent().getStringExtra("Exit Dialog").equals("Exit")) {
                ExitMenu.setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Binds Common.allAppsArrayList to a two-column grid. The adapter keeps the same list object
     * as its data.
     */
    private void AllAppsData() {
        AllApps_recycler_view = (RecyclerView) findViewById(R.id.AllApps_recycler_view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        AllApps_recycler_view.setLayoutManager(gridLayoutManager);
        AllAppsAdapter doubleAdapter = new AllAppsAdapter(Common.allAppsArrayList, SettingActivity.this);
        AllApps_recycler_view.setAdapter(doubleAdapter);

    }

    /**
     * Fills the strip from Common.commonAllAppsArrayList, but whether it is shown depends on the
     * size of Common.allAppsArrayList. When that list is empty, the whole RelativeLayout holding
     * the strip is hidden.
     */
    private void AllAppWithoutBanner() {
        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        RelativeLayout RL_horizontal_recycler_view = (RelativeLayout) findViewById(R.id.RL_horizontal_recycler_view);
        Log.e("With Banner", "" + Common.commonAllAppsArrayList.size());

        if (Common.allAppsArrayList.size() > 0) {

            // Reverses the shared list in place, so the strip shows its last entry first. A later
            // call reverses it again.
            Collections.reverse(Common.commonAllAppsArrayList);
            horizontalAdapter = new WithoutBannerAdapter(Common.commonAllAppsArrayList, SettingActivity.this);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
            horizontal_recycler_view.setAdapter(horizontalAdapter);
        } else {
            RL_horizontal_recycler_view.setVisibility(View.GONE);
        }
    }

    /**
     * Override Back Press Exit Dialog
     */
    @Override
    public void onBackPressed() {
        try {
            // A missing extra counts as any other value. With "Exit", the menu is shown and the
            // activity finishes in the same step.
            if ("Exit".equals(getIntent().getStringExtra("Exit Dialog"))) {
                ExitMenu.setVisibility(View.VISIBLE);
                finish();
            } else {
                // Without the "Exit" value, Back returns to SooleMaga with the same slide
                // animation as the No button.
                finish();
                startActivity(new Intent(SettingActivity.this, SooleMaga.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Auto Scrollable Banner Code
     */

    private ViewPager mPager;
    private Timer swipeTimer;
    /**
     * Being static, the page index carries over between instances of this activity in the same
     * process. init does not reset it.
     */
    private static int currentPage = 0;

    /**
     * Sets up the pager and indicator only when Common.withBannersArrayList has entries. Otherwise
     * indicator1 is hidden and no timer is created.
     */
    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);
        FrameLayout indicator1 = (FrameLayout) findViewById(R.id.indicator1);
        if (Common.withBannersArrayList.size() > 0) {
            mPager.setAdapter(new WithBannerPagerAdapter(SettingActivity.this, Common.withBannersArrayList));
            CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
            indicator.setViewPager(mPager);
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    try {
                        // Wraps to the first page once the index reaches or passes the list size.
                        // With 3 banners, pages go 0,1,2,0,...
                        if (currentPage >= Common.withBannersArrayList.size()) {
                            currentPage = 0;
                        }

                        // Post-increment shows the current index and then advances it, so each
                        // tick moves one page on.
                        mPager.setCurrentItem(currentPage++, true);
                    } catch (EmptyStackException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The timer fires every 2.5 s after a 2.5 s delay on a background thread. The handler
            // moves the page change onto the main thread. onDestroy cancels the timer.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 2500, 2500);
        } else {
            indicator1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // swipeTimer is null when the banner list was empty or init never ran, as on the offline
        // branch.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Yes only finishes. No finishes and reopens SooleMaga with the slide animation.
        switch (v.getId()) {
            case R.id.btnYes:
                finish();
                break;
            case R.id.btnNo:
                finish();
                startActivity(new Intent(SettingActivity.this, SooleMaga.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }
}
