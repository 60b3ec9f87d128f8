// Stand-in for ijkplayer's IjkMediaPlayer: plays nothing. prepareAsync() with a data source reports
// prepared on the main looper; start/pause/stop move between playing and not; seekTo moves the position
// and reports the seek as complete. The length is unknown (0) and playback never completes.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike ijkplayer's IjkMediaPlayer, which decodes the source and advances its position during
 * playback, this stub never reads the source: getCurrentPosition stays at the last seekTo target
 * (0 after reset), and the buffering and error listeners are stored but never called. A pending
 * prepare is dropped if reset or a new data source replaces the one it was posted for.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private Uri dataSource;
    private boolean prepared;
    private boolean playing;
    private long position;

    public IjkMediaPlayer() {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        dataSource = uri;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            return;
        }
        Uri asked = dataSource;
        handler.post(() -> {
            if (asked != dataSource) {
                return;
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        playing = prepared;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onErrorListener = null;
        onSeekCompleteListener = null;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}
