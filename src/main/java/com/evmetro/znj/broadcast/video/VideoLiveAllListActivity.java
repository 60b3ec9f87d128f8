/*
 * Opens the video live list on the plain layout with a fixed toolbar title; the TV starter passes
 * the chosen channel's index as an int extra.
 */
package com.evmetro.znj.broadcast.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 视频直播列表
 */
public class VideoLiveAllListActivity extends BaseActivity {

    /**
     * 打开电视直播列表，频道下标放在 intent_key_index
     */
    public static void actionTvStart(Activity activity, int channelIndex) {
        Intent intent = new Intent(activity, VideoLiveAllListActivity.class);
        // A literal key rather than a constant, so any reader must use this same string with
        // getIntExtra, whose default applies when the extra is absent.
        intent.putExtra("intent_key_index", channelIndex);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_video_live_all_list);
    }
}
