// Stand-in for DKPlayer's IjkVideoView: plays nothing. start() with a URL set reports the play states
// preparing (1) and prepared (2) to the registered listeners on the main looper; pause() reports 4 and
// resume() after a pause reports 2 again. Never full screen, so onBackPressed() leaves back to the app.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PAUSED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    /**
     * Kept but never applied here, since nothing is drawn, unlike DKPlayer, where config and scale
     * shape playback.
     */
    private PlayerConfig playerConfig;
    private int screenScale;
    private String url;
    private int playState = STATE_IDLE;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        setPlayState(STATE_PREPARING);
        handler.post(() -> {
            if (playState == STATE_PREPARING) {
                setPlayState(STATE_PREPARED);
            }
        });
    }

    public void pause() {
        if (playState == STATE_PREPARED) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PREPARED);
        }
    }

    public void release() {
        playState = STATE_IDLE;
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Only onPlayStateChanged is ever called; unlike DKPlayer, player-state (screen mode) changes
     * are never reported.
     */
    private void setPlayState(int state) {
        playState = state;
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }
}
