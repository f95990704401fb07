/*
 * Binds one folder's videos to rows that show the name, the already formatted duration and a Glide
 * thumbnail taken from the file path. A tap starts the player with the video's content uri string,
 * not an index, under "position". The info icon hands the whole model to
 * RK1_VideoDetailsDialog.show. All texts come ready-made from RK1_GetMedia.getBucketVideos, so the
 * adapter does no formatting of its own.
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
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_VIDEO_PLAYER2_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_VIDEO_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_VideoDetailsDialog;

import java.io.File;
import java.util.List;

/**
 * Videos of one folder; a video opens RK1_VIDEO_PLAYER2_ACTIVITY with its uri as "position", its
 * info button opens the details dialog.
 */
public class RK1_VIDEO_ADAPTER extends RecyclerView.Adapter<RK1_VIDEO_ADAPTER.VideoHolder> {
    public Context context;
    public Activity activity;
    /**
     * The adapter stores this list reference. getItemCount and binding read it directly, so the
     * caller must notify the adapter after changing it.
     */
    public List<RK1_VIDEO_MODEL> videos;

    public RK1_VIDEO_ADAPTER(Context context, Activity activity, List<RK1_VIDEO_MODEL> videos) {
        this.context = context;
        this.activity = activity;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.rk1_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        RK1_VIDEO_MODEL video = videos.get(position);
        holder.videoName.setText(video.getDisplayName());
        // The duration is already text such as "03:07" or "1:02:05", produced by
        // RK1_GetMedia.formatDuration.
        holder.videoDuration.setText(video.getDuration());
        // The thumbnail is built from the file path in DATA, while playback uses the content uri.
        // Both come from the same MediaStore row.
        Glide.with(context).load(Uri.fromFile(new File(video.getData()))).into(holder.videoThumb);
        // The listener captures the video bound at this moment. Recycling binds both listeners
        // again, so the tap and the info icon always use the video that is currently shown.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RK1_VIDEO_PLAYER2_ACTIVITY.class);
            // The content uri is passed as a string, so the player must read "position" as a
            // string extra.
            intent.putExtra("position", video.getUri());
            activity.startActivity(intent);
        });
        holder.videoDetails.setOnClickListener(v -> RK1_VideoDetailsDialog.show(activity, video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView videoThumb, videoDetails;
        public TextView videoName, videoDuration;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.videoThumb);
            videoDetails = itemView.findViewById(R.id.videoDetails);
            videoName = itemView.findViewById(R.id.videoName);
            videoDuration = itemView.findViewById(R.id.videoDuration);
        }
    }
}
