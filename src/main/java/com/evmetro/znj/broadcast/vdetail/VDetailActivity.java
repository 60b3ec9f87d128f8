/*
 * Opens the live detail screen through one of three starters, each filling its own intent extras,
 * and titles the toolbar on the shared plain layout. Only a list item passed to
 * actionStart(activity, item) can supply the title. Any other start shows the default string.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 视频直播详情: a live programme (by id or list item) or a TV channel.
 */
public class VDetailActivity extends BaseActivity {

    /**
     * Extra keys shared by the starters and onCreate; the item is read back with
     * getSerializableExtra, so its bean must stay Serializable.
     */
    private static final String KEY_LIVE_ID = "intent_key_program_id";
    private static final String KEY_LIVE_ITEM = "intent_key_object";
    private static final String KEY_TV_ID = "intent_live_tv_id";

    public static void actionStart(Activity activity, String liveId) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra(KEY_LIVE_ID, liveId);
        activity.startActivity(intent);
    }

    public static void actionStart(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean item) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        // The id goes under the same key the id-only starter uses, so a reader of the id gets it
        // whichever starter was used.
        intent.putExtra(KEY_LIVE_ID, String.valueOf(item.id));
        intent.putExtra(KEY_LIVE_ITEM, item);
        activity.startActivity(intent);
    }

    public static void actionStartTv(Activity activity, String channelId) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        // TV starts carry only the channel id, so onCreate finds no item and falls back to the
        // default title.
        intent.putExtra(KEY_TV_ID, channelId);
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
        VideoLiveInfoItem.BcProgramLiveListBean item =
                (VideoLiveInfoItem.BcProgramLiveListBean) getIntent().getSerializableExtra(KEY_LIVE_ITEM);
        // Example: no item, or an item whose title is the bean's default "", gives the default
        // title; only a non-empty title replaces it.
        if (item != null && !TextUtils.isEmpty(item.title)) {
            toolbar.setTitle(item.title);
        } else {
            toolbar.setTitle(R.string.title_activity_v_detail);
        }
    }
}
