/*
 * Every dialog here is built with DialogPlus in the same steps: inflate or adapt a view, fill it,
 * wire one click listener that checks the clicked view's id, then create and show at once, so
 * callers get no handle back. The three message-dialog entry points differ only in whether the
 * cancel button shows and whether the dialog is cancelable. They share showMessageDialog, which
 * tells confirm from any other close through a flag read by the dismiss listener. The two
 * first-visit guides share showGuide and each clears its own preference flag before showing.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.news.model.ShareLayoutItem;

import java.util.List;

/**
 * The app's dialogs: confirmations, share panels, pickers, guides and the reward notice.
 */
public class DialogUtil {

    public interface OnShareListener {
        /**
         * Called after the panel is dismissed.
         */
        void shareToWeChatFriend();

        void shareToWeChatFriendCircle();
    }

    public interface InviteShareListener {
        /**
         * Receives the type of the tapped ShareLayoutItem.
         */
        void shareListener(int type);
    }

    public interface OnDialogItemClickedListener<T> {
        /**
         * Receives the value from the values array, not the shown label.
         */
        void onItemClicked(T item);
    }

    /**
     * A message with one confirm button; back or a tap outside closes it.
     */
    public static void showConfirmDialog(Context context, String message, String confirmText, Runnable onConfirm) {
        // Cancelable with no onCancel, so back or an outside tap just closes it.
        showConfirmDialog(context, message, confirmText, true, onConfirm, null);
    }

    /**
     * A message with one confirm button. onCancel (may be null) runs when the dialog is closed
     * another way, which is possible only when cancelable.
     */
    public static void showConfirmDialog(Context context, String message, String confirmText, boolean cancelable,
                                         Runnable onConfirm, Runnable onCancel) {
        // The cancel button is hidden; cancellation is only possible through back or an outside
        // tap.
        showMessageDialog(context, message, confirmText, false, cancelable, onConfirm, onCancel);
    }

    /**
     * A message with confirm and cancel buttons; onCancel (may be null) runs on cancel.
     */
    public static void showConfirmAndCancelDialog(Context context, String message, String confirmText,
                                                  boolean cancelable, Runnable onConfirm, Runnable onCancel) {
        // The cancel button, back and an outside tap (when cancelable) all reach onCancel through
        // the dismiss listener.
        showMessageDialog(context, message, confirmText, true, cancelable, onConfirm, onCancel);
    }

    /**
     * Offers to bind a house when the user has no door access yet.
     */
    public static void showNoBindingGuardInfoDialog(Context context, Runnable toBind) {
        // Cancelable and with no onCancel, so declining has no further effect.
        showMessageDialog(context, Util.getString(R.string.dialog_no_binding_guard_info),
                Util.getString(R.string.dialog_to_bind), true, true, toBind, null);
    }

