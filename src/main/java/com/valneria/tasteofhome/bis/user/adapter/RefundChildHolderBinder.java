/*
 * Fills the ten view fields of a RefundAdapter.ChildHolder from a source view and empties them
 * again on unbind. The constructor stores the holder, then asks the Finder for each view by id and
 * expected type. Later, unbind() sets every one of those fields to null and drops the holder, so
 * this binder can be unbound only once.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class RefundChildHolderBinder<T extends RefundAdapter.ChildHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is the required kind and also checks the view's type, so a layout without one of
   * these ids, or with a different view class there, fails here rather than leaving a null field.
   */
  public RefundChildHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivChild = finder.findRequiredViewAsType(source, R.id.iv_child, "field 'ivChild'", ImageView.class);
    target.tvChildContent = finder.findRequiredViewAsType(source, R.id.tv_child_content, "field 'tvChildContent'", TextView.class);
    target.tvGoodsSpec = finder.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvChildPrice = finder.findRequiredViewAsType(source, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
    target.tvChildNumber = finder.findRequiredViewAsType(source, R.id.tv_child_number, "field 'tvChildNumber'", TextView.class);
    target.llChildInfo = finder.findRequiredViewAsType(source, R.id.ll_child_info, "field 'llChildInfo'", LinearLayout.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRefundFlag = finder.findRequiredViewAsType(source, R.id.tv_refund_flag, "field 'tvRefundFlag'", TextView.class);
    target.tvRefundPrice = finder.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.llChildDesc = finder.findRequiredViewAsType(source, R.id.ll_child_desc, "field 'llChildDesc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so that the null check and the clearing below act on the same
    // holder, and a second call can be detected once the field is nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChild = null;
    target.tvChildContent = null;
    target.tvGoodsSpec = null;
    target.tvChildPrice = null;
    target.tvChildNumber = null;
    target.llChildInfo = null;
    target.tvPrice = null;
    target.tvRefundFlag = null;
    target.tvRefundPrice = null;
    target.llChildDesc = null;

    // Dropping the holder is what makes a repeated unbind() throw at the check above instead of
    // silently doing nothing.
    this.target = null;
  }
}
