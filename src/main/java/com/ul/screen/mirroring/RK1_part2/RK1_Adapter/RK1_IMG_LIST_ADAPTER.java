/*
 * Binds one album's photos to a grid of thumbnails that Glide loads from their content uris. A tap
 * passes two indexes rather than the photo: folderPosition, the album index the adapter was built
 * with, and the photo's index in this list. Together they find the photo only in an album list
 * ordered as getAlbums orders it.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_FULL_IMAGE_VIEW_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_PHOTO_MODEL;

import java.util.List;

/**
 * Photos of one album; a photo opens RK1_FULL_IMAGE_VIEW_ACTIVITY with the album index as
 * "folderpostion" and the photo index as "pos".
 */
public class RK1_IMG_LIST_ADAPTER extends RecyclerView.Adapter<RK1_IMG_LIST_ADAPTER.PhotoHolder> {
    public Context context;
    public Activity activity;
    public List<RK1_MODEL_GALLERY_PHOTO_MODEL> photos;
    /**
     * Set once in the constructor and sent unchanged with every tap.
     */
    public int folderPosition;

    public RK1_IMG_LIST_ADAPTER(Context context, Activity activity, List<RK1_MODEL_GALLERY_PHOTO_MODEL> photos, int folderPosition) {
        this.context = context;
        this.activity = activity;
        this.photos = photos;
        this.folderPosition = folderPosition;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.rk1_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        // Only the uri is read from the model. The tap handler needs nothing from it.
        Glide.with(context).load(photos.get(position).getPhotoUri()).into(holder.photo);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RK1_FULL_IMAGE_VIEW_ACTIVITY.class);
            // This key has to match the receiving screen's key character for character.
            intent.putExtra("folderpostion", folderPosition);
            // Read when the tap happens, so it reflects moves made after binding. It is -1 if the
            // row has been removed.
            intent.putExtra("pos", holder.getAdapterPosition());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView photo;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
        }
    }
}
