/*
 * Plays a list of audio items in an Android service through one static ijk media player, and keeps
 * that player in step with audio focus, phone calls and RxBus events. A client binds and gets a
 * Messenger. Sending it a UI_INTERFACE message that carries a Ui in obj registers that Ui, and the
 * reply hands back the service itself as the PlayService. openAudio stores the list and the index,
 * asks other music apps to pause, takes focus and starts an async prepare; the prepared callback
 * calls start, which checks the network type before playing. Every play or pause posts a
 * GetIsPlayingEvent, and the three RxBus subscriptions made in onCreate are disposed in onDestroy.
 */
package com.evmetro.znj.radio.hear.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.event.NoticePlayingEvent;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayService extends Service implements PlayService {

    public static int NO_OPEN_AUDIO = 1;
    private MyOnAudioFocusChangeListener mListener;
    /**
     * Filled only by a UI_INTERFACE message; callbacks that use it return early once the Ui has
     * been garbage collected.
     */
    private WeakReference<Ui> mWeakUi;
    /**
     * Static, so the player is shared by service instances; it is released at destroy.
     */
    public static IMediaPlayer mMediaPlayer;
    /**
     * Playlist given to openAudio; pre and next step through it by index.
     */
    private ArrayList<AudioItem> mAudioItems;
    private AudioItem mCurrentAudioItem;
    private MyPhoneStateListener mPhoneStateListener;
    private TelephonyManager mManager;
    /**
     * The three disposables hold the String, NoticePlayingEvent and StartAndStopEvent
     * subscriptions made in onCreate.
     */
    private Disposable mDisposable;
    private Disposable mDisposable1;
    private Disposable mDisposable2;
    /**
     * Returned to the binding client as arg1 of the PLAY_SERVICE_INTERFACE reply.
     */
    public int openAudioFlag;
    private static final String SERVICECMD =  "com.android.music.musicservicecommand";
    private AudioManager mAudioManager;

    /**
     * Message codes: UI_INTERFACE comes in from the client, and PLAY_SERVICE_INTERFACE is the code
     * of the reply.
     */
    public static final int UI_INTERFACE = 0;
    public static final int PLAY_SERVICE_INTERFACE = 1;

    public static final String OPENAUDIO = "com.znj_OPENAUDIO";
    public static final String NO_OPENAUDIO = "com.znj_NO_OPENAUDIO";

    /**
     * Only a permanent focus loss pauses; transient losses and ducking are ignored, and regaining
     * focus does not resume.
     */
    public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener{
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                pause();
            }
        }

    }

    /**
     * The handler is built during field initialisation, so it runs on the thread that creates the
     * service; onBind returns this Messenger's binder.
     */
    private MyHandler mHandler = new MyHandler(this);
    private Messenger mMessenger = new Messenger(mHandler);

    public class MyHandler extends Handler{

        private WeakReference<AudioPlayService> weakReference;

        public MyHandler(AudioPlayService audioPlayService) {
            weakReference = new WeakReference<>(audioPlayService);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets a queued message find the service gone and do nothing,
            // instead of keeping it alive.
            AudioPlayService audioPlayService = weakReference.get();
            if (audioPlayService == null){
                return;
            }
            if (msg.what == UI_INTERFACE){
                //设置binder对象
                mWeakUi= new WeakReference<Ui>((Ui) msg.obj);
                Messenger messenger = msg.replyTo;
                Message message = new Message();
                message.what = PLAY_SERVICE_INTERFACE;
                // The service object itself goes back, so the client can call the PlayService
                // methods directly.
                message.obj = weakReference.get();
                message.arg1 = openAudioFlag;
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
        mListener = new MyOnAudioFocusChangeListener();

        mDisposable2 = RxBus.getInstance().subscribeOnMainThread(StartAndStopEvent.class, new Consumer<StartAndStopEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull StartAndStopEvent startAndStopEvent) throws Exception {
                if (startAndStopEvent != null){
                    boolean isStart = startAndStopEvent.isStartAndStopPlay();
                    boolean isSend = startAndStopEvent.isSpeechSend();

                    // Events that arrive before any player exists are ignored.
                    if (mMediaPlayer == null){
                        return;
                    }
                    // Playback resumes only when both flags are true; any other combination
                    // pauses, for example start=true with send=false.
                    if (isStart && isSend) {
                        start();
                    }else {
                        pause();
                    }
                }
            }
        });

        mDisposable1 = RxBus.getInstance().subscribeOnMainThread(NoticePlayingEvent.class, new Consumer<NoticePlayingEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull NoticePlayingEvent noticePlayingEvent) throws Exception {
                if (noticePlayingEvent != null){
                    // Answers the query with the current playing state and echoes the event's
                    // top-click flag.
                    RxBus.getInstance().send(new GetIsPlayingEvent(isPlaying(),noticePlayingEvent.isTopClick()));
                }
            }
        });
        mDisposable = RxBus.getInstance().subscribeOnMainThread(String.class, new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String action) throws Exception {
                // Only this exact string releases the player; any other String posted on the bus
                // is ignored.
                if (action.equals("RELEASE_PREFIXES")){
                    release();
                }
            }
        });
    }

    private void initPhoneStateListener() {
        // The listener is registered at most once, lazily, from openAudio or start, and is
        // unregistered in onDestroy.
        if (mPhoneStateListener == null){
            mManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            mPhoneStateListener = new MyPhoneStateListener();
            mManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    private class MyPhoneStateListener extends PhoneStateListener{
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Both ringing and off-hook pause; going back to idle does not resume playback.
            if (state != TelephonyManager.CALL_STATE_IDLE){
                pause();
            }

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent,flags,startId);
    }

    @Override
    public void openAudio(ArrayList<AudioItem> audioItems, int currentPosition) {
        mAudioItems = audioItems;
        // The index is stored before it is checked, so getPlayUriPosition reports it even when the
        // method returns early. -1 means nothing is selected, and any other value must be a valid
        // index into the list.
        mCurrentPosition = currentPosition;
        if (mAudioItems == null || mAudioItems.isEmpty() || mCurrentPosition == -1){
            return;
        }
        mCurrentAudioItem = mAudioItems.get(mCurrentPosition);
        // A failure in the broadcast or the focus setup is swallowed, so the new player is still
        // built.
        try {
            // 通知音乐停止播放
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.setAction("com.android.music.musicservicecommand.pause");
            i.putExtra("command", "pause");
            sendBroadcast(i);
            requestAudioFocus();
            initPhoneStateListener();
        } catch (Exception ex) {
        }
        // 播放传递进来的音乐
            //1 创建MediaPlayer
            release();
            try {
                // An item whose live flag is "0" gets the Exo-backed player; any other value gets
                // the native ijk player.
                if (mCurrentAudioItem.getIsLive().equals("0") ){
                    setMediaPlayer(new IjkExoMediaPlayer(this));
                }else {
                    setMediaPlayer(new IjkMediaPlayer());
                }
                //监听音乐在播放前加载的事件
                mMediaPlayer.setOnPreparedListener(new MyOnPreparedListener());
                //监听音乐播放结束的事件
                mMediaPlayer.setOnCompletionListener(new MyOnCompletionListener());
                //监听播放发生网络缓冲的事件
                mMediaPlayer.setOnBufferingUpdateListener(new MyOnBufferingUpdateListener());
                //设置播放的路径
                String dataSource = mCurrentAudioItem.getUri();
                // If this throws, the new player stays installed but unprepared, and the exception
                // is only printed.
                mMediaPlayer.setDataSource(this, Uri.parse(dataSource));
                mMediaPlayer.setOnErrorListener(new MyOnErrorListener());
                mMediaPlayer.setOnSeekCompleteListener(new MyOnSeekbarCompletedListener());
                //准备播放，播放器进入准备的状态
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * 设置播放器类型
     * @param mediaPlayer
     */
    public static void setMediaPlayer(IMediaPlayer mediaPlayer){
        // Replacing the player with the same instance keeps it; a different old instance is
        // stopped if it is playing, then released.
        if (mMediaPlayer != null &&  mMediaPlayer != mediaPlayer){
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = mediaPlayer;
    }

    @Override
    public boolean isPlaying() {
        // Reports false when no player exists, for example after release or an error.
        if (mMediaPlayer != null){
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 服务于onPrepared 加载完成后回调Ui界面更新
     */
    class MyOnPreparedListener implements IMediaPlayer.OnPreparedListener{
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // start may decline to play, for example on mobile data without permission, but the Ui
            // is still updated with the item.
            start();//通知UI界面和发送音乐状态广播
            Ui ui = mWeakUi.get();
            if (ui == null){
                return;
            }
            ui.updateUI(mCurrentAudioItem);
        }
    }

    class MyOnBufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {
        /**
         * Buffering progress is not tracked here; getSecondaryProgress polls the player instead.
         */
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {}
    }

    class MyOnSeekbarCompletedListener implements IMediaPlayer.OnSeekCompleteListener{
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    }

    class MyOnCompletionListener implements IMediaPlayer.OnCompletionListener{
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // The end of a track is only forwarded to the Ui; the service does not advance to the
            // next item itself.
            Ui ui = mWeakUi.get();
            if (ui == null){
                return;
            }
            ui.complete();
        }
    }

    @Override
    public AudioItem getCurrentAudioItem() {
        return mCurrentAudioItem;
    }

    @Override
    public List<AudioItem> getAllAudioItems() {
        // Gives null rather than an empty list when there is nothing to play.
        if (!ListUtils.isEmpty(mAudioItems)){
            return mAudioItems;
        }else {
            return  null;
        }
    }

    @Override
    public int getPlayUriPosition() {
        return mCurrentPosition;
    }

    /**
     * Index into mAudioItems, not a playback time; getCurrentPosition reports the player's
     * position instead.
     */
    private int mCurrentPosition = 0;
    @Override
    public void release() {
        // Does nothing when there is no player. The call to pause posts GetIsPlayingEvent(false)
        // and abandons focus before the player is reset, released and set to null.
        if (mMediaPlayer != null){
            mMediaPlayer.stop();
            pause();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            abandonAudioFocus();
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public void start() {
        //通知IMediaPlayer去播放
        if (NetworkUtil.isMobileConnected()){
            if (SharedPreferenceManager.instance().isAudioCanPlayIn3G()){
                 if (mMediaPlayer != null){
                     mMediaPlayer.start();
                     ToastUtil.showLongToast(R.string.x1player_3g_tips);
                     RxBus.getInstance().send(new GetIsPlayingEvent(true));
                 }
            }else {
                Ui ui = mWeakUi.get();
                if (ui == null){
                    return;
                }
                ui.dismissDialog();
            }
        }else if (NetworkUtil.isWifiConnected()){
            if (mMediaPlayer != null){
                mMediaPlayer.start();
                RxBus.getInstance().send(new GetIsPlayingEvent(true));
            }
        }else {
            // With no connection, a not-playing event is posted and focus and the call listener
            // are left untouched.
            RxBus.getInstance().send(new GetIsPlayingEvent(false));
            return;
        }
        requestAudioFocus();
        initPhoneStateListener();
    }

    private void notifyChange(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }
    @Override
    public void pause() {
        //通知IMediaPlayer去暂停
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            //通知Activity改变播放按钮
            RxBus.getInstance().send(new GetIsPlayingEvent(false));
            abandonAudioFocus();
        }
    }

    @Override
    public void pre() {
        // At index 0 nothing happens; from index 3 the item at index 2 is opened afresh.
        if (mCurrentPosition != 0){
            mCurrentPosition--;
        }else {
            return;
        }
        openAudio(mAudioItems,mCurrentPosition);
    }

    @Override
    public void next() {
        // With 5 items, index 4 stays put, while index 2 moves to 3 and that item is opened.
        if (mCurrentPosition != mAudioItems.size() -1){
            mCurrentPosition++;
            openAudio(mAudioItems,mCurrentPosition);
        }else {
            return;
        }
    }

    @Override
    public void seekTo(long seekTo) {
        if (mMediaPlayer != null) {

            mMediaPlayer.seekTo(seekTo);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            // The player's long value is narrowed to int.
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mMediaPlayer != null) {
            return (int) mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getSecondaryProgress() {
        // Only the Exo player reports a buffered percentage, so items whose live flag is not "0"
        // always give 0.
        if (mMediaPlayer != null &&( mMediaPlayer instanceof IjkExoMediaPlayer)) {
            return ((IjkExoMediaPlayer) mMediaPlayer).getBufferedPercentage();
        }
        return 0;
    }

    /**
     * 音频焦点
     */
    public void requestAudioFocus() {
        // The result of the request is not checked; playback goes ahead either way.
        if (mAudioManager != null){
            // Long-term focus is requested; the listener pauses playback when focus is lost.
            mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 丢弃音频焦点
     */
    public void abandonAudioFocus(){
        if (mAudioManager != null){
            mAudioManager.abandonAudioFocus(mListener);
        }
    }

    class MyOnErrorListener implements IMediaPlayer.OnErrorListener{
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            // Any player error frees the player and returns true to mark it handled; the Ui is not
            // told.
            release();
            return true;
        }
    }
    @Override
    public void onDestroy() {
        // Because the player is static, releasing it here sets it to null, so the next service
        // instance starts with no player.
        release();
        RxBus.getInstance().unSubscribe();
        mDisposable2.dispose();
        mDisposable1.dispose();
        mDisposable.dispose();
        //clear ties before continuing.
        if (mPhoneStateListener != null) {
            // LISTEN_NONE stops the call-state callbacks that would otherwise still call pause on
            // this destroyed instance.
            mManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
        }
        super.onDestroy();
    }


}
