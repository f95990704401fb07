/*
 * Runs the subclass's onDebouncedClick only when more than debounceInterval milliseconds of uptime
 * have passed since the last accepted click.
 */
package com.calvanor.cast.adservice.service;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedOnClickListener implements View.OnClickListener {

  public final long debounceInterval;
  public long lastClickTime;

  public DebouncedOnClickListener(long debounceInterval) {
    this.debounceInterval = debounceInterval;
    lastClickTime=0;
  }

  @Override
  public void onClick(View v) {
    long currentClickTime = SystemClock.uptimeMillis();
    long elapsedTime = currentClickTime - lastClickTime;
    // Rejected clicks leave lastClickTime alone: with 2000 ms, clicks at 5000, 6500 and 7100 fire
    // only at 5000 and 7100.
    if (Math.abs(elapsedTime) > debounceInterval) {
      lastClickTime = currentClickTime;
      onDebouncedClick(v);
    }
  }

  public abstract void onDebouncedClick(View v);
}