    private static void showMessageDialog(Context context, String message, String confirmText, boolean showCancel,
                                          boolean cancelable, final Runnable onConfirm, final Runnable onCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ((TextView) view.findViewById(R.id.dialog_confirm_message)).setText(message);
        ((TextView) view.findViewById(R.id.dialog_confirm_ok)).setText(confirmText);
        // Hiding the cancel button turns the same layout into a single-button dialog.
        view.findViewById(R.id.dialog_confirm_cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // A one-element array lets both anonymous listeners share a writable flag, since captured
        // locals must be effectively final.
        final boolean[] confirmed = {false};
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(cancelable)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        if (v.getId() == R.id.dialog_confirm_ok) {
                            // The flag is set before dismiss, so the dismiss listener sees the
                            // confirm whenever it runs.
                            confirmed[0] = true;
                            dialog.dismiss();
                            if (onConfirm != null) {
                                // Runs after the dialog is dismissed, so it may safely open
                                // another dialog or screen.
                                onConfirm.run();
                            }
                        } else if (v.getId() == R.id.dialog_confirm_cancel) {
                            // Cancel only dismisses; onCancel is run by the dismiss listener, the
                            // same path as back or an outside tap.
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Example: confirm sets the flag to true and this skips onCancel. Cancel,
                        // back or an outside tap leave it false and onCancel runs. A null onCancel
                        // is skipped.
                        if (!confirmed[0] && onCancel != null) {
                            onCancel.run();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * The WeChat chat / moments share panel.
     */
    public static void showShareDialog(Context context, final OnShareListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        int id = v.getId();
                        // Each share target dismisses first, then calls the listener, which must
                        // not be null; clicks with any other id are ignored.
                        if (id == R.id.share_wechat_friend) {
                            dialog.dismiss();
                            listener.shareToWeChatFriend();
                        } else if (id == R.id.share_wechat_circle) {
                            dialog.dismiss();
                            listener.shareToWeChatFriendCircle();
                        } else if (id == R.id.share_cancel) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * A share panel of the given entries; a tap hands the entry's type to the listener.
     */
    public static void showShareDialog(Context context, List<ShareLayoutItem> items, final InviteShareListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_share_list, null);
        LinearLayout container = view.findViewById(R.id.share_item_container);
        // The dialog is created before the rows exist so each row's listener can capture and
        // dismiss it; the rows go into the same inflated content view.
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        // Only the cancel button is handled here; the share rows have their own
                        // listeners below.
                        if (v.getId() == R.id.share_cancel) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        // Rows appear in list order; an empty list leaves only the cancel button.
        for (final ShareLayoutItem item : items) {
            View itemView = inflater.inflate(R.layout.item_share, container, false);
            ((ImageView) itemView.findViewById(R.id.share_item_icon)).setImageResource(item.getDrawableId());
            ((TextView) itemView.findViewById(R.id.share_item_title)).setText(item.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The panel closes before the listener runs, so the listener may open another
                    // screen.
                    listener.shareListener(item.getType());
                }
            });
            container.addView(itemView);
        }
        dialog.show();
    }

    /**
     * Shows a phone number and dials it on request.
     */
    public static void showPhoneDialog(final Context context, final String phone) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone, null);
        ((TextView) view.findViewById(R.id.dialog_phone_number)).setText(phone);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        if (v.getId() == R.id.dialog_phone_call) {
                            dialog.dismiss();
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // Needed because the context may not be an Activity, and starting an
                            // activity from a non-activity context requires a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (v.getId() == R.id.dialog_phone_cancel) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Camera or album for the ID-card photo.
     */
    public static void showSelectPicDialogForHumanResourceAuth(Activity activity, final ChoosePhotoListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_pic, null);
        DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        int id = v.getId();
                        // All three buttons, cancel included, are passed to the listener after
                        // dismissing, so the listener tells them apart by the view's id.
                        if (id == R.id.select_pic_camera || id == R.id.select_pic_gallery
                                || id == R.id.select_pic_cancel) {
                            dialog.dismiss();
                            listener.onClick(v);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * A list of labels; a tap hands the value at the same index to the listener.
     */
    public static <T> void showEditGenderEtcDialog(Context context, String[] labels, final T[] values,
                                                   final OnDialogItemClickedListener<T> listener) {
        // The tapped row's position indexes values, so values must follow the labels' order and be
        // at least as long; example: labels {A, B} with values {1, 2} gives 2 for a tap on B.
        DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels))
                .setGravity(Gravity.BOTTOM)
                .setOnItemClickListener((dialog, item, view, position) -> {
                    dialog.dismiss();
                    listener.onItemClicked(values[position]);
                })
                .create()
                .show();
    }

    /**
     * The reward notice: title, text and one button; clicks go to the listener.
     */
    public static void signSuccessDialog(Activity activity, String title, String buttonText, String text,
                                         OnClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_success, null);
        ((TextView) view.findViewById(R.id.reward_success_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.reward_success_dialog_text)).setText(text);
        ((TextView) view.findViewById(R.id.reward_success_dialog_next_tv)).setText(buttonText);
        // Not cancelable and never dismissed here, so the passed listener must dismiss it or the
        // notice stays on screen.
        DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOnClickListener(listener)
                .create()
                .show();
    }

    /**
     * First-visit guide to the settings and personal-page entries of the personal centre. Shown
     * once, while the preference says this is the first visit.
     */
    public static void showUserInfoGuideTop(Context context, View settingsView, View userCenterView,
                                            OnDismissListener onDismissListener) {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance();
        // The flag is true until the first showing, and the method returns early once it is
        // cleared.
        if (!preferences.getUserInfoFirstEnterTop()) {
            return;
        }
        // The flag is cleared before showing, so the guide appears at most once even if it is
        // never read.
        preferences.setUserInfoFirstEnterTop(false);
        // The settings view's bottom edge becomes the guide's top offset; it is 0 before that view
        // has been laid out.
        showGuide(context, R.string.guide_user_info_top, Gravity.TOP,
                settingsView.getBottom(), onDismissListener);
    }

    /**
     * First-visit guide to the lower entries of the personal centre, shown once like the top one.
     */
    public static void showUserInfoGuideBottom(Context context, View anchorView) {
        SharedPreferenceManager preferences = SharedPreferenceManager.instance();
        if (!preferences.getUserInfoFirstEnterBottom()) {
            return;
        }
        preferences.setUserInfoFirstEnterBottom(false);
        // Bottom-aligned with no offset and no dismiss callback.
        showGuide(context, R.string.guide_user_info_bottom, Gravity.BOTTOM, 0, null);
    }

    private static void showGuide(Context context, int textRes, int gravity, int offset,
                                  OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_info_guide, null);
        ((TextView) view.findViewById(R.id.guide_text)).setText(textRes);
        // Top padding of offset pixels pushes the guide text below the anchor; 0 leaves it
        // unshifted.
        view.setPadding(0, offset, 0, 0);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(gravity)
                .setOnClickListener((dialog, v) -> dialog.dismiss())
                .setOnDismissListener(onDismissListener)
                .create()
                .show();
    }
}
