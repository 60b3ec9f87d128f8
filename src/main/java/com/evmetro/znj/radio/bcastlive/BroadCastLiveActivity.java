/*
 * Plays one radio live programme, chosen by the "intent_key_index" id, through the bound audio
 * service. Two things arrive in either order: the network list, which yields mLive, and the
 * service handshake, which yields mPlayService. play() is called from both paths and starts
 * playback only once both are present. The handshake works like this: on connection the activity
 * sends itself as the Ui, with mClient as replyTo, and the service answers with its PlayService.
 * Service callbacks, bus events and taps then only refresh the state label, until onDestroy
 * disposes the subscriptions and unbinds.
 */
package com.evmetro.znj.radio.bcastlive;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.trafficReport.model.MapVideoLiveInfoItem;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 电台直播: the live programme "intent_key_index" of the radio live list, played by the background
 * audio service (bound with its Messenger handshake); tapping the state pauses or plays again.
 */
public class BroadCastLiveActivity extends BaseActivity implements Ui {

    /** The live programme list's type for radio. */
    private static final int RADIO_LIVE_TYPE = 1;

    private TextView mTitle;
    private TextView mState;
    private PlayService mPlayService;
    private AudioItem mLive;
    private boolean mBound;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The handler runs on the main looper, so mPlayService and the views are only touched on the
     * main thread. A reply with any other what is ignored but still reported as handled by
     * returning true.
     */
    private final Messenger mClient = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == AudioPlayService.PLAY_SERVICE_INTERFACE) {
            mPlayService = (PlayService) msg.obj;
            play();
        }
        return true;
    }));

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The message carries this activity as the Ui object, and replyTo tells the service
            // where to send the PlayService reply.
            Message hello = Message.obtain(null, AudioPlayService.UI_INTERFACE, BroadCastLiveActivity.this);
            hello.replyTo = mClient;
            try {
                new Messenger(service).send(hello);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference makes play, toggle and showState treat the service as absent
            // until a new handshake reply arrives.
            mPlayService = null;
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_broadcast_live);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_broad_cast_live);
        mTitle = findViewById(R.id.broadcast_live_title);
        mState = findViewById(R.id.broadcast_live_state);
        mState.setOnClickListener(v -> toggle());
        // Without the extra the id is 0, and the list lookup below compares against that value.
        int liveId = getIntent().getIntExtra("intent_key_index", 0);
        // Any playing-state event only triggers a re-read from the service; the event's own flags
        // are not used.
        mDisposables.add(RxBus.getInstance().subscribeOnMainThread(GetIsPlayingEvent.class, event -> showState()));
        // the background audio service (AudioPlayService had no starter)
        mBound = bindService(new Intent(this, AudioPlayService.class), mConnection, BIND_AUTO_CREATE);
        // Only the first programme whose id matches is used. Its return skips the fallback line,
        // so the "none" title shows only when the map or list is missing or nothing matches.
        // Errors go to the base class's error callback.
        mDisposables.add(RetrofitManager.getInstance().getTrafficMapService().getVideoLiveList(RADIO_LIVE_TYPE)
                .compose(RxUtil.<MapVideoLiveInfoItem>applySchedulers())
                .subscribe(info -> {
                    if (info.map != null && info.map.bcProgramLiveList != null) {
                        for (MapVideoLiveInfoItem.BcProgramLiveListBean live : info.map.bcProgramLiveList) {
                            if (live.id == liveId) {
                                mTitle.setText(live.title);
                                // The numeric isLive flag is stored in AudioItem as its string
                                // form.
                                mLive = new AudioItem(live.url, String.valueOf(live.isLive));
                                play();
                                return;
                            }
                        }
                    }
                    mTitle.setText(R.string.broadcast_live_none);
                }, this::showErrorCallback));
    }

    /**
     * This is a no-op until both the service reply and the programme are known. The programme is
     * opened as a one-item list at position 0, and the label says loading until the service calls
     * updateUI or complete.
     */
    private void play() {
        if (mPlayService != null && mLive != null) {
            ArrayList<AudioItem> items = new ArrayList<>();
            items.add(mLive);
            mState.setText(R.string.broadcast_live_loading);
            mPlayService.openAudio(items, 0);
        }
    }

    private void toggle() {
        // Taps are ignored before the service exists or has opened an item, so the label is not
        // changed for nothing.
        if (mPlayService == null || mPlayService.getCurrentAudioItem() == null) {
            return;
        }
        if (mPlayService.isPlaying()) {
            mPlayService.pause();
        } else {
            mPlayService.start();
        }
        showState();
    }

    private void showState() {
        // When the service is absent the label shows the paused state.
        mState.setText(mPlayService != null && mPlayService.isPlaying()
                ? R.string.broadcast_live_playing : R.string.broadcast_live_paused);
    }

    @Override
    public void updateUI(AudioItem audioItem) {
        showState();
    }

    @Override
    public void complete() {
        showState();
    }

    /**
     * On the mobile network the service waits for leave: asked once, remembered.
     */
    @Override
    public void dismissDialog() {
        showState();
        // Confirming stores the mobile-network permission before starting, so the service need not
        // stop for it again. Cancelling passes null, which leaves playback stopped and the label
        // as just set.
        DialogUtil.showConfirmAndCancelDialog(this, getString(R.string.broadcast_live_mobile_ask),
                getString(R.string.broadcast_live_continue), true, () -> {
                    SharedPreferenceManager.instance().setAudioCanPlayIn3G(true);
                    mPlayService.start();
                    showState();
                }, null);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the network and bus callbacks from touching views after destroy;
        // the service is unbound only if the bind call succeeded.
        mDisposables.dispose();
        if (mBound) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }
}
