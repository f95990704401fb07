/*
 * Keeps the picture ImageView of one grid cell, found once when the cell is inflated so each
 * rebind only loads a new image.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Util;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ul.screen.mirroring.R;

public class RK1_PicHolder extends RecyclerView.ViewHolder {
    public ImageView picture;

    public RK1_PicHolder(@NonNull View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.picture);
    }
}
