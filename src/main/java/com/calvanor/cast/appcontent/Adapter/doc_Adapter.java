/*
 * Binds each PdfModel to a row showing its name, details and a type icon, and makes the row cast
 * the model's path through Cast_Util.castMedia with the activity's fragment manager. Clicks pass
 * two 2000 ms gates: the row's own DebouncedOnClickListener on uptime, then a wall-clock check on
 * lastClickTime that the whole adapter shares.
 */
package com.calvanor.cast.appcontent.Adapter;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvanor.cast.adservice.service.BaseActivity;
import com.calvanor.cast.adservice.service.DebouncedOnClickListener;
import com.calvanor.cast.R;
import com.calvanor.cast.appcontent.Models.PdfModel;
import com.galnelin.Cast_Util;

import java.util.ArrayList;

public class doc_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BaseActivity activity;
    public ArrayList<PdfModel> pdfModels;
    /**
     * Shared by all rows, so a cast from one row blocks clicks on every other row for the next
     * 2000 ms.
     */
    public long lastClickTime = 0;
    public doc_Adapter(BaseActivity activity, ArrayList<PdfModel> pdfModels) {
        this.activity = activity;
        this.pdfModels = pdfModels;
    }

    @Override
    public int getItemCount() {
        return pdfModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The row is read at the adapter position seen when binding, and the click listener reuses
        // that captured index later.
        final int adapterPosition = viewHolder.getAdapterPosition();
        DocViewHolder holder = (DocViewHolder) viewHolder;
        holder.titleView.setText(pdfModels.get(adapterPosition).getName());
        holder.subtitleView.setText(pdfModels.get(adapterPosition).getDetails());
        // Matching uses contains in this order, so "a.docx" gets the Word icon, and a name holding
        // none of the three substrings, pdf or not, falls back to the PDF icon.
        if(pdfModels.get(adapterPosition).getFileName().contains(".doc")){
            holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.oc_word));
        }else if(pdfModels.get(adapterPosition).getFileName().contains(".ppt")){
            holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ppt));
        }else if(pdfModels.get(adapterPosition).getFileName().contains(".xls")){
            holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_excel));
        }else {
            holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pdf));
        }


        holder.itemView.setOnClickListener(new DebouncedOnClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                long clickTime = System.currentTimeMillis();
                // Example: a cast at 10000 ms, then a tap on any row at 11500 ms gives 1500, not
                // over 2000, so it is dropped without updating lastClickTime.
                if (clickTime - lastClickTime > 2000) {
                    lastClickTime = clickTime;
                    // Both branches make the same castMedia call with "0", so the Purchased flag
                    // does not change what happens.
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Purchased",
                            false)) {
                        Cast_Util.castMedia(activity, pdfModels.get(adapterPosition).getPath(),
                                "0",
                                activity.getSupportFragmentManager());
                    } else {
                        Cast_Util.castMedia(activity, pdfModels.get(adapterPosition).getPath(),
                                "0",
                                activity.getSupportFragmentManager());
                    }
                }

            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new DocViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ul_full_screen_rview, parent, false));
    }

    public class DocViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public TextView titleView, subtitleView;

        public DocViewHolder(View itemView) {

            super(itemView);
            iconView = itemView.findViewById(R.id.image);

            titleView = itemView.findViewById(R.id.tv_title);

            subtitleView = itemView.findViewById(R.id.tv_subtitle);

        }
    }
}
