/*
 * Plays one article's audio through a single MediaPlayer, with a play/pause icon and a seek bar
 * running from 0 to 100. setAudioUrl prepares the player asynchronously. A tap made before
 * preparation finishes is remembered in mStartWhenPrepared and carried out by the prepared
 * listener. While audio plays, mProgressUpdater re-posts itself once a second on the main looper.
 * It stops on pause, completion or stop. stop releases the player, so the instance cannot play
 * again afterwards.
 */
package com.evmetro.znj.news.play;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evmetro.znj.R;

import java.io.IOException;

/**
 * Plays an article's audio: the icon toggles play and pause, the seek bar (0..100) follows the
 * position once a second. The player exists from construction until stop().
 */
public class NewsAudioPlay {

    /**
     * Progress is shown as a percentage of the duration and refreshed every 1000 ms.
     */
    private static final int SEEK_MAX = 100;
    private static final long PROGRESS_INTERVAL_MS = 1000;

    public MediaPlayer mediaPlayer;

    private final SeekBar mSeekBar;
    private final ImageView mIcon;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAudioUrl;
    /**
     * mPrepared guards the calls that need a prepared player; mStartWhenPrepared holds a play
     * request made while preparation is still running.
     */
    private boolean mPrepared;
    private boolean mStartWhenPrepared;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mPrepared && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    // The value is a percentage: 45,000 ms into 180,000 ms gives 45000*100/180000
                    // = 25. The long cast keeps position*100 from overflowing int for positions
                    // past about 21.4 million ms.
                    mSeekBar.setProgress((int) ((long) mediaPlayer.getCurrentPosition() * SEEK_MAX / duration));
                }
                // The updater re-posts itself only while playing, so the loop ends by itself after
                // a pause or stop.
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public NewsAudioPlay(Activity activity, SeekBar seekBar, ImageView icon) {
        mSeekBar = seekBar;
        mIcon = icon;
        mSeekBar.setMax(SEEK_MAX);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            // Starts now if the user already tapped play during preparation.
            if (mStartWhenPrepared) {
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // At the end of playback the bar returns to 0 and the icon back to play.
            mHandler.removeCallbacks(mProgressUpdater);
            mSeekBar.setProgress(0);
            mIcon.setImageResource(R.drawable.ic_news_audio_play);
        });
    }

    /**
     * A new address resets the player to it; the same address keeps the position.
     */
    public void setAudioUrl(String audioUrl) {
        // Passing the same address again returns early, so the current position and prepared state
        // survive.
        if (audioUrl.equals(mAudioUrl)) {
            return;
        }
        mAudioUrl = audioUrl;
        mPrepared = false;
        mStartWhenPrepared = false;
        // reset returns a used player to its idle state so that setDataSource is accepted.
        // prepareAsync returns at once, and mPrepared becomes true only in the prepared listener.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses while playing, else plays (as soon as the audio is ready).
     */
    public void pauseOrPlayer() {
        // Three cases: a playing player pauses, a prepared one starts, and an unprepared one marks
        // the request to start once it is ready.
        if (mPrepared && mediaPlayer.isPlaying()) {
            pause();
        } else if (mPrepared) {
            start();
        } else {
            mStartWhenPrepared = true;
        }
    }

    private void start() {
        mediaPlayer.start();
        mIcon.setImageResource(R.drawable.ic_news_audio_pause);
        // Removing the updater before posting it keeps a single progress loop running, even after
        // repeated starts.
        mHandler.removeCallbacks(mProgressUpdater);
        mHandler.post(mProgressUpdater);
    }

    public void pause() {
        // Pausing also cancels a start that is still waiting for preparation.
        mStartWhenPrepared = false;
        if (mPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mHandler.removeCallbacks(mProgressUpdater);
        mIcon.setImageResource(R.drawable.ic_news_audio_play);
    }

    /**
     * Stops and releases the player.
     */
    public void stop() {
        mHandler.removeCallbacks(mProgressUpdater);
        if (mPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // A released MediaPlayer cannot be used again, so playing after stop needs a new
        // NewsAudioPlay.
        mediaPlayer.release();
        mPrepared = false;
        mIcon.setImageResource(R.drawable.ic_news_audio_play);
    }
}
