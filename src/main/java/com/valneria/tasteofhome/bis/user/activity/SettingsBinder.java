/*
 * Wires a SettingsActivity to its layout. Three views go into activity fields: the title, a size
 * label and the push switch. Nine rows (user info, location change, home, feedback, clear cache,
 * check version, push, about and call service) each get a debounced listener that hands the
 * clicked view to the activity's one onClick. The rows have no activity field, so the binder keeps
 * each in its own private field for unbind to detach. unbind nulls the three fields, clears all
 * nine listeners, then drops the target; a second call throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class SettingsBinder<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear this row's listener, since the activity has no field for the row.
   */
  private View userInfoView;

  private View locationChangeView;

  private View homeView;

  private View feedbackView;

  private View clearCacheView;

  private View checkVersionView;

  private View pushView;

  private View aboutView;

  private View callServiceView;

  /**
   * target is final because every anonymous listener below captures it. The row passed to onClick
   * is the only thing that differs between the nine listeners.
   */
  public SettingsBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSize = finder.findRequiredViewAsType(source, R.id.tv_Size, "field 'tvSize'", TextView.class);
    // The push switch is bound as a field only and its clicks are not forwarded here, whereas the
    // rl_push row below is.
    target.swtBtnPush = finder.findRequiredViewAsType(source, R.id.swtBtn_push, "field 'swtBtnPush'", SwitchCompat.class);
    // The description names only the method, so a row missing from the layout fails the lookup
    // with a message about onClick. The same holds for each row below.
    view = finder.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_location_change, "method 'onClick'");
    locationChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_version, "method 'onClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_push, "method 'onClick'");
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_call_service, "method 'onClick'");
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSize = null;
    target.swtBtnPush = null;

    // Each listener is removed before its reference is dropped, so taps after unbind no longer
    // call the target's onClick through the captured reference.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    locationChangeView.setOnClickListener(null);
    locationChangeView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;

    this.target = null;
  }
}
