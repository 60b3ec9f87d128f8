/*
 * Drives the feedback screen from the Mine tab through to sending. It then reads back what the
 * server kept through the stub read-out to check the sent JSON. The first test puts a picture in
 * the media store, picks it through the add tile, the choice dialog and the gallery, and expects
 * it sent with the text. The second walks the form's checks in order: empty content, a malformed
 * phone, then sending with no phone at all.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.feedback.ui.FeedbackActivity;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** Feedback with pictures, uploading them, and picking one from the gallery. */
public class FeedbackTest extends MineTestBase {

    @Test
    public void sendsFeedbackWithAPictureFromTheGallery() throws Exception {
        File picture = pictureInGallery("IMG_0001.jpg");
        MainActivity main = openMine(Accounts.PLAIN_PHONE);
        click(main, R.id.user_info_feedback);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        assertEquals("the logged-in phone is filled in", Accounts.PLAIN_PHONE, text(feedback, R.id.feedback_user_phone_ev));
        type(feedback, R.id.feedback_et, "公交站牌看不清");

        // the add tile, then "album"
        PopulateImgLayout pictures = feedback.findViewById(R.id.feedback_populate_layout);
        // The add tile is taken as the layout's last child, after any pictures already chosen.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        idle();
        // Granted before "album" is tapped so the gallery can open; MyPageTest shows that without
        // it only a "no permissions" toast appears.
        grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        latestDialog().findViewById(R.id.select_pic_gallery).performClick();
        idle();
        Intent request = nextStarted(feedback);
        // Feedback lets up to four pictures be chosen, against one for the avatar in MyPageTest.
        assertEquals(4, request.getIntExtra("intent_key_max_choose_count", 0));
        pickFirstPicture(feedback, request);
        assertEquals(1, pictures.getPathList().size());
        assertEquals(picture.getAbsolutePath(), pictures.getPathList().get(0));

        click(feedback, R.id.feedback_submit);
        waitUntil("the feedback to be sent", feedback::isFinishing);
        assertEquals(string(R.string.toast_feedback_success), toast());
        String kept = stub("http://mine.stub.example/feedback/last");
        assertTrue(kept, kept.contains("\"content\":\"公交站牌看不清\"") && kept.contains("\"phone\":\"13800000001\""));
        // The 40 is the width of the 40x30 picture pictureInGallery writes, so the uploaded
        // picture kept its size.
        assertTrue("the uploaded picture came with it: " + kept, kept.contains("\"type\":\"8\"") && kept.contains("\"width\":\"40\""));
    }

    @Test
    public void checksTheFormBeforeSending() {
        MainActivity main = openMine(null);
        click(main, R.id.user_info_feedback);
        Activity feedback = follow(main, FeedbackActivity.class);
        assertEquals("", text(feedback, R.id.feedback_user_phone_ev));

        click(feedback, R.id.feedback_submit);
        assertEquals(string(R.string.toast_feedback_content_tips), toast());

        type(feedback, R.id.feedback_et, "建议增加夜班车");
        type(feedback, R.id.feedback_user_phone_ev, "138-0000");
        // The hyphen is dropped as it is typed, so "138-0000" becomes seven digits, which then
        // fail the phone check below.
        assertEquals("only digits stay in the phone field", "1380000", text(feedback, R.id.feedback_user_phone_ev));
        click(feedback, R.id.feedback_submit);
        assertEquals(string(R.string.login_check_phone_tips), toast());

        // An empty phone is allowed: with the field cleared the same form goes through, and the
        // kept feedback carries an empty picture list.
        type(feedback, R.id.feedback_user_phone_ev, "");
        click(feedback, R.id.feedback_submit);
        waitUntil("the feedback to be sent without a phone", feedback::isFinishing);
        String kept = stub("http://mine.stub.example/feedback/last");
        assertTrue(kept, kept.contains("\"content\":\"建议增加夜班车\"") && kept.contains("\"pictures\":[]"));
    }
}
