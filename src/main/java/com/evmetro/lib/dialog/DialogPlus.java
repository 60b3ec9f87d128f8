/*
 * Builds a full-screen translucent Dialog whose root is a click-catching overlay holding a
 * vertical panel, placed at the builder's gravity, with the content above an optional footer.
 * Callers set up a Builder, call create, then show and dismiss. The constructor assembles every
 * view once, so builder changes to layout after create have no effect. The item-click, dismiss and
 * overlay-tap handlers read the builder only when they fire.
 */
package com.evmetro.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A panel over a dimmed overlay, placed at the given gravity: the content (a view or an adapter
 * list) and an optional footer. Tapping the overlay or pressing back closes it when it is
 * cancelable.
 */
public class DialogPlus {
    /**
     * Kept after construction because the listeners below read its fields when events fire.
     */
    private final Builder builder;
    private final Dialog dialog;
    /**
     * The adapter's ListView, the holder's view, or null when neither was given.
     */
    private final View holderView;

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    private DialogPlus(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LayoutInflater inflater = LayoutInflater.from(context);

        FrameLayout overlay = new FrameLayout(context);
        // A zero resource id means none was set, so a fixed half-transparent black is used.
        if (builder.overlayBackgroundResource != 0) {
            overlay.setBackgroundResource(builder.overlayBackgroundResource);
        } else {
            overlay.setBackgroundColor(0x80000000);
        }

        LinearLayout contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Clickable so taps on the panel are consumed there instead of reaching the overlay, whose
        // click would dismiss the dialog.
        contentContainer.setClickable(true);
        // Defaults to white; passing 0 leaves the panel without a background.
        if (builder.contentBackgroundResource != 0) {
            contentContainer.setBackgroundResource(builder.contentBackgroundResource);
        }

        // Inflated with the panel as parent only to get its layout params; it is attached below
        // the content later.
        View footer = builder.footerLayoutId != 0 ? inflater.inflate(builder.footerLayoutId, contentContainer, false) : null;
        // An adapter wins over a content holder when both are set.
        if (builder.adapter != null) {
            ListView listView = new ListView(context);
            listView.setAdapter(builder.adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Read at tap time, so a listener set on the builder after create still
                    // receives taps.
                    if (DialogPlus.this.builder.onItemClickListener != null) {
                        DialogPlus.this.builder.onItemClickListener.onItemClick(DialogPlus.this,
                                parent.getItemAtPosition(position), view, position);
                    }
                }
            });
            holderView = listView;
        } else {
            // With neither an adapter nor a holder, the panel holds only the footer, if there is
            // one.
            holderView = builder.viewHolder != null ? builder.viewHolder.getView() : null;
        }

        if (holderView != null) {
            // A view can have only one parent, so a holder view reused from an earlier dialog is
            // detached first; addView would throw otherwise.
            if (holderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holderView.getParent()).removeView(holderView);
            }
            // With a fixed or MATCH_PARENT panel height, the content gets zero height and weight
            // 1, so it fills whatever the footer leaves; with WRAP_CONTENT both keep their natural
            // size. For example, a 600px panel with a 100px footer gives the content 500px.
            boolean fixedHeight = builder.contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT;
            contentContainer.addView(holderView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, fixedHeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    fixedHeight ? 1 : 0));
            // Adapter lists are skipped because their rows report through the item listener.
            if (builder.bind && builder.adapter == null) {
                bindClickListener(holderView);
            }
        }
        if (footer != null) {
            contentContainer.addView(footer);
            // The footer is bound whatever setBind says.
            bindClickListener(footer);
        }

        // The panel spans the full width; its height is contentHeight, and gravity places it
        // within the overlay.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, builder.contentHeight, builder.gravity);
        overlay.addView(contentContainer, params);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed area closes only cancelable dialogs.
                if (DialogPlus.this.builder.cancelable) {
                    dismiss();
                }
            }
        });

        // The translucent theme leaves the dimming to the overlay's own background.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(overlay);
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the window over the whole screen, so the overlay catches taps everywhere
            // and gravity is measured against the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Runs for every way the dialog closes, including dismiss(), the back key and an overlay
        // tap.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (DialogPlus.this.builder.onDismissListener != null) {
                    DialogPlus.this.builder.onDismissListener.onDismiss(DialogPlus.this);
                }
            }
        });
    }

    /**
     * Routes clicks on every view with an id under the given one to the OnClickListener.
     */
    private void bindClickListener(View view) {
        // The listener is checked at construction, so one set on the builder after create never
        // reaches these views.
        if (builder.onClickListener == null) {
            return;
        }
        // Only views with an id get the listener, so the callback can tell them apart by getId.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.onClickListener.onClick(DialogPlus.this, v);
                }
            });
        }
        // An AdapterView's children are its rows, so the walk stops there.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClickListener(group.getChildAt(i));
            }
        }
    }

    public void show() {
        // Guarded, so repeated show or dismiss calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private ViewHolder viewHolder;
        private ListAdapter adapter;
        private int footerLayoutId;
        /**
         * WRAP_CONTENT, MATCH_PARENT or a height in pixels; anything other than WRAP_CONTENT
         * switches the content to weighted fill.
         */
        private int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int contentBackgroundResource = android.R.color.white;
        private int overlayBackgroundResource;
        /**
         * Panels sit at the bottom of the screen unless this is changed.
         */
        private int gravity = Gravity.BOTTOM;
        private boolean cancelable = true;
        /**
         * True by default, so content views that have an id get the click listener.
         */
        private boolean bind = true;
        private OnClickListener onClickListener;
        private OnItemClickListener onItemClickListener;
        private OnDismissListener onDismissListener;

        /**
         * Package-private; callers start with DialogPlus.newDialog.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setContentHolder(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
            return this;
        }

        /**
         * Shows the adapter's rows as the content; taps go to the OnItemClickListener.
         */
        public Builder setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setFooter(int layoutId) {
            this.footerLayoutId = layoutId;
            return this;
        }

        /**
         * Height of the whole panel in pixels, or WRAP_CONTENT / MATCH_PARENT.
         */
        public Builder setContentHeight(int height) {
            this.contentHeight = height;
            return this;
        }

        public Builder setContentBackgroundResource(int resId) {
            this.contentBackgroundResource = resId;
            return this;
        }

        public Builder setOverlayBackgroundResource(int resId) {
            this.overlayBackgroundResource = resId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether the content views get the OnClickListener too (the footer always does).
         * Content that handles its own clicks passes false.
         */
        public Builder setBind(boolean bind) {
            this.bind = bind;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
