/*
 * Tests the user homepage reached by the avatar on the Mine tab. The first test reads the post and
 * reply counts, pages the posts fragment with pull-to-load-more, and switches to the replies
 * fragment. The second opens the edit screen from the homepage's toolbar and picks a gallery
 * picture as avatar, first without and then with the storage permission. It then checks that the
 * uploaded address is saved in preferences.
 */
package com.evmetro.znj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/**
 * The user homepage's posts and replies; a new avatar picked from the gallery on the edit
 * screen (ChoosePhotoActivity, joined from the homepage's "edit") and uploading it.
 */
public class MyPageTest extends MineTestBase {

    @Test
    public void postsPageAndRepliesShow() {
        MainActivity main = openMine(Accounts.PLAIN_PHONE);
        click(main, R.id.user_info_avatar);
        MyPageActivity page = follow(main, MyPageActivity.class);
        // Waiting for the post count's text means the homepage's data has arrived before the
        // fragments are read.
        waitForTextWithLayout(page, string(R.string.mine_post, 12));
        assertTrue(texts(page).contains(string(R.string.mine_reply, 3)));
        // Posts and replies each live in a fragment found by tag, each with its own
        // pull-to-refresh list under the same view id.
        View posts = page.getSupportFragmentManager().findFragmentByTag("FMPost").getView();
        PullToRefreshRecyclerView refresh = posts.findViewById(R.id.my_page_post_and_reply_recycler);
        RecyclerView list = refresh.getRefreshableView();
        assertTrue(shows(list, "我的帖子1"));
        assertEquals(10, list.getAdapter().getItemCount());

        scrollToEnd(list);
        pull(refresh, true);
        // Ten posts on the first page and two more on the second, matching the header's count of
        // twelve.
        waitUntil("the second page of posts", () -> list.getAdapter().getItemCount() == 12);
        assertTrue(shows(list, "我的帖子12"));
        scrollToEnd(list);
        pull(refresh, true);
        waitUntil("the end of the posts", () -> string(R.string.toast_no_more_data).equals(toast()));

        click(page, R.id.my_page_fm_reply);
        View replies = page.getSupportFragmentManager().findFragmentByTag("FMReply").getView();
        RecyclerView replyList = ((PullToRefreshRecyclerView) replies.findViewById(R.id.my_page_post_and_reply_recycler))
                .getRefreshableView();
        assertTrue(shows(replyList, "我的回复3"));
        // Switching to replies hides the posts fragment rather than removing it, so it can still
        // be found by tag.
        assertTrue("the posts give way", page.getSupportFragmentManager().findFragmentByTag("FMPost").isHidden());
    }

    @Test
    public void newAvatarFromTheGalleryIsUploaded() throws Exception {
        pictureInGallery("IMG_0002.jpg");
        MainActivity main = openMine(Accounts.PLAIN_PHONE);
        click(main, R.id.user_info_avatar);
        MyPageActivity page = follow(main, MyPageActivity.class);
        click(page, R.id.toolbar_right_text);
        EditMyPageActivity edit = follow(page, EditMyPageActivity.class);
        assertEquals("测试用户", text(edit, R.id.edit_my_page_nickname));

        click(edit, R.id.edit_my_page_avatar);
        latestDialog().findViewById(R.id.select_pic_gallery).performClick();
        idle();
        // Without the storage permission the gallery is not started and only a toast appears, so
        // the steps are repeated after granting it.
        assertEquals("without the storage permission the gallery stays shut", "no permissions", toast());
        grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit, R.id.edit_my_page_avatar);
        latestDialog().findViewById(R.id.select_pic_gallery).performClick();
        idle();
        Intent request = nextStarted(edit);
        // The avatar allows a single picture.
        assertEquals(1, request.getIntExtra("intent_key_max_choose_count", 0));
        pickFirstPicture(edit, request);
        waitUntil("the avatar to be uploaded", () -> string(R.string.toast_avatar_updated).equals(toast()));
        String avatar = SharedPreferenceManager.instance().getHeadImgUrl();
        // The saved head-image address begins with the avatar path followed by the user id 1001.
        assertTrue("the profile names the stand-in's copy: " + avatar, avatar.startsWith("http://img.app.example/avatar/1001_"));
    }
}
