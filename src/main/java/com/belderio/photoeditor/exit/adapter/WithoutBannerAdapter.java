/*
 * Adapts CommonAllApp entries to square icon tiles for a horizontal strip. The tile size comes
 * from the screen width, read once at construction. Each bind loads the icon with Picasso from
 * Common.PreviewURL joined to the entry's icon path. It also wires taps on the icon and on the
 * caption to Common.getApp with the entry's package name.
 */
package com.belderio.photoeditor.exit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderio.photoeditor.R;
import com.belderio.photoeditor.exit.services.Common;
import com.belderio.photoeditor.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithoutBannerAdapter extends RecyclerView.Adapter<WithoutBannerAdapter.MyViewHolder> {

    ArrayList<CommonAllApp> horizontalList;

    Context context;

    Activity activity;
    int displayWidth;

    /**
     * context must be an Activity, or the cast throws ClassCastException. The display width is
     * read once here and reused for every row.
     */
    public WithoutBannerAdapter(ArrayList<CommonAllApp> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
        activity = (Activity) this.context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_vertical_image, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            Picasso.with(context).load(Common.PreviewURL + horizontalList.get(position).getIcon()).into(holder.imageView);
            // Each side is 22% of the width, using integer division. For example, 1080 px gives
            // 1080*22/100 = 237 px. New layout params replace the old ones on every bind.
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(displayWidth * 22 / 100, displayWidth * 22 / 100));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured as final at bind time, not the holder's current
                    // position.
                    Common.getApp(context, horizontalList.get(position).getPackageName());
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getApp(context, horizontalList.get(position).getPackageName());
                }
            });
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the list passed in.
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public MyViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.imageview);
            textView = (TextView) view.findViewById(R.id.text_vertival_image);
        }
    }
}
