/*
 * Plays a radio live push through BroadCastLiveActivity, backed by a real AudioPlayService that
 * Robolectric builds and registers as the binder bindService returns. audioService has to run
 * before the push opens the live screen so that the screen's bind finds it, and endService
 * destroys it after each test. network sets the active connection before launch: on Wi-Fi the
 * stream plays at once, and on mobile data a confirm dialog asks first. The tests then pause and
 * resume through the state label, a ringing call, and RxBus events, checking both the service and
 * the label each time.
 */
package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.event.NoticePlayingEvent;
import com.evmetro.znj.radio.hear.service.AudioPlayService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Background audio: a radio live push opens the live screen, which plays through AudioPlayService. */
public class RadioLiveTest extends PushTestBase {

    /**
     * This builds extras with linkmodule "1", linkto "2" and resourceid "601"; the same 601 shows
     * up in the stream URL the service is given.
     */
    private static final String RADIO_LIVE = link(1, "2", "601");

    /**
     * This is kept so that endService can destroy what audioService built; it stays null in a test
     * that never builds one.
     */
    private ServiceController<AudioPlayService> mService;

    /** The system's part of bindService: the app's audio service, created, handing out its binder. */
    private AudioPlayService audioService() {
        // The service is only created, not started; the binder returned by its onBind is what the
        // live screen receives.
        mService = Robolectric.buildService(AudioPlayService.class).create();
        AudioPlayService service = mService.get();
        // From here on, a bindService for this component name gets this binder and so reaches this
        // exact service object.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), AudioPlayService.class),
                service.onBind(new Intent(app(), AudioPlayService.class)));
        return service;
    }

    /** The system ends the service once the test is over, as when its last client leaves. */
    @After
    public void endService() {
        if (mService != null) {
            mService.destroy();
        }
    }

    private static void network(int type) {
        // The arguments are the detailed state, the network type, subtype 0, available true and
        // the connected state, so the app sees a live connection of the given type.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String state(BroadCastLiveActivity live) {
        return text(live, R.id.broadcast_live_state);
    }

    @Test
    public void livePushPlaysInTheBackgroundService() {
        network(ConnectivityManager.TYPE_WIFI);
        AudioPlayService service = audioService();
        BroadCastLiveActivity live = openPushInFront(RADIO_LIVE, BroadCastLiveActivity.class);
        // Playback begins later, so the test waits on the label and only then checks the service.
        waitUntil("the live programme to play", () -> string(R.string.broadcast_live_playing).equals(state(live)));
        assertEquals("江阴新闻频道实时监控", text(live, R.id.broadcast_live_title));
        assertEquals("http://live.app.example/traffic/601.m3u8", service.getCurrentAudioItem().getUri());
        assertTrue(service.isPlaying());

        // The one state view toggles both ways: the first click pauses, the second resumes.
        click(live, R.id.broadcast_live_state);
        assertFalse(service.isPlaying());
        assertEquals(string(R.string.broadcast_live_paused), state(live));
        click(live, R.id.broadcast_live_state);
        assertTrue(service.isPlaying());

        // a phone call pauses it
        shadowOf(app().getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // idle lets the change in call state reach whatever the app registered for it before the
        // pause is checked.
        idle();
        assertFalse(service.isPlaying());
        assertEquals(string(R.string.broadcast_live_paused), state(live));
    }

    @Test
    public void onMobileDataItAsksFirstAndAnswersWhetherItPlays() {
        network(ConnectivityManager.TYPE_MOBILE);
        AudioPlayService service = audioService();
        BroadCastLiveActivity live = openPushInFront(RADIO_LIVE, BroadCastLiveActivity.class);
        // The question comes after the programme loads, so the test waits for both the title and a
        // dialog.
        waitUntil("the question about mobile data", () -> texts(live).contains("江阴新闻频道实时监控")
                && ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.broadcast_live_mobile_ask), dialogMessage());
        // Nothing plays before the answer; only confirming starts the service.
        assertFalse(service.isPlaying());
        answerDialog(R.id.dialog_confirm_ok);
        assertTrue(service.isPlaying());
        assertEquals(string(R.string.x1player_3g_tips), toast());
        assertEquals(string(R.string.broadcast_live_playing), state(live));

        // a screen asking whether it plays gets the answer, with its own flag back
        List<GetIsPlayingEvent> answers = new ArrayList<>();
        // The subscription is made before the send so the reply cannot be missed, and it is
        // disposed afterwards so that exactly one reply is counted.
        Disposable listening = RxBus.getInstance().subscribeOnMainThread(GetIsPlayingEvent.class, answers::add);
        // The true sent here is the value the reply returns as isTopClick.
        RxBus.getInstance().send(new NoticePlayingEvent(true));
        idle();
        listening.dispose();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isPlaying() && answers.get(0).isTopClick());

        // and the release word frees the player
        RxBus.getInstance().send("RELEASE_PREFIXES");
        idle();
        // mMediaPlayer is a static field on the service, so the release is checked there directly,
        // and the label falls back to paused.
        assertNull(AudioPlayService.mMediaPlayer);
        assertEquals(string(R.string.broadcast_live_paused), state(live));
    }
}
