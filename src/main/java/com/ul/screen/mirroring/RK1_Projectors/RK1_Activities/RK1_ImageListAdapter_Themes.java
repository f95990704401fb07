/*
 * Shows theme thumbnails from drawable resource ids in a RecyclerView. The row whose position
 * equals the stored selected-theme position gets a check mark. onCreateViewHolder inflates each
 * row, and the holder sends thumbnail taps to the caller's listener with the row's adapter
 * position. onBindViewHolder sets the image and the check mark state on every bind.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;

import java.util.ArrayList;

@Keep
public class RK1_ImageListAdapter_Themes extends RecyclerView.Adapter< RK1_ImageListAdapter_Themes.ThemeViewHolder> {
  /**
   * Drawable resource ids, one per row; its size is the row count, and binding passes each id to
   * setImageResource.
   */
  public ArrayList<Integer> themeImages;
  public RK1_ImageListAdapter_Themes.OnImageItemClickListner clickListener;
  public LayoutInflater inflater;
  public Context context;
  /**
   * Holds only the view inflated most recently; each onCreateViewHolder call overwrites it.
   */
  public View currentView;

  public RK1_ImageListAdapter_Themes(Context context, RK1_ImageListAdapter_Themes.OnImageItemClickListner clickListener, ArrayList<Integer> themeImages) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.clickListener = clickListener;
    this.themeImages = themeImages;
  }

  public int getItemCount() {
    return this.themeImages.size();
  }

  public void onBindViewHolder(final ThemeViewHolder themeViewHolder, int i) {
    themeViewHolder.thumbnail.setImageResource(this.themeImages.get(i));

    // The selected position is read on every bind with default 0, so the first row is checked
    // until a value is stored. The GONE branch matters because a recycled holder keeps the
    // visibility it had for its earlier row.
    if (SharePrefUtils.getInt(Constant_ad.SELECTED_THEME_POSITION, 0) == i) {
      // Exactly one position can match, so at most one row is checked.
      themeViewHolder.checkMark.setVisibility(View.VISIBLE);
    } else {
      themeViewHolder.checkMark.setVisibility(View.GONE);
    }


    themeViewHolder.container.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {

      }
    });
  }

  public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    this.currentView = this.inflater.inflate(R.layout.adapter_layout_theme, viewGroup, false);
    return new ThemeViewHolder(this, this.currentView);
  }

  public interface OnImageItemClickListner {
    void onItemClick(int i);
  }

  public class ThemeViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkMark;
    public RelativeLayout container;
    public final RK1_ImageListAdapter_Themes adapter;
    public ImageView thumbnail;

    public ThemeViewHolder(RK1_ImageListAdapter_Themes adapter, View view) {
      super(view);
      this.adapter = adapter;
      this.thumbnail = view.findViewById(R.id.thumbnail);
      this.container = view.findViewById(R.id.containerLayout);
      this.checkMark = view.findViewById(R.id.checkMark);
      // Sends the holder's current adapter position, which RecyclerView reports as NO_POSITION
      // (-1) while the row's position is unknown, for example just after removal.
      this.thumbnail.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view1) {
          ThemeViewHolder.this.adapter.clickListener.onItemClick(ThemeViewHolder.this.getAdapterPosition());
        }
      });
    }
  }
}
