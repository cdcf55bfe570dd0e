package com.valneria.tasteofhome.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.MessageActivity;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.util.PermissionUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ShareUtil;
import com.valneria.tasteofhome.comment.util.ToastUtil;

/**
 * Base of the app's screens: toasts, keyboard, permission requests, the title bar's back and more
 * buttons, and the chosen area that the goods requests send.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Page number of paged lists, counted from 1.
     */
    public int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().push(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The title bar's back button; a screen that binds its own click replaces this one.
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().finishActivity(this);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(this, resId);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    public void showLongToast(int resId) {
        ToastUtil.showLongToast(this, resId);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks for permissions that are missing, after the rationale when the system says to show it.
     * The answer arrives in onRequestPermissionsResult.
     */
    public void checkPermissionAndRequest(final String[] permissions, String rationale, final int requestCode) {
        if (PermissionUtils.shouldShowRationale(permissions, this)) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.label_cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * The title bar's more button opens a menu: home, messages, share.
     */
    public void initPopupMenu() {
        final View more = findViewById(R.id.iv_more);
        if (more == null) {
            return;
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(BaseActivity.this, more);
                popup.getMenu().add(0, 0, 0, R.string.menu_home);
                popup.getMenu().add(0, 1, 1, R.string.menu_message);
                popup.getMenu().add(0, 2, 2, R.string.menu_share);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == 0) {
                            MainActivity.start(BaseActivity.this);
                        } else if (item.getItemId() == 1) {
                            startActivity(new Intent(BaseActivity.this, MessageActivity.class));
                        } else {
                            ShareUtil.share(BaseActivity.this);
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * The province of the chosen area (sent as "province").
     */
    public String getUserProvince() {
        return areaProvince();
    }

    /**
     * The city of the chosen area (sent as "city").
     */
    public String getUserCity() {
        return areaCity();
    }

    /**
     * The county of the chosen area (sent as "county").
     */
    public String getUserCounty() {
        return areaCounty();
    }

    /**
     * The area last picked (search tab, a goods' city, a chosen hometown); else, in hometown mode
     * ("level" 3), the saved hometown; else the located one. Choosing a mode clears the pick.
     */
    static String[] area() {
        UserLocation location = UserLocation.getInstance();
        Context ctx = AppCtx.getAppContext();
        String[] home = {PrefsUtil.getString2(ctx, "province", ""), PrefsUtil.getString2(ctx, "city", ""), PrefsUtil.getString2(ctx, "county", "")};
        String[] picked = {location.getTownship(), location.getCommunity(), location.getAddress()};
        if (!TextUtils.isEmpty(picked[0])) {
            return picked;
        }
        if (PrefsUtil.getInt2(ctx, "level", 2) == 3 && !TextUtils.isEmpty(home[0])) {
            return home;
        }
        return new String[]{location.getProvince(), location.getCity(), location.getDistrict()};
    }

    static String areaProvince() {
        return area()[0];
    }

    static String areaCity() {
        return area()[1];
    }

    static String areaCounty() {
        return area()[2];
    }
}
