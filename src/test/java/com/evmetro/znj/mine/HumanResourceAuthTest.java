/*
 * Walks the ID-card and face authentication from Settings with the camera replaced by
 * CameraStandIn, whose every shot is the same small grey JPEG. openCardAuth registers the two
 * cameras, keeps the card screen's controller so a later intent can be delivered to it, and grants
 * the camera permissions. shootCard goes through the choice dialog, the camera screen and the shot
 * to the clip screen, and photographCard also confirms the clip and waits for its next screen. The
 * tests cover a full success, a card that can't be read, and a photo file that can't be written.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.settings.authentication.ui.ClipResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.FaceAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.HumanResourceAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.TakePhotoActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Authentication by ID-card photo and face (joined from Settings), with the camera as a stand-in
 * (CameraStandIn) and the stand-in server's card read and face check; also the CameraPreview.
 */
@Config(shadows = CameraStandIn.class)
public class HumanResourceAuthTest extends MineTestBase {

    private ActivityController<HumanResourceAuthActivity> openCardAuth(String phone) {
        // Registers the back and front cameras before the app starts, so they exist by the time
        // the camera screen opens.
        CameraStandIn.install();
        MainActivity main = openMine(phone);
        click(main, R.id.user_info_settings_top);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.settings_human_resource_auth);
        // Built by hand from the intent Settings started, rather than followed, so the test holds
        // the controller and can later hand this same instance the card-read intent through
        // newIntent.
        ActivityController<HumanResourceAuthActivity> controller =
                Robolectric.buildActivity(HumanResourceAuthActivity.class, nextStarted(settings)).setup();
        idle();
        grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        return controller;
    }

    /** Camera: the ID card is photographed, then sent to be read on the clip screen. */
    private ClipResultActivity photographCard(HumanResourceAuthActivity card) {
        ClipResultActivity clip = shootCard(card);
        click(clip, R.id.clip_result_confirm);
        waitUntil("the card to be read", () -> shadowOf(clip).peekNextStartedActivity() != null);
        return clip;
    }

    /** Camera: the ID card is photographed; the clip screen shows the shot, not yet confirmed. */
    private ClipResultActivity shootCard(HumanResourceAuthActivity card) {
        click(card, R.id.human_resource_auth_take_photo);
        latestDialog().findViewById(R.id.select_pic_camera).performClick();
        idle();
        TakePhotoActivity camera = follow(card, TakePhotoActivity.class);
        click(camera, R.id.shooting);
        // The clip screen is started only after the picture callback has run, so the test polls
        // for the started intent instead of reading it at once.
        waitUntil("the shot", () -> shadowOf(camera).peekNextStartedActivity() != null);
        return follow(camera, ClipResultActivity.class);
    }

    @Test
    public void cardPhotoThenFaceAuthenticates() {
        ActivityController<HumanResourceAuthActivity> controller = openCardAuth("13800000023");
        HumanResourceAuthActivity card = controller.get();
        click(card, R.id.human_resource_auth_next);
        // Going on before any card has been read is refused with a toast.
        assertEquals("no card read yet", string(R.string.id_card_unchecked), toast());

        Intent read = nextStarted(photographCard(card));
        // The card read comes back as an intent to the card screen itself, carrying the name read
        // from the card; newIntent below delivers it to the instance the test holds.
        assertEquals(HumanResourceAuthActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("赵六", read.getStringExtra("key_auth_name"));
        controller.newIntent(read);
        idle();

        click(card, R.id.human_resource_auth_next);
        Intent faceRequest = nextStarted(card);
        FaceAuthActivity face = launch(FaceAuthActivity.class, faceRequest);
        click(face, R.id.shooting);
        // The OK button becomes visible only once the face shot is in.
        waitUntil("the face shot", () -> face.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
        click(face, R.id.btn_ok);
        waitUntil("the face check", face::isFinishing);
        KindsOfAuthResultActivity result = follow(face, KindsOfAuthResultActivity.class);
        waitForTextWithLayout(result, "赵六");
        assertTrue(texts(result).contains("110101198001010029"));
        // The face screen finishes with result code 11; handing that code back to the card screen
        // is what makes it finish with RESULT_OK.
        assertEquals(11, shadowOf(face).getResultCode());
        shadowOf(card).receiveResult(faceRequest, shadowOf(face).getResultCode(), null);
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
    }

    @Test
    public void unreadableCardShowsItsCode() {
        // For this account the test expects the card read to fail, the result screen showing code
        // 11013's message with a retry button.
        HumanResourceAuthActivity card = openCardAuth(Accounts.PLAIN_PHONE).get();
        ClipResultActivity clip = photographCard(card);
        assertTrue(clip.isFinishing());
        KindsOfAuthResultActivity result = follow(clip, KindsOfAuthResultActivity.class);
        assertEquals("11013's message, by the string id the code counts to",
                string(R.string.settings_auth_failed_11013), text(result, R.id.auth_failed_tips));
        assertEquals(View.VISIBLE, result.findViewById(R.id.auth_retry).getVisibility());
    }

    /** The card photo can't be written (as on a full or missing card): the clip screen says so and stays. */
    @Test
    public void unsavableCardPhotoIsReported() {
        HumanResourceAuthActivity card = openCardAuth(Accounts.PLAIN_PHONE).get();
        ClipResultActivity clip = shootCard(card);
        // a directory where the photo file goes: writing the file fails with an IOException
        File blocked = new File(Util.getExternalImgFilesDir(), ClipResultActivity.PIC_FILE);
        // Deleting first matters: mkdirs returns false if anything already stands at the path, and
        // the assert below would fail.
        blocked.delete();
        assertTrue(blocked.mkdirs());
        click(clip, R.id.clip_result_confirm);
        settleRequests();
        assertEquals("图片保存失败，请重试", toast());
        // The failed save keeps the clip screen open and starts no further screen.
        assertFalse(clip.isFinishing());
        assertNull(shadowOf(clip).peekNextStartedActivity());
    }
}
