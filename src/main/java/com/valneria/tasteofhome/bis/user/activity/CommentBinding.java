/*
 * Binds the comment screen's title, scroll view, three rating bars and comment text box into the
 * activity, and wires btn_comment to the activity's no-argument onClick(). The button has no field
 * on the activity, so viewComment is the only reference to it. unbind() nulls the six fields,
 * detaches the listener and clears target; a second call throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CommentBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  // View with a click listener, kept so unbind() can detach it
  private View viewComment;

  public CommentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svComment = finder.findRequiredViewAsType(source, R.id.sv_comment, "field 'svComment'", ScrollView.class);
    target.rbDesc = finder.findRequiredViewAsType(source, R.id.rb_desc, "field 'rbDesc'", RatingBar.class);
    target.rbService = finder.findRequiredViewAsType(source, R.id.rb_service, "field 'rbService'", RatingBar.class);
    target.rbSpeed = finder.findRequiredViewAsType(source, R.id.rb_speed, "field 'rbSpeed'", RatingBar.class);
    target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // The description names only the method because no activity field receives this view.
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced like the other listeners; the clicked view is not passed on because onClick()
        // takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.svComment = null;
    target.rbDesc = null;
    target.rbService = null;
    target.rbSpeed = null;
    target.etComment = null;

    viewComment.setOnClickListener(null);
    viewComment = null;

    this.target = null;
  }
}
