/*
 * Binds the views of a SearchGoodsFragment layout into its package-private fields and sends clicks
 * on the search button to the fragment's onClick; unbind nulls those fields again. Each required
 * lookup by resource id fails when the id is missing from the source, so the layout must contain
 * all eleven bound views.
 */
package com.valneria.tasteofhome.bis.search.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MProgressBar;

// Generated code from Butter Knife. Do not modify!
public class SearchGoodsFragment_Unbinder<T extends SearchGoodsFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind throws IllegalStateException once it is null.
   */
  protected T target;

  /**
   * Kept so the click listener can be removed after btnSearchSearch itself has been nulled.
   */
  private View buttonView;

  public SearchGoodsFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One findRequiredView call feeds both the typed field and the listener, so both refer to the
    // same view instance.
    View view = finder.findRequiredView(source, R.id.btn_search_search, "field 'btnSearchSearch' and method 'onClick'");
    target.btnSearchSearch = finder.castView(view, R.id.btn_search_search, "field 'btnSearchSearch'", Button.class);
    buttonView = view;
    // Debounced clicks go to onClick, which checks the keyword and schedules the search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.llHead = finder.findRequiredViewAsType(source, R.id.ll_head_goods, "field 'llHead'", LinearLayout.class);
    target.lvSearchGoods = finder.findRequiredViewAsType(source, R.id.lv_search_goods, "field 'lvSearchGoods'", ListView.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MProgressBar.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    target.srlSearchGoods = finder.findRequiredViewAsType(source, R.id.srl_search_goods, "field 'srlSearchGoods'", SwipeRefreshLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.btnSearchSearch = null;
    target.llHead = null;
    target.lvSearchGoods = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.progress = null;
    target.tvLoad = null;
    target.loadView = null;
    target.srlSearchGoods = null;
    target.emptyView = null;

    // Detaching the listener releases its captured reference to target before this object drops
    // its own.
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
