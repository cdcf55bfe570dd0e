/*
 * Connects an ExamineFragment to its layout: the constructor looks up fifteen views by id, stores
 * them in the fragment's fields and wires the back image to the fragment's onClick(). unbind
 * reverses all of this. The Unbinder must be kept after construction, since it holds the target
 * and the back view that unbind needs, and unbind may run only once per instance.
 */
package com.valneria.tasteofhome.bis.recycle.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ExamineFragmentBinding<T extends ExamineFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View ivBackView;

  public ExamineFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required: the string names the field for the error raised when the id is
    // absent from the source, and the typed variant also checks the view's class.
    target.wv_pic = finder.findRequiredViewAsType(source, R.id.wv_pic, "field 'wv_pic'", WebView.class);
    target.svExamineServer = finder.findRequiredViewAsType(source, R.id.sv_examine_server, "field 'svExamineServer'", ScrollView.class);
    target.svHead = finder.findRequiredViewAsType(source, R.id.sv_head, "field 'svHead'", ScrollView.class);
    target.llBurden = finder.findRequiredViewAsType(source, R.id.ll_burden, "field 'llBurden'", LinearLayout.class);
    target.llOrigin = finder.findRequiredViewAsType(source, R.id.ll_origin, "field 'llOrigin'", LinearLayout.class);
    target.llPackage = finder.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    target.llDeliver = finder.findRequiredViewAsType(source, R.id.ll_deliver, "field 'llDeliver'", LinearLayout.class);
    target.llSpecific = finder.findRequiredViewAsType(source, R.id.ll_specific, "field 'llSpecific'", LinearLayout.class);
    target.llHint = finder.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.llServer = finder.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    target.llHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // The back view is found once and used twice, as the ivBack field and as the click target,
    // which is why the plain lookup is followed by a separate cast.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_pic = null;
    target.svExamineServer = null;
    target.svHead = null;
    target.llBurden = null;
    target.llOrigin = null;
    target.llPackage = null;
    target.llDeliver = null;
    target.llSpecific = null;
    target.llHint = null;
    target.llServer = null;
    target.llHead = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyView = null;
    target.ivBack = null;

    // The listener is removed as well as the field cleared, since the anonymous listener holds the
    // target and would otherwise keep the fragment reachable from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Cleared last, after every field is nulled, so the null check above guards all later calls.
    this.target = null;
  }
}
