package com.evmetro.znj.radio.bcastlive.interfaces;

import com.evmetro.znj.radio.bcastlive.bean.AudioItem;

/**
 * A radio screen as the audio service reports to it.
 */
public interface Ui {

    /**
     * The item is ready and playing.
     */
    void updateUI(AudioItem audioItem);

    /**
     * The item played to its end.
     */
    void complete();

    /**
     * Playing on the mobile network is not allowed: the screen drops its waiting indicator.
     */
    void dismissDialog();
}
