/*
 * Drives a numeric countdown on a TextView with a Handler: start queues every tick at once, and
 * the shared tick Runnable decides from remaining whether to show a number or to finish.
 */
package com.ul.screen.mirroring.RK1_Utils;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class RK1_CountDownAnimation {

    /**
     * Counts down from startValue, one number per second, each with a one-second fade. Then it
     * hides the view and notifies the listener.
     */
    public RK1_CountDownAnimation(TextView textView, int startValue) {
        this.textView = textView;
        this.startValue = startValue;

        animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
    }

    /**
     * Field initialisers run before the constructor body, and a Handler made this way binds to the
     * creating thread's Looper, so construct this on such a thread.
     */
    public Handler handler = new Handler();
    public int remaining;
    public int startValue;
    public CountDownListener listener;

    public TextView textView;
    public Animation animation;

    public final Runnable tick = new Runnable() {
        public void run() {
            if (remaining > 0) {
                textView.setText("" + remaining);
                textView.startAnimation(animation);
                remaining--;
            } else {
                //When the countdown finished

                textView.setVisibility(View.GONE);

                if (listener != null) {
                    listener.onCountDownFinished(RK1_CountDownAnimation.this);
                }
            }

        }
    };

    /**
     * Drops all queued ticks without calling the listener.
     */
    public void cancel() {
        handler.removeCallbacks(tick);
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;

        if (animation.getDuration() == 0) {
            this.animation.setDuration(1000);
        }
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Clearing pending ticks first keeps a restart from doubling them.
        handler.removeCallbacks(tick);
        textView.setText(startValue + "");
        textView.setVisibility(View.VISIBLE);

        remaining = startValue;

        handler.post(tick);

        // Ticks run at 0 s plus 1 to startValue s; for 3 that shows 3, 2, 1 and finishes at 3 s,
        // while 0 or less finishes on the first tick.
        for (int i = 1; i <= startValue; i++) {
            handler.postDelayed(tick, i * 1000);
        }
    }

    public static interface CountDownListener {
        public void onCountDownFinished(RK1_CountDownAnimation source);
    }
}
