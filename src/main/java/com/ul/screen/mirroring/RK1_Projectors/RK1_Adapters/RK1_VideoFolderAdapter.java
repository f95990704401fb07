package com.ul.screen.mirroring.RK1_Projectors.RK1_Adapters;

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
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_MainActivity;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Activities.RK1_VideoFolderList;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_FOLDER_MODEL;

import java.io.File;
import java.util.List;

/**
 * Video folders of the projector; a folder opens the projector screen with its bucket id as
 * "Bucket".
 */
public class RK1_VideoFolderAdapter extends RecyclerView.Adapter<RK1_VideoFolderAdapter.FolderHolder> {
    public Context context;
    public List<RK1_FOLDER_MODEL> folders;
    public RK1_VideoFolderList activity;

    public RK1_VideoFolderAdapter(Context context, List<RK1_FOLDER_MODEL> folders, RK1_VideoFolderList activity) {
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
        RK1_FOLDER_MODEL folder = folders.get(position);
        holder.folderName.setText(folder.getBucketName());
        holder.folderCount.setText(folder.getVideoCount() + " Videos");
        Glide.with(context).load(Uri.fromFile(new File(folder.getFirstVideoPath()))).into(holder.folderImage);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RK1_MainActivity.class);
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
