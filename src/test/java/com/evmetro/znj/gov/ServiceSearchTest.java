package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.common.CommonListActivity;
import com.evmetro.znj.gov.home.ServiceSearchActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Searching the services by title, with the search history. */
public class ServiceSearchTest extends GovTestBase {

    @Test
    public void searchFindsServicesAndKeepsHistory() {
        ServiceSearchActivity search = openSearch();
        View results = search.findViewById(R.id.recyclerView);

        // the services arrive in the background; the user searches "公益"
        waitUntil("three hits", () -> {
            search(search, "公益");
            return texts(results).size() == 3;
        });
        assertEquals(Arrays.asList("公益报名", "公益报名", "公益资讯"), texts(results));

        // nothing matches: the empty notice
        search(search, "火箭");
        assertTrue(texts(search.findViewById(R.id.search_full_layout)).contains("未查询到相关信息"));
        assertEquals(Arrays.asList("火箭", "公益"), SharedPreferenceManager.instance().getGovSearchHistory());

        // an empty box searches nothing and keeps the history as it was
        search(search, "");
        assertEquals(2, SharedPreferenceManager.instance().getGovSearchHistory().size());

        // a history word searches again, newest first; a hit opens its service
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        tapItem(search.findViewById(R.id.rv_history), "公益");
        assertEquals(Arrays.asList("公益", "火箭"), SharedPreferenceManager.instance().getGovSearchHistory());
        assertFalse(texts(search.findViewById(R.id.search_full_layout)).contains("未查询到相关信息"));
        tapItem(results, "公益资讯");
        assertEquals(CommonListActivity.class.getName(), nextStarted(search).getComponent().getClassName());

        // clearing the history, confirmed in the dialog
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        clearHistory(search);
        assertTrue(SharedPreferenceManager.instance().getGovSearchHistory().isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
    }

    /** Cleared history stays cleared: emptying the box later opens the history panel with nothing in it. */
    @Test
    public void clearedHistoryDoesNotComeBack() {
        ServiceSearchActivity search = openSearch();
        EditText box = search.findViewById(R.id.et_search);
        search(search, "公益");
        box.setText("");
        settle();
        assertEquals(Arrays.asList("公益"), texts(search.findViewById(R.id.rv_history)));

        clearHistory(search);
        // the user types, then deletes it again: the history panel opens, but empty
        box.setText("a");
        box.setText("");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_history).getVisibility());
        assertEquals(Collections.emptyList(), texts(search.findViewById(R.id.rv_history)));
    }

    private ServiceSearchActivity openSearch() {
        MainActivity main = openGovHome();
        main.findViewById(R.id.search_input_box).performClick();
        return follow(main, ServiceSearchActivity.class);
    }

    /** Clears the history, confirmed in the dialog. */
    private void clearHistory(ServiceSearchActivity search) {
        search.findViewById(R.id.tv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
    }

    private void search(ServiceSearchActivity search, String text) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }
}
