/*
 * Binds the image albums from RK1_GetMedia.getAlbums to rows that show the album title, an "N
 * Photos" count and the album's first photo as its cover. A tap passes only the album's index
 * under "pos". That index picks out the same album only if the receiving screen loads the albums
 * in the same order.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part2.RK1_Activity.RK1_IMAGE_LIST_ACTIVITY;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_ALBUM_MODEL;

import java.util.List;

/**
 * Image albums; an album opens RK1_IMAGE_LIST_ACTIVITY with its index as "pos".
 */
public class RK1_IMAGE_FOLDER_ADAPTER extends RecyclerView.Adapter<RK1_IMAGE_FOLDER_ADAPTER.AlbumHolder> {
    public Activity activity;
    /**
     * The adapter keeps the list reference it was given, and the indexes passed on a tap refer to
     * this list's order.
     */
    public List<RK1_MODEL_GALLERY_ALBUM_MODEL> albums;

    public RK1_IMAGE_FOLDER_ADAPTER(Activity activity, List<RK1_MODEL_GALLERY_ALBUM_MODEL> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(activity).inflate(R.layout.rk1_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
        RK1_MODEL_GALLERY_ALBUM_MODEL album = albums.get(position);
        holder.albumName.setText(album.getTitle());
        holder.albumCount.setText(album.getPhotos().size() + " Photos");
        // get(0) needs a non-empty photo list. getAlbums creates an album only while adding a
        // photo to it, so every album it returns has one, and by its sort that photo is the
        // newest.
        Glide.with(activity).load(album.getPhotos().get(0).getPhotoUri()).into(holder.albumImage);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RK1_IMAGE_LIST_ACTIVITY.class);
            // The index is read when the tap happens rather than captured at bind time, so it
            // reflects later moves. It is NO_POSITION (-1) if the row has been removed by then.
            intent.putExtra("pos", holder.getAdapterPosition());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static class AlbumHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public TextView albumName, albumCount;

        public AlbumHolder(@NonNull View itemView) {
            super(itemView);
            albumImage = itemView.findViewById(R.id.albumImage);
            albumName = itemView.findViewById(R.id.albumName);
            albumCount = itemView.findViewById(R.id.albumCount);
        }
    }
}
