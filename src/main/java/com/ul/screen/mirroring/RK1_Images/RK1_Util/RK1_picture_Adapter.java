/*
 * Binds each picture cell by loading its file with Glide and giving its image view a per-position
 * transition name. The click handler passes the adapter's own list, not a copy, so the browser
 * pages over exactly the items shown here.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Util;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of pictures; a tap reports the holder, its position and the whole list to the listener.
 */
public class RK1_picture_Adapter extends RecyclerView.Adapter<RK1_PicHolder> {
    public ArrayList<RK1_pictureFacer> pictureList;
    public Context context;
    public RK1_itemClickListener picListener;

    public RK1_picture_Adapter(ArrayList<RK1_pictureFacer> pictureList, Context context, RK1_itemClickListener picListener) {
        this.pictureList = pictureList;
        this.context = context;
        this.picListener = picListener;
    }

    @NonNull
    @Override
    public RK1_PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RK1_PicHolder(LayoutInflater.from(context).inflate(R.layout.rk1_pic_holder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RK1_PicHolder holder, int position) {
        RK1_pictureFacer image = pictureList.get(position);
        // The path is turned into a file Uri, so each entry's picturePath must name a local file.
        Glide.with(context).load(Uri.fromFile(new File(image.getPicturePath()))).into(holder.picture);
        // The browser fragment is added with this name as its shared element.
        ViewCompat.setTransitionName(holder.picture, position + "picture");
        // The position is read at click time rather than captured at bind time, since the bound
        // position can go stale after items move; it may be NO_POSITION while the holder is being
        // removed.
        holder.picture.setOnClickListener(v -> picListener.onPictureClicked(holder, holder.getAdapterPosition(), pictureList));
    }

    @Override
    public int getItemCount() {
        return pictureList.size();
    }
}
