package com.evmetro.znj.radio.event;

/**
 * The audio service's playing state, sent when it changes and in answer to a NoticePlayingEvent
 * (then with that event's topClick).
 */
public class GetIsPlayingEvent {

    private final boolean playing;
    private final boolean topClick;

    public GetIsPlayingEvent(boolean playing) {
        this(playing, false);
    }

    public GetIsPlayingEvent(boolean playing, boolean topClick) {
        this.playing = playing;
        this.topClick = topClick;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isTopClick() {
        return topClick;
    }
}
