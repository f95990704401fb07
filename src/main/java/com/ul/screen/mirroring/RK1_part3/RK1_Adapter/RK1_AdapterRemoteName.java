/*
 * Shows a list of names in a RecyclerView, with a text filter and a first-letter section index.
 * The constructor keeps the passed list as originalNames and copies its entries into
 * displayedNames. Filtering reads originalNames and replaces the contents of displayedNames.
 * Binding, the item count and getSections all read displayedNames. A row click reports its
 * position and name to itemListener.
 */
package com.ul.screen.mirroring.RK1_part3.RK1_Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Interface_MyItem;

import java.util.ArrayList;

public class RK1_AdapterRemoteName extends RecyclerView.Adapter<RK1_AdapterRemoteName.Holder> implements Filterable, SectionIndexer, Comparable {

    /**
     * originalNames is set to the caller's list itself, not a copy, so later changes the caller
     * makes to that list appear in future filter results.
     */
    public ArrayList<String> originalNames = new ArrayList();
    public ArrayList<String> displayedNames = new ArrayList();
    /**
     * Only getSections fills this list, and getPositionForSection reads it, so sections must be
     * fetched before positions are requested.
     */
    public ArrayList<Integer> sectionPositions;
    public Context context;
    public RK1_Interface_MyItem itemListener;

    public RK1_AdapterRemoteName(Context context, Activity activity, ArrayList<String> names, RK1_Interface_MyItem itemListener) {
        this.context = context;
        this.originalNames = names;
        this.displayedNames.addAll(names);
        this.itemListener = itemListener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RelativeLayout itemLayout;

        public Holder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.brand_item_layout);
            this.nameText = view.findViewById(R.id.name_text);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        holder.nameText.setText(displayedNames.get(i));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read from displayedNames at click time using the bound position.
                // Because a filter rebinds every row, the name matches the list currently shown.
                itemListener.onItemAction(i, displayedNames.get(i));
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_remote_model, viewGroup, false));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test. Example: query "AL" becomes "al",
                // which matches "Alpha" and "Royal" but not "Beta".
                String query = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                if (query.length() > 0) {
                    ArrayList matches = new ArrayList();
                    for (int i = 0; i < originalNames.size(); i++) {
                        String name = originalNames.get(i);
                        if (name.toLowerCase().contains(query)) {
                            matches.add(name);
                        }
                    }
                    filterResults.values = matches;
                } else {
                    // An empty query returns originalNames itself. publishResults can still clear
                    // displayedNames first, because it is a separate list from originalNames.
                    filterResults.values = originalNames;
                }
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Clearing and refilling keeps displayedNames the same list object instead of
                // replacing it.
                displayedNames.clear();
                displayedNames.addAll((ArrayList) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedNames.size();
    }

    @Override   // android.widget.SectionIndexer
    public int getPositionForSection(int i) {
        return sectionPositions.get(i);
    }

    @Override   // android.widget.SectionIndexer
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override   // android.widget.SectionIndexer
    public Object[] getSections() {
        ArrayList sections = new ArrayList();
        sectionPositions = new ArrayList();
        int size = displayedNames.size();
        for (int i = 0; i < size; i++) {
            // Sections are the uppercased first characters in display order, each recorded once
            // with the index where it first appears. Example: "apple", "Avocado", "banana" give A
            // at 0 and B at 2. charAt(0) needs every name to be non-empty.
            String letter = String.valueOf(displayedNames.get(i).charAt(0)).toUpperCase();
            if (!sections.contains(letter)) {
                sections.add(letter);
                sectionPositions.add(Integer.valueOf(i));
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override   // java.lang.Comparable
    public int compareTo(Object obj) {
        return 0;
    }
}
