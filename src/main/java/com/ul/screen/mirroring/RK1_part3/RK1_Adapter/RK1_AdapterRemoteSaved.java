/*
 * Loads the saved remote names once from RK1_Database when constructed and binds each name to a
 * row. When a row is deleted, it keeps the in-memory list and the table in step. The list is not
 * re-read afterwards, so remotes saved after the adapter is built appear only in a new adapter. A
 * delete removes the row by name from the table, then from the list at its current adapter
 * position, and notifies the RecyclerView so only that row animates out.
 */
package com.ul.screen.mirroring.RK1_part3.RK1_Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_MyRemoteSaveActivity;
import com.ul.screen.mirroring.RK1_part3.RK1_Activity.RK1_RemoteControllerActivity;
import com.ul.screen.mirroring.RK1_part3.RK1_OtherClass.RK1_Database;

import java.util.ArrayList;

/**
 * The saved remotes, newest first. A row reopens its remote; its delete button removes it, and
 * the screen's empty text shows once the last row is gone.
 */
public class RK1_AdapterRemoteSaved extends RecyclerView.Adapter<RK1_AdapterRemoteSaved.Holder> {

    public Activity activity;
    public RK1_Database database;
    public ArrayList<String> savedNames;

    public RK1_AdapterRemoteSaved(Activity activity) {
        this.activity = activity;
        this.database = new RK1_Database(activity);
        // Read once at construction; the order comes from the query, newest first.
        this.savedNames = database.getSavedRemotes();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameText;
        public Button deleteButton;

        public Holder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.saved_item_layout);
            this.nameText = view.findViewById(R.id.saved_name_text);
            this.deleteButton = view.findViewById(R.id.saved_delete_button);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_remote_saved, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // name is captured by both click lambdas below, so they act on the remote this row was
        // bound with.
        String name = savedNames.get(i);
        holder.nameText.setText(name);
        holder.itemLayout.setOnClickListener(view -> activity.startActivity(new Intent(activity, RK1_RemoteControllerActivity.class)
                .putExtra("final_remote", name)
                .putExtra("isdirect", false)));
        holder.deleteButton.setOnClickListener(view -> {
            // The position is asked for at click time rather than taken from i. Earlier deletions
            // shift rows without rebinding them, so i can be stale by the time of the click.
            int position = holder.getAdapterPosition();
            database.deleteRemote(name);
            savedNames.remove(position);
            // notifyItemRemoved keeps the other rows bound and lets the removal animate, instead
            // of rebinding the whole list.
            notifyItemRemoved(position);
            if (savedNames.isEmpty()) {
                // Reads a static view of RK1_MyRemoteSaveActivity, so that screen must have set it
                // before any delete here.
                RK1_MyRemoteSaveActivity.sharedEmptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return savedNames.size();
    }
}
