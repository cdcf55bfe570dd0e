/*
 * Fills the view fields of a SearchCitysFragment from its layout and sends clicks on the search
 * button to the fragment's onClick, then clears all of it on unbind. The constructor does every
 * lookup through the Butter Knife Finder, and its required lookups fail when an id is absent from
 * the source layout. unbind reverses the bindings and may run only once: it nulls target, so a
 * second call throws.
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
import com.valneria.tasteofhome.comment.widgets.search.Sidebar;

public class SearchCitysFragment_Unbinder<T extends SearchCitysFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept apart from the typed btnSearchSearch field so unbind can still detach the listener after
   * that field has been nulled.
   */
  private View buttonView;

  public SearchCitysFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MProgressBar.class);
    target.tvLoad = finder.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    // The button is found once as a plain View and then cast, so one reference serves the Button
    // field, the listener and buttonView; the description names both field and method so an error
    // for a missing view points at both.
    View view = finder.findRequiredView(source, R.id.btn_search_search, "field 'btnSearchSearch' and method 'onClick'");
    target.btnSearchSearch = finder.castView(view, R.id.btn_search_search, "field 'btnSearchSearch'", Button.class);
    buttonView = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", SwipeRefreshLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llHeader = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.floatingHeader = finder.findRequiredViewAsType(source, R.id.floating_header, "field 'floatingHeader'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    target.srlSearchCity = finder.findRequiredViewAsType(source, R.id.srl_search_city, "field 'srlSearchCity'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEmpty = null;
    target.tvEmpty = null;
    target.progress = null;
    target.tvLoad = null;
    target.loadView = null;
    target.btnSearchSearch = null;
    target.emptyView = null;
    target.etSearch = null;
    target.llHeader = null;
    target.list = null;
    target.floatingHeader = null;
    target.sidebar = null;
    target.srlSearchCity = null;

    // Removing the listener releases the anonymous class, which captures target, from the button.
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
