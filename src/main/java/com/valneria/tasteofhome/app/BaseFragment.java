package com.valneria.tasteofhome.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valneria.tasteofhome.comment.util.ToastUtil;

/**
 * Base of the app's fragments. rootView is kept across view re-creation; loading marks that the
 * views were set up once.
 */
public class BaseFragment extends Fragment {

    protected View rootView;
    protected boolean loading = false;
    protected boolean firstLoad = true;
    protected boolean isLoaded = false;
    protected boolean visible = false;
    protected int loadState = 0;
    protected int pageStep = 1;

    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(getActivity(), resId);
    }

    public void hideKeyboard() {
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * These three give the chosen area's province, city and county.
     */
    public String getUserProvince() {
        return BaseActivity.areaProvince();
    }

    public String getUserCity() {
        return BaseActivity.areaCity();
    }

    public String getUserCounty() {
        return BaseActivity.areaCounty();
    }
}
