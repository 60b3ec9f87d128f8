package com.evmetro.znj.radio.event;

/**
 * Asks the audio service to resume (both flags true) or pause, e.g. around a voice message.
 */
public class StartAndStopEvent {

    private final boolean startAndStopPlay;
    private final boolean speechSend;

    public StartAndStopEvent(boolean startAndStopPlay, boolean speechSend) {
        this.startAndStopPlay = startAndStopPlay;
        this.speechSend = speechSend;
    }

    public boolean isStartAndStopPlay() {
        return startAndStopPlay;
    }

    public boolean isSpeechSend() {
        return speechSend;
    }
}
