/*
 * Binds MediaStore video folders to rows. Each row shows the bucket name, an "N Videos" count and
 * a Glide thumbnail loaded from the folder's cover file path. A tap starts the screen in target
 * with the folder's bucket id, the same id that RK1_GetMedia.getBucketVideos filters on. The
 * adapter stores the list it was given, so changes to that list appear only after the caller
 * notifies the adapter.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_VIDEO_LIST_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_FOLDER_MODEL;

import java.io.File;
import java.util.List;

/**
 * Video folders; a folder opens RK1_VIDEO_LIST_ACTIVITY with its bucket id as "Bucket".
 */
public class RK1_FOLDER_ADAPTER extends RecyclerView.Adapter<RK1_FOLDER_ADAPTER.FolderHolder> {
    public Context context;
    public List<RK1_FOLDER_MODEL> folders;
    /**
     * Used to build and start the next screen's intent, while context serves inflation and Glide.
     */
    public Activity activity;
    /** The screen that a folder opens. */
    public Class<? extends Activity> target = RK1_VIDEO_LIST_ACTIVITY.class;

    public RK1_FOLDER_ADAPTER(Context context, List<RK1_FOLDER_MODEL> folders, Activity activity) {
        this.context = context;
        this.folders = folders;
        this.activity = activity;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.rk1_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        // The position comes from RecyclerView and is always below getItemCount, which is the size
        // of this same list.
        RK1_FOLDER_MODEL folder = folders.get(position);
        holder.folderName.setText(folder.getBucketName());
        // The count is joined as is, so a folder with one video reads "1 Videos".
        holder.folderCount.setText(folder.getVideoCount() + " Videos");
        // Uri.fromFile turns the DATA path read by RK1_GetMedia into a file uri, and Glide draws a
        // frame of that local video as the cover.
        Glide.with(context).load(Uri.fromFile(new File(folder.getFirstVideoPath()))).into(holder.folderImage);
        // The listener captures the folder bound at this moment. When the row is recycled, binding
        // replaces the listener, so a tap always uses the folder that is currently shown.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, target);
            // The bucket id is a string, so the receiving screen must read "Bucket" as a string
            // extra.
            intent.putExtra("Bucket", folder.getBucketId());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public ImageView folderImage;
        public TextView folderName, folderCount;

        public FolderHolder(@NonNull View itemView) {
            super(itemView);
            folderImage = itemView.findViewById(R.id.folderImage);
            folderName = itemView.findViewById(R.id.folderName);
            folderCount = itemView.findViewById(R.id.folderCount);
        }
    }
}
