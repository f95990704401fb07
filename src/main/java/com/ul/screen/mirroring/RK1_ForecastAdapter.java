/*
 * Binds a list of RK1_Forecast items to rows inflated from a fixed layout, putting each item's
 * text in the row label. It remembers the RecyclerView it is attached to, so a tap on a row's
 * container smoothly scrolls to that row. Each holder can restyle itself: select restores the icon
 * to full size, and collapse shrinks the icon to fit above the label.
 */
package com.ul.screen.mirroring;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RK1_ForecastAdapter extends RecyclerView.Adapter<RK1_ForecastAdapter.ViewHolder> {

    public Context context;

    public RecyclerView recyclerView;

    public List<RK1_Forecast> weatherForecast;

    public RK1_ForecastAdapter(Context context, List<RK1_Forecast> weatherForecast) {

        this.context = context;

        this.weatherForecast = weatherForecast;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558674, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int color = ContextCompat.getColor(holder.itemView.getContext(), 2131099751);

        holder.label.setText(weatherForecast.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return weatherForecast.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);

        // The holder's onClick reads this field, so it is null and unusable until the adapter is
        // attached.
        this.recyclerView = recyclerView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView label;
        public RelativeLayout container;

        public ViewHolder(View view) {

            super(view);

            icon = view.findViewById(2131362129);

            label = view.findViewById(2131362130);

            container = view.findViewById(com.karumi.dexter.R.id.container);

            // The listener goes on the same container view stored above, so taps anywhere inside
            // it call onClick.
            view.findViewById(com.karumi.dexter.R.id.container).setOnClickListener(this);
        }

        public void select() {

            icon.setColorFilter(ContextCompat.getColor(icon.getContext(), 2131099709));

            label.setVisibility(View.VISIBLE);

            icon.animate().scaleX(1).scaleY(1).setDuration(200).start();

            container.setBackground(null);

            label.setTextColor(context.getResources().getColor(2131099821));
        }

        public void collapse() {

            View parent = (View) icon.getParent();

            // The scale makes the icon as tall as the parent minus the label: with a parent of
            // 120, a label of 40 and an icon of 100 pixels it is 0.8, giving an 80-pixel icon.
            float scale = (float) (parent.getHeight() - label.getHeight()) / icon.getHeight();

            icon.setPivotX(icon.getWidth() * 0.5f);

            // A top-centre pivot keeps the shrunken icon anchored to the top edge and horizontally
            // centred.
            icon.setPivotY(0f);

            // The tint and label colour change only when the 200 ms animation ends, while the
            // background below changes at once.
            icon.animate().scaleX(scale).withEndAction(new Runnable() {

                @Override
                public void run() {

                    label.setVisibility(View.VISIBLE);

                    icon.setColorFilter(Color.BLACK);

                    label.setTextColor(outerAdapter().context.getResources().getColor(2131099751));
                }

            }).scaleY(scale).setDuration(200).start();

            container.setBackground(context.getResources().getDrawable(2131231954));
        }

        /**
         * Inside the Runnable, this refers to the Runnable, so the end action uses this method to
         * reach the adapter's context.
         */
        final RK1_ForecastAdapter outerAdapter() {

            return RK1_ForecastAdapter.this;
        }

        @Override
        public void onClick(View v) {

            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
