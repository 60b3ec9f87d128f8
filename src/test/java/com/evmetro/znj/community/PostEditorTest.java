/*
 * Checks the 发帖 button on a module page for two modules. Where the account may post, the button
 * starts EditPostActivity with the module id and post type. The editor then shows the module name,
 * toggles anonymity and switches between the emoji panel and the keyboard. Where the account's
 * level is too low, only a refusal toast appears and no activity is started.
 */
package com.evmetro.znj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The post editor, opened by a module page's 发帖 once the server allows posting there. */
public class PostEditorTest extends CommunityTestBase {

    @Test
    public void postButtonOpensTheEditorForThatModule() {
        ForumModuleDetailActivity module = openModule(Accounts.PLAIN_PHONE, "城市论坛");
        module.findViewById(R.id.post_new_forum).performClick();
        // The editor starts only after an asynchronous answer, so the start is polled; peek leaves
        // the intent in Robolectric's started queue instead of removing it.
        waitUntil("the editor", () -> shadowOf(module).peekNextStartedActivity() != null);
        Intent intent = shadowOf(module).peekNextStartedActivity();
        // The module id is read as a String extra and the post type as an int; type 1 must match
        // what the module page put in.
        assertEquals("11", intent.getStringExtra("forum_post_id"));
        assertEquals(1, intent.getIntExtra("intent_key_post_forum_type", 0));

        EditPostActivity editor = follow(module, EditPostActivity.class);
        assertEquals("发帖", text(editor, R.id.toolbar_title));
        assertEquals("城市论坛", text(editor, R.id.forum_name));
        View anonymous = editor.findViewById(R.id.cbx_anonymous);
        anonymous.performClick();
        // Each click is followed by idle so queued main-thread work runs before the state is read.
        idle();
        assertTrue(anonymous.isSelected());
        editor.findViewById(R.id.format_bar_button_emoji).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.emoji_container).getVisibility());
        editor.findViewById(R.id.format_bar_button_keyboard).performClick();
        idle();
        assertEquals(View.GONE, editor.findViewById(R.id.emoji_container).getVisibility());
        // The pin-to-top box is expected to start unselected.
        assertFalse(editor.findViewById(R.id.cbx_placed_top).isSelected());
    }

    @Test
    public void postingBelowTheModulesLevelIsRefusedWithTheReason() {
        ForumModuleDetailActivity module = openModule(Accounts.PLAIN_PHONE, "达人圈");
        module.findViewById(R.id.post_new_forum).performClick();
        waitUntil("the refusal", () -> "您的等级不足，无法在该版块发帖".equals(toast()));
        // A null next start shows the refusal came without opening the editor.
        assertNull(nextStarted(module));
    }
}
