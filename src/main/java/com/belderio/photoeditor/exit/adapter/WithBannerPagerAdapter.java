/*
 * Supplies one ImageView page per list entry, and Picasso loads each page's picture from
 * PreviewURL plus the entry's full-screen path. Pages are added to the container on demand and
 * removed when the pager drops them. The page view itself is the key object, which is why
 * isViewFromObject compares identity.
 */
package com.belderio.photoeditor.exit.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderio.photoeditor.Bhadvo.Bhosmarina;
import com.belderio.photoeditor.exit.services.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Banner pager of the exit screen. Tapping a banner opens its app via Common.getApp.
 */
public class WithBannerPagerAdapter extends PagerAdapter {

    /**
     * The caller's list is kept by reference, so its size at each getCount call decides the page
     * count.
     */
    ArrayList<Bhosmarina> bannerList;
    Context context;

    public WithBannerPagerAdapter(Context context, ArrayList<Bhosmarina> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.with(context).load(Common.PreviewURL + bannerList.get(position).getFullScreenPath()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is built, and the entry at that index is read
                // at click time.
                Common.getApp(context, bannerList.get(position).getPackageName());
            }
        });
        container.addView(imageView);
        // The returned view comes back as object in destroyItem and isViewFromObject.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
