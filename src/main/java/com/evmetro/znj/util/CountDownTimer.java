package com.evmetro.znj.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down whole seconds on the main thread: onStart, then onTick(seconds left) once a second
 * from the total down to 1, then onFinish. cancel stops it without onFinish.
 */
public abstract class CountDownTimer {

    private final int totalSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                onFinish();
                return;
            }
            onTick(remaining);
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownTimer(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public void start() {
        handler.removeCallbacks(tick);
        remaining = totalSeconds;
        onStart();
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    protected abstract void onStart();

    public abstract void onTick(long secondsLeft);

    protected abstract void onFinish();
}
