// Stand-in for ijkplayer's ExoPlayer-based IjkExoMediaPlayer: the same stand-in player as IjkMediaPlayer,
// with nothing ever buffered.
package tv.danmaku.ijk.media.exo;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkExoMediaPlayer extends IjkMediaPlayer {

    public IjkExoMediaPlayer(Context context) {
    }

    public int getBufferedPercentage() {
        return 0;
    }
}
