package com.evmetro.znj.photo.choose;

/**
 * An uploaded picture: the attachment id later requests refer to it by.
 */
public class ImageInfo {

    private String aid;

    public String getAid() {
        return aid;
    }
}
