/*
 * Adapts a list of AllApp entries to RecyclerView tiles. Each tile shows an icon loaded with
 * Picasso from Common.PreviewURL joined to the entry's icon path, along with the entry's app name.
 * Tapping the icon or the tile's other text view passes the entry's package name to Common.getApp.
 */
package com.belderio.photoeditor.exit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderio.photoeditor.R;
import com.belderio.photoeditor.exit.services.AllApp;
import com.belderio.photoeditor.exit.services.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.MyviewHolder> {

    ArrayList<AllApp> doubleDataList;

    Context context;

    /**
     * Keeps the caller's list by reference. context serves both Picasso and Common.getApp.
     */
    public AllAppsAdapter(ArrayList<AllApp> doubleDataList, Context context) {
        this.doubleDataList = doubleDataList;
        this.context = context;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_horizontal_image, parent, false);
        return new MyviewHolder(itemView1);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        try {
            // The URL is a plain string concatenation of the prefix and the icon value. If any
            // call in this block throws, the exception is logged and the row stays partly bound.
            Picasso.with(context).load(Common.PreviewURL + doubleDataList.get(position).getIcon()).into(holder.imageView);
            holder.text_app_name.setText(doubleDataList.get(position).getAppName());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured as final when the row was bound.
                    Common.getApp(context, doubleDataList.get(position).getPackageName());
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.getApp(context, doubleDataList.get(position).getPackageName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return doubleDataList.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView, text_app_name;

        public MyviewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            text_app_name = (TextView) itemView.findViewById(R.id.text_app_name);
            textView = (TextView) itemView.findViewById(R.id.text_horizontal_image);
        }
    }
}
