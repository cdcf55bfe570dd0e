package com.valneria.tasteofhome.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valneria.tasteofhome.R;

/**
 * Base of the fragments with a paged list and a "loading / all loaded" footer.
 * loadState: -1 first load, 0 refreshing, 1 refresh failed, 2 loading more, 3 more failed,
 * 4 all loaded, 5 more available. footerAdded: the subclasses keep "visible to the user" in it.
 */
public class BaseListFragment extends BaseFragment {

    protected boolean footerAdded = false;

    protected View footerView;
    protected View footerProgress;
    protected TextView footerText;

    public BaseListFragment() {
        loadState = -1;
    }

    /**
     * Adds the footer to the list; call it before setAdapter.
     */
    protected void addListFooter(ListView list, boolean hideDivider) {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer, list, false);
        footerView.findViewById(R.id.footer_divider).setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        footerProgress = footerView.findViewById(R.id.pb_footer);
        footerText = (TextView) footerView.findViewById(R.id.tv_footer);
        list.addFooterView(footerView);
    }

    protected void showLoadingFooter() {
        if (footerView != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loading);
        }
    }

    protected void showLoadedAllFooter() {
        if (footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerText.setText(R.string.loading_full);
        }
    }
}
