package com.evmetro.znj.radio.bcastlive.interfaces;

import com.evmetro.znj.radio.bcastlive.bean.AudioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What a radio screen can ask of the audio service: open a play list at a position, control the
 * playback and read its state.
 */
public interface PlayService {

    void openAudio(ArrayList<AudioItem> audioItems, int currentPosition);

    boolean isPlaying();

    AudioItem getCurrentAudioItem();

    List<AudioItem> getAllAudioItems();

    int getPlayUriPosition();

    void release();

    void start();

    void pause();

    void pre();

    void next();

    void seekTo(long seekTo);

    int getCurrentPosition();

    int getDuration();

    int getSecondaryProgress();
}
