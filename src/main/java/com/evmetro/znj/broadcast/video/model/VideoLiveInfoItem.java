package com.evmetro.znj.broadcast.video.model;

import java.io.Serializable;

/**
 * The video live list; each of its programmes can open the live detail.
 */
public class VideoLiveInfoItem {

    public static class BcProgramLiveListBean implements Serializable {
        public int id;
        public String title = "";
    }
}
