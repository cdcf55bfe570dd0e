package com.valneria.tasteofhome.app;

import android.view.View;
import android.widget.TextView;

import com.valneria.tasteofhome.R;

/**
 * Base of the screens with a pull-to-refresh, paged list and a "loading / all loaded" footer.
 * loadState: -1 first load, 0 refreshing, 1 refresh failed, 2 loading more, 3 more failed,
 * 4 all loaded, 5 more available. pageStep: the page to ask for, from 1.
 */
public class BaseSwipeActivity extends BaseActivity {

    public int loadState = -1;
    public int pageStep = 1;

    protected View footerView;
    protected View footerDivider;
    protected View footerProgress;
    protected TextView footerText;

    protected void initFooter() {
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerDivider = footerView.findViewById(R.id.footer_divider);
        footerProgress = footerView.findViewById(R.id.pb_footer);
        footerText = (TextView) footerView.findViewById(R.id.tv_footer);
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
