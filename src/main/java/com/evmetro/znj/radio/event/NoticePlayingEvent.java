package com.evmetro.znj.radio.event;

/**
 * Asks the audio service whether it is playing; it answers with a GetIsPlayingEvent carrying
 * topClick back.
 */
public class NoticePlayingEvent {

    private final boolean topClick;

    public NoticePlayingEvent(boolean topClick) {
        this.topClick = topClick;
    }

    public boolean isTopClick() {
        return topClick;
    }
}
