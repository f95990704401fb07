/*
 * Binds recommended-app records to rows showing a name and a remotely loaded image. The
 * constructor's viewType (8 or 9) picks the row layout, and its imageField string picks which of
 * three image names to use. Each name is trimmed, appended to a fixed base URL and loaded with
 * Glide. The constructor also gives every record a random rating.
 */
package com.ul.screen.mirroring.RK1_exit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists recommended apps. Both a row tap and its install area open the app's link through
 * ACTION_VIEW; with no app to open it, a toast says so.
 */
public class RK1_RecomendedAppsDailogAdapter_New extends RecyclerView.Adapter<RK1_RecomendedAppsDailogAdapter_New.MyViewHolder> {

    /**
     * The caller's list is used directly, so the ratings set in the constructor change the
     * caller's records too.
     */
    public ArrayList<RK1_RecommandDatabaseModel> items;
    public Context context;
    /**
     * A layout selector chosen by the caller; it is separate from the per-item viewType that
     * RecyclerView passes to onCreateViewHolder.
     */
    public int viewType = 1;
    /**
     * "3" selects the third image and "2" selects the second; any other value falls back to the
     * default image.
     */
    public String imageField;

    public RK1_RecomendedAppsDailogAdapter_New(
            Context context,
            ArrayList<RK1_RecommandDatabaseModel> items,
            int viewType,
            String imageField
    ) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
        this.imageField = imageField;
        refreshItems();
        for (int i = 0; i < items.size(); i++) {
            // nextFloat lies in [0, 1), so ratings fall in [3.5, 5.0). For example, 0.4 gives 3.5
            // + 0.6 = 4.1. A new Random is created for each item.
            float rating = 3.5f + new Random().nextFloat() * (1.5f);
            items.get(i).setRating(rating);
        }
    }

    // Create a class that represents a single row
    public class MyViewHolder extends RecyclerView.ViewHolder {

        // Initialize UI elements here
        public TextView textView;
        public ImageView imageView;
        public LinearLayout rowLayout, installLayout;

        /**
         * Both row layouts must contain these four ids for binding and clicks to work.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.appName);
            imageView = itemView.findViewById(R.id.appImage);
            rowLayout = itemView.findViewById(R.id.listlayout);
            installLayout = itemView.findViewById(R.id.install_Layout);


        }

    }

    // Utility function to refresh items
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Load image from URL using Glide
        if (imageField.equals("3")) {
            Glide.with(context)
                    .load("https://cdn.example/uploads/RecommendedApplication/" + (items.get(position).getThirdImage().trim()))
                    .into(holder.imageView);
        } else if (imageField.equals("2")) {
            Glide.with(context)
                    .load("https://cdn.example/uploads/RecommendedApplication/" + (items.get(position).getSecondImage().trim()))
                    .into(holder.imageView);
        } else {
            Glide.with(context)
                    .load("https://cdn.example/uploads/RecommendedApplication/" + (items.get(position).getDefaultImage().trim()))
                    .into(holder.imageView);
        }

        // The name is trimmed, like the image names and links, to drop surrounding whitespace from
        // the stored values.
        holder.textView.setText(items.get(position).getAppName().trim());

        // The row tap and the install area share the same behaviour, and each reads the link at
        // the position captured when the row was bound.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // ActivityNotFoundException is thrown when no installed app handles
                    // ACTION_VIEW for the parsed link, and the catch turns that into a toast.
                    getContext(RK1_RecomendedAppsDailogAdapter_New.this).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getAppLink().trim())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(RK1_RecomendedAppsDailogAdapter_New.this), "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getContext(RK1_RecomendedAppsDailogAdapter_New.this).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getAppLink().trim())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(RK1_RecomendedAppsDailogAdapter_New.this), "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each row
        View view = null; // Declare a variable to hold the view
        // Reads the field, not the parameter, so every row in one adapter uses the same layout.
        if (this.viewType == 8) {
            // Inflate rk1_recommended_app_list if viewType is 8
            view = LayoutInflater.from(context)
                    .inflate(R.layout.rk1_recommended_app_list, parent, false);
        } else if (this.viewType == 9) {
            // Inflate rk1_recommended_app_list2 if viewType is 9
            view = LayoutInflater.from(context)
                    .inflate(R.layout.rk1_recommended_app_list2, parent, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Gives the anonymous click listeners the adapter's context through an explicit adapter
     * reference.
     */
    public static Context getContext(RK1_RecomendedAppsDailogAdapter_New adapter) {
        return adapter.context;
    }
}
