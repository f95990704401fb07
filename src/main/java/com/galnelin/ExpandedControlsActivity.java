package com.galnelin;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The Cast framework's expanded controls screen for the media loaded on the receiver.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
