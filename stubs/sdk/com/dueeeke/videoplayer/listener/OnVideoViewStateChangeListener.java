// Stand-in for DKPlayer's OnVideoViewStateChangeListener: told about the video view's state changes.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
