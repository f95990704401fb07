/*
 * Shows one row per video path, with the file name as the title and the file loaded by Glide as
 * the thumbnail, and sends taps to the listener by position. Paths are read from the caller's list
 * on every bind, so the caller must notify the adapter after changing that list.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Adapters;

import android.app.Activity;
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

import java.io.File;
import java.util.ArrayList;

/**
 * One of the projector's two video lists (type 0 for the first panel, 1 for the second); a video
 * reports its position to the listener.
 */
public class RK1_VideoListAdapter extends RecyclerView.Adapter<RK1_VideoListAdapter.VideoHolder> {
    public Activity activity;
    public OnItemClickListner listener;
    public ArrayList<String> videoPaths;
    public int type;

    public interface OnItemClickListner {
        void onItemClick(int position);
    }

    public RK1_VideoListAdapter(Activity activity, OnItemClickListner listener, ArrayList<String> videoPaths, int type) {
        this.activity = activity;
        this.listener = listener;
        this.videoPaths = videoPaths;
        this.type = type;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.rk1_projector_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        File file = new File(videoPaths.get(position));
        // Only the last path segment is shown, so /x/clip.mp4 appears as clip.mp4.
        holder.videoName.setText(file.getName());
        Glide.with(activity).load(Uri.fromFile(file)).into(holder.videoThumb);
        // Reads the position when tapped, not when bound, so moves after binding still report the
        // right row; NO_POSITION is possible during removal.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    /**
     * Looks up the thumbnail and title views once per inflated row so binding only sets content.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView videoThumb;
        public TextView videoName;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.videoThumb);
            videoName = itemView.findViewById(R.id.videoName);
        }
    }
}
