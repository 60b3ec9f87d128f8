/*
 * Counts down on a send-code button after each tap, then restores it. A tap disables the view,
 * runs the supplied click handler and starts a one-second Timer. The timer thread posts each text
 * update to the main thread. After zero, the timer stops, the view is reset and countDown returns
 * to its start value.
 */
package com.evmetro.znj.gov.citizenCard;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class SendCodeTimer {
    /**
     * retrySecond is the starting value; countDown is the remaining count, changed only by the
     * timer task.
     */
    final int retrySecond;
    int countDown;

    final TextView sendTextView;
    private final View.OnClickListener clickEvent;

    private final int colorNormal = Color.parseColor("#2575FC");
    private final int colorDisable = Color.parseColor("#cccccc");

    Timer mTimer = null;
    /**
     * Needed because TimerTask runs on a background thread, while the view must be changed on the
     * main thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());

    public SendCodeTimer(int seconds, TextView sendTextView, View.OnClickListener clickEvent) {
        this.retrySecond = seconds;
        this.sendTextView = sendTextView;
        this.clickEvent = clickEvent;
        this.countDown = seconds;
    }

    /**
     * Must be called to install the tap listener; until then, taps on the view do nothing here.
     */
    public void bind() {
        resetSendText();

        sendTextView.setOnClickListener(v -> {
            disableSendText();

            clickEvent.onClick(v);

            // Stops any earlier timer so two countdowns never run at once.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Copied before posting, because countDown changes before the posted update
                    // runs.
                    final int shown = countDown;
                    uiHandler.post(() ->
                            sendTextView.setText(String.format("%ss", shown)));

                    // With seconds = 3, ticks at 0, 1, 2 and 3 s show "3s", "2s", "1s" and "0s",
                    // and the last tick then resets the view and restores countDown to 3.
                    if (countDown == 0) {
                        mTimer.cancel();
                        uiHandler.post(SendCodeTimer.this::resetSendText);
                        countDown = retrySecond;
                    } else {
                        countDown--;
                    }
                }
            }, 0, 1000);
        });

    }

    final void resetSendText() {
        sendTextView.setTextColor(colorNormal);
        sendTextView.setText("发送验证码");
        sendTextView.setEnabled(true);
    }

    private void disableSendText() {
        sendTextView.setTextColor(colorDisable);
        sendTextView.setEnabled(false);
    }

    /**
     * Stops the timer but leaves the text, the enabled state and countDown as they are.
     */
    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
