package com.evmetro.lib.dialog;

import android.view.View;

/**
 * A row of an adapter-backed DialogPlus was tapped; item is the adapter's item at that row.
 */
public interface OnItemClickListener {
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
