package com.evmetro.znj.radio.bcastlive.bean;

/**
 * One playable radio item: its stream or file address and whether it is a recording ("0") or a
 * live stream.
 */
public class AudioItem {

    private String uri;
    private String isLive;

    public AudioItem(String uri, String isLive) {
        this.uri = uri;
        this.isLive = isLive;
    }

    public String getUri() {
        return uri;
    }

    public String getIsLive() {
        return isLive;
    }
}
