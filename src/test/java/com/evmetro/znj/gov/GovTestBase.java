package com.evmetro.znj.gov;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.AppTestBase;

import java.util.ArrayList;
import java.util.List;

/** Steps the gov tests share: the Gov home tab, reading its lists and tapping their items. */
abstract class GovTestBase extends AppTestBase {

    /** Starts the program and waits until the Gov home (default tab) shows its service grid. */
    MainActivity openGovHome() {
        MainActivity main = startApp();
        waitUntil("the gov home grid", () -> childCount(main.findViewById(R.id.rv_gov_actions)) > 0
                && texts(main.findViewById(R.id.block_gov)).size() > 1);
        return main;
    }

    static int childCount(View view) {
        return view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
    }

    /** Lets the screen lay itself out (a frame or two of the looper's clock). */
    void settle() {
        passTime(50);
    }

    /** The texts of every row of a list, scrolling it through as a user does, then back to the top. */
    List<String> allTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            out.addAll(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        list.scrollToPosition(0);
        settle();
        return out;
    }

    /** The gov lists bind their rows on the next frames: those run first. */
    @Override
    protected void tapItem(View root, String text) {
        settle();
        super.tapItem(root, text);
    }

    /** A user's drag on a pull-to-refresh view: down from the top (refresh) or up at the end (next page). */
    void pull(View view, boolean down) {
        drag(view, down ? 10 : 1500, down ? 1500 : 10);
    }
}
