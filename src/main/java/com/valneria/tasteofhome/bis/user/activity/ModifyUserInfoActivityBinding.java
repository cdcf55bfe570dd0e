/*
 * Binds a ModifyUserInfoActivity. Ten views, text inputs and the layouts around them, are stored
 * in the activity's fields. Six further views are wired only for clicks, and every click goes to
 * the activity's onClick(View). The activity holds no field for those six clickable views, so the
 * binding keeps them privately until unbind detaches their listeners. All ten fields and six
 * listeners are set in the constructor. unbind undoes them in the same grouping, then clears the
 * target, and a second call throws IllegalStateException.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ModifyUserInfoActivityBinding<T extends ModifyUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These six private fields are the only references to the click-only views; without them unbind
   * could not remove the listeners.
   */
  private View boyView;

  private View girlView;

  private View nickButtonView;

  private View albumView;

  private View cameraView;

  private View passCommitView;

  public ModifyUserInfoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSex = finder.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llAvatar = finder.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    target.llNick = finder.findRequiredViewAsType(source, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    // tlNick must be a TextInputLayout and tEtNick a TextInputEditText, so both types come from
    // the design support library and are checked here.
    target.tlNick = finder.findRequiredViewAsType(source, R.id.tl_nick, "field 'tlNick'", TextInputLayout.class);
    target.tEtNick = finder.findRequiredViewAsType(source, R.id.tEt_nick, "field 'tEtNick'", TextInputEditText.class);
    target.llPass = finder.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    // The three password inputs are bound as separate fields; each must exist and be a
    // TextInputEditText.
    target.tEtOldPass = finder.findRequiredViewAsType(source, R.id.tEt_old_pass, "field 'tEtOldPass'", TextInputEditText.class);
    target.tEtNewPass = finder.findRequiredViewAsType(source, R.id.tEt_new_pass, "field 'tEtNewPass'", TextInputEditText.class);
    target.tEtConfirmPass = finder.findRequiredViewAsType(source, R.id.tEt_confirm_pass, "field 'tEtConfirmPass'", TextInputEditText.class);
    // Looked up with findRequiredView only, with no type cast, because nothing but the listener
    // uses it.
    view = finder.findRequiredView(source, R.id.rl_boy, "method 'onClick'");
    boyView = view;
    // The listener captures the constructor's target, so it outlives this.target until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The six click handlers share one activity method, which receives the clicked view.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_girl, "method 'onClick'");
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nick, "method 'onClick'");
    nickButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_album, "method 'onClick'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last of the six click wirings; if any earlier lookup threw, this listener is never
    // attached.
    view = finder.findRequiredView(source, R.id.btn_pw_commit, "method 'onClick'");
    passCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // If this.target is null, unbind already ran, and this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llSex = null;
    target.llAvatar = null;
    target.llNick = null;
    target.tlNick = null;
    target.tEtNick = null;
    target.llPass = null;
    target.tEtOldPass = null;
    target.tEtNewPass = null;
    target.tEtConfirmPass = null;

    // Each listener is removed before its reference is nulled, in the same order the views were
    // wired.
    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    nickButtonView.setOnClickListener(null);
    nickButtonView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    passCommitView.setOnClickListener(null);
    passCommitView = null;

    // Clearing the target last marks the binding as used up for the guard above.
    this.target = null;
  }
}
