package com.evmetro.znj.util;

import android.view.View;

import com.evmetro.znj.main.widget.BadgeView;

/**
 * Unread-message badges: a count when the number of unread messages is known, else a dot when
 * there is something unread, else nothing.
 */
public class BadgeViewUtil {

    /**
     * The message entry shows the count in numberView, or the plain dot in dotView when only the
     * unread flag is set.
     */
    public static void setBadgeNumber(BadgeView dotView, BadgeView numberView, int hasNotRead, int notReadNum) {
        if (notReadNum > 0) {
            numberView.setVisibility(View.VISIBLE);
            numberView.setNumber(notReadNum);
            dotView.setVisibility(View.GONE);
        } else if (hasNotRead > 0) {
            dotView.setVisibility(View.VISIBLE);
            dotView.setNumber(0);
            numberView.setVisibility(View.GONE);
        } else {
            dotView.setVisibility(View.GONE);
            numberView.setVisibility(View.GONE);
        }
    }

    /**
     * For a row of a menu whose first entry is the message centre: only row 0 carries the badge.
     */
    public static void setBadgeNumber(BadgeView badgeView, int position, int hasNotRead, int notReadNum) {
        if (position != 0) {
            badgeView.setVisibility(View.GONE);
            return;
        }
        if (notReadNum > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setNumber(notReadNum);
        } else if (hasNotRead > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setNumber(0);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
