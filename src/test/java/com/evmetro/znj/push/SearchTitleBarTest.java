package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.community.CommunityHomeActivity;
import com.evmetro.znj.community.search.ForumResultActivity;
import com.evmetro.znj.community.search.ForumSearchActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;

/** The search title bar (ResultHomeTitleLayout) as the forum search screen uses it. */
public class SearchTitleBarTest extends PushTestBase {

    /** Gov home's neighbourhood block, the community home, then its search icon. */
    private ForumSearchActivity openForumSearch() {
        MainActivity main = startApp();
        waitUntil("the gov home", () -> main.findViewById(R.id.block_linli) != null);
        main.findViewById(R.id.block_linli).findViewById(R.id.layout_header).performClick();
        CommunityHomeActivity home = follow(main, CommunityHomeActivity.class);
        click(home, R.id.toolbar_right);
        return follow(home, ForumSearchActivity.class);
    }

    @Test
    public void clearIconKeyboardSearchAndCancel() {
        ForumSearchActivity search = openForumSearch();
        EditText edit = search.findViewById(R.id.search_home_edit);
        View clear = search.findViewById(R.id.search_home_del_iv);
        // no search type here: the search icon stands in its place
        assertEquals(View.GONE, search.findViewById(R.id.search_home_type_tv).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_icon_iv).getVisibility());

        // the clear icon shows only for text that is more than spaces, and empties the box
        edit.setText("   ");
        assertEquals(View.GONE, clear.getVisibility());
        edit.setText(" 停车");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        // the keyboard's search key hides the keyboard and searches the trimmed words
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        edit.requestFocus();
        // (Robolectric's activity does not follow the window's focus by itself)
        shadowOf(search).setCurrentFocus(edit);
        keyboard.showSoftInput(edit, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        edit.setText(" 停车 ");
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
        assertNull("only the search key searches", nextStarted(search));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        Intent result = nextStarted(search);
        assertEquals(ForumResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("停车", result.getStringExtra("key_keyword"));

        // cancel leaves the search
        click(search, R.id.search_home_cancel_tv);
        assertTrue(search.isFinishing());
    }
}
