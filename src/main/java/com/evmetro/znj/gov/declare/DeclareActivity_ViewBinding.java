/*
 * Connects DeclareActivity's annotated view fields and its click handler. The constructor looks up
 * each required view by id under a source view, casts it into the target's field, and gives each
 * of the four clickable views a DebouncingOnClickListener that forwards to onViewClicked. The
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind clears the target's fields and those references, and a second call throws.
 */
package com.evmetro.znj.gov.declare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class DeclareActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private DeclareActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is set in the constructor
   * and nulled in unbind.
   */
  private View view2131298970;

  private View view2131298491;

  private View view2131298486;

  private View view2131298489;

  @UiThread
  public DeclareActivity_ViewBinding(DeclareActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareActivity_ViewBinding(final DeclareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    view2131298970 = view;
    // Debouncing listener, so rapid repeated taps are collapsed before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.actionbarContainer = Utils.findRequiredViewAsType(source, R.id.actionbar_container, "field 'actionbarContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_soon_declare, "field 'relSoonDeclare' and method 'onViewClicked'");
    target.relSoonDeclare = Utils.castView(view, R.id.rel_soon_declare, "field 'relSoonDeclare'", RelativeLayout.class);
    view2131298491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mine_declare, "field 'relMineDeclare' and method 'onViewClicked'");
    target.relMineDeclare = Utils.castView(view, R.id.rel_mine_declare, "field 'relMineDeclare'", RelativeLayout.class);
    view2131298486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rel_service has no field on the activity, so only its view reference and listener are kept
    // here.
    view = Utils.findRequiredView(source, R.id.rel_service, "method 'onViewClicked'");
    view2131298489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclareActivity target = this.target;
    // Guards against unbinding twice. The target is read into a local and the field is cleared
    // first, so the following steps still have it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.actionbarContainer = null;
    target.relSoonDeclare = null;
    target.relMineDeclare = null;

    // Listeners are removed because each anonymous listener captures the activity; leaving them
    // attached would keep it referenced from the views.
    view2131298970.setOnClickListener(null);
    view2131298970 = null;
    view2131298491.setOnClickListener(null);
    view2131298491 = null;
    view2131298486.setOnClickListener(null);
    view2131298486 = null;
    view2131298489.setOnClickListener(null);
    view2131298489 = null;
  }
}
