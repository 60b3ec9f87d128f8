/*
 * Wires a forum editor fragment to its layout: the constructor looks up each required view in the
 * source view, stores it in the fragment's fields and attaches debounced click listeners that call
 * the fragment's handler methods. The view references kept here let unbind detach those listeners
 * later. The fragment must be bound before its fields are used, and unbind may be called only
 * once.
 */
package com.evmetro.znj.community.forum.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

import org.wordpress.android.editor.EditorWebViewAbstract;

public class EditorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as already cleared.
   */
  private EditorFragment target;

  /**
   * These references are kept so unbind can detach the listeners. This includes the four
   * format-bar buttons, which get a listener but no field on the fragment.
   */
  private View anonymousCheckBoxView;
  private View placedTopCheckBoxView;
  private View mediaButtonView;
  private View emojiButtonView;
  private View goodsButtonView;
  private View keyboardButtonView;

  @UiThread
  public EditorFragment_ViewBinding(final EditorFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener, so the same instance is stored
    // and given the listener.
    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", EditorWebViewAbstract.class);
    target.mFormatButotnContainer = Utils.findRequiredViewAsType(source, R.id.format_bar_button, "field 'mFormatButotnContainer'", LinearLayout.class);
    target.mEmojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'mEmojiContainer'", FrameLayout.class);
    target.mForumName = Utils.findRequiredViewAsType(source, R.id.forum_name, "field 'mForumName'", TextView.class);
    // The description string only feeds the library's error message, which is thrown when the id
    // is absent from the source view.
    view = Utils.findRequiredView(source, R.id.cbx_anonymous, "field 'mAnonymousCheckBox' and method 'onAnonymousClick'");
    target.mAnonymousCheckBox = Utils.castView(view, R.id.cbx_anonymous, "field 'mAnonymousCheckBox'", TextImageView.class);
    anonymousCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnonymousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_placed_top, "field 'mPlacedTopCheckBox' and method 'onPlacedTopClick'");
    target.mPlacedTopCheckBox = Utils.castView(view, R.id.cbx_placed_top, "field 'mPlacedTopCheckBox'", TextImageView.class);
    placedTopCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlacedTopClick();
      }
    });
    // The media, emoji, goods and keyboard buttons only forward clicks; the fragment never holds
    // them.
    view = Utils.findRequiredView(source, R.id.format_bar_button_media, "method 'onMediaClick'");
    mediaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.format_bar_button_emoji, "method 'onEmojiClick'");
    emojiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.format_bar_button_goods, "method 'onGoodsClick'");
    goodsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.format_bar_button_keyboard, "method 'onKeyBoardClick'");
    keyboardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorFragment target = this.target;
    // Makes unbind single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so the fragment no longer holds the layout.
    target.mWebView = null;
    target.mFormatButotnContainer = null;
    target.mEmojiContainer = null;
    target.mForumName = null;
    target.mAnonymousCheckBox = null;
    target.mPlacedTopCheckBox = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views'
    // references to the fragment.
    anonymousCheckBoxView.setOnClickListener(null);
    anonymousCheckBoxView = null;
    placedTopCheckBoxView.setOnClickListener(null);
    placedTopCheckBoxView = null;
    mediaButtonView.setOnClickListener(null);
    mediaButtonView = null;
    emojiButtonView.setOnClickListener(null);
    emojiButtonView = null;
    goodsButtonView.setOnClickListener(null);
    goodsButtonView = null;
    keyboardButtonView.setOnClickListener(null);
    keyboardButtonView = null;
  }
}
