package com.evmetro.znj.radio.hear.model;

/**
 * A radio-forum post, of which the link resolution reads only the type.
 */
public class PostDetailInfo {

    private int type;

    public int getType() {
        return type;
    }
}
