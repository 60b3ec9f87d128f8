/*
 * Adds item clicks to a RecyclerView. At most one instance is kept per RecyclerView, stored as a
 * view tag. A child-attach listener puts a shared click listener on each item view once an item
 * listener exists. The position is looked up when the click happens, so it stays correct after
 * items move. removeFrom takes all of this back off.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item clicks for a RecyclerView: each attached item view reports its adapter position.
 */
public class ItemClickSupport {
    /** Holds the support attached to a RecyclerView. */
    private static final int TAG_KEY = 0xFE000002;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One listener instance is shared by all item views, and it finds the item from the clicked
     * view.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Taking the position here rather than when the view was bound keeps it correct
                // after inserts and removals.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                // The adapter position is NO_POSITION while a change is pending or the item was
                // removed. Such clicks are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // No click listener is set while there is no item listener, so item views are
                    // not made clickable for nothing.
                    if (mOnItemClickListener != null) {
                        view.setOnClickListener(mOnClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    /**
     * Private, so that addTo is the only way in and a single instance per RecyclerView is kept.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setTag(TAG_KEY, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * The support already on the RecyclerView, or a new one.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        // The tag lets repeated addTo calls return the same instance instead of stacking more
        // attach listeners.
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(TAG_KEY);
        return support != null ? support : new ItemClickSupport(recyclerView);
    }

    public static ItemClickSupport removeFrom(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(TAG_KEY);
        if (support != null) {
            // Stops new attachments from getting the click listener. Then the tag, the item
            // listener and the click listeners of the children already on screen are cleared.
            recyclerView.removeOnChildAttachStateChangeListener(support.mAttachListener);
            recyclerView.setTag(TAG_KEY, null);
            support.mOnItemClickListener = null;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                recyclerView.getChildAt(i).setOnClickListener(null);
            }
        }
        // Returns null when nothing was attached.
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Views that are already attached will not pass through the attach callback again, so they
        // get the click listener here.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
        return this;
    }
}
