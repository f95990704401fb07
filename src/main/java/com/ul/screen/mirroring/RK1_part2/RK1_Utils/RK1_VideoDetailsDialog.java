/*
 * Shows a modal dialog listing one video's details, filling the layout's text views from the
 * model's getters. Because the dialog and its views live in static fields, each call to show
 * replaces them, so only one dialog is tracked at a time.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_VIDEO_MODEL;

public class RK1_VideoDetailsDialog {
        /**
         * Shared by show, initViews and the close listener; it is reassigned on every show call.
         */
        public static Dialog dialog;
        public static TextView titleView,displayNameView,resolutionView,durationView,sizeView,dateView,closeView,dataView;

        /**
         * Must run only after the content view is set on the dialog, otherwise each lookup finds
         * no view and returns null.
         */
        public static void initViews() {
            titleView = dialog.findViewById(R.id.txtTtitle);
            displayNameView = dialog.findViewById(R.id.txtDisplayName);
            dataView = dialog.findViewById(R.id.txtData);
            sizeView = dialog.findViewById(R.id.txtSize);
            dateView = dialog.findViewById(R.id.txtDateAdded);
            resolutionView = dialog.findViewById(R.id.txtResolution);
            durationView = dialog.findViewById(R.id.txtDuration);
            closeView = dialog.findViewById(R.id.txtClose);
        }

        /**
         * Creates a fresh dialog each time, applies window settings before setting content, binds
         * the views, then fills them from the video model.
         */
        public static void show(Context context, RK1_VIDEO_MODEL video) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window lets the layout's own background show instead of the
            // default window background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Lets the back key or a touch outside close the dialog as well as the close view.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.video_details_dialog_layout);
            // Rebinds the static views to this new dialog, so the setText calls below affect the
            // dialog about to be shown.
            initViews();
            titleView.setText(video.getTitle());
            displayNameView.setText(video.getDisplayName());
            dataView.setText(video.getData());
            sizeView.setText(video.getSize());
            dateView.setText(video.getDate());
            resolutionView.setText(video.getResolution());
            durationView.setText(video.getDuration());
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the static field when clicked, so it dismisses whichever dialog show
                    // created most recently.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
}
