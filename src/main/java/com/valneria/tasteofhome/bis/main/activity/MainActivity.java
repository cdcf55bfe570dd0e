/*
 * Hosts the app's four-tab main screen and connects it to chat, location and network services.
 * onCreate either sends a restored removed-account or conflict session to login, or it registers
 * chat connection and message listeners, binds views, subscribes to EventBus, builds the tabs and
 * starts location. Chat disconnects become EventBus events. A conflict event relaunches this
 * activity with a conflict extra, which onNewIntent turns into a logout dialog, as does a conflict
 * code from the profile refresh. Incoming messages bump per-kind unread counters in preferences,
 * and the first usable location fix is stored in UserLocation and announced. onDestroy undoes the
 * registrations and then calls ActivityStackManager.exitApp.
 */
package com.valneria.tasteofhome.bis.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.ActivityStackManager;
import com.valneria.tasteofhome.app.AppCtx;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.cart.CartFragment;
import com.valneria.tasteofhome.bis.customer.CustomerManager;
import com.valneria.tasteofhome.bis.home.HomeFragment;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.search.SearchFragment;
import com.valneria.tasteofhome.bis.user.UserFragment;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.event.BooleanEvent;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.event.EmptyEvent;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LocationHelper;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PermissionUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 主页面，从这里进入各个Tab界面
 */
public class MainActivity extends BaseActivity {


    /**
     * Assigned by MainActivityUnbinder during ButterKnife.bind in onCreate and set back to null on
     * unbind, so it is only usable between the two.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;

    /**
     * Filled from R.array.array_tabs in initTabs and indexed in step with tabIcons, so the
     * resource needs at least as many entries as tabIcons or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles;

    /**
     * Position i here, in tabFragments and in tabTitles describes the same tab; the length of this
     * array sets how many tabs are built.
     */
    private int[] tabIcons = {R.drawable.ic_tab_home, R.drawable.ic_tab_search, R.drawable.ic_tab_cart,
            R.drawable.ic_tab_user};

    /**
     * FragmentTabHost instantiates these classes itself; index 1 is the tab the denied-location
     * dialog switches to.
     */
    private Class[] tabFragments = {
            HomeFragment.class, SearchFragment.class, CartFragment.class,
            UserFragment.class
    };


    /**
     * Both permissions must be granted before locationHelper.start runs; a partial grant goes
     * through the request path.
     */
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest
            .permission.ACCESS_COARSE_LOCATION};
    /**
     * Routes the permission result back to the location branch of onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 103;
    private LocationHelper locationHelper;
    /**
     * Accepts a fix only when it is non-null, its type code is not 167, and latitude and longitude
     * are not both Double.MIN_VALUE; anything else is ignored and the helper keeps running.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != 167 &&
                    (location.getLatitude() != location.getLongitude() || location.getLatitude() != Double.MIN_VALUE)) {
                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();
                // Missing address parts become empty strings, so the equals check below and
                // UserLocation never see null.
                if (TextUtils.isEmpty(province)) {
                    province = "";
                }
                if (TextUtils.isEmpty(city)) {
                    city = "";
                }
                if (TextUtils.isEmpty(district)) {
                    district = "";
                }
                // Example: province "A", city "A", district "B" ends as city "B", district "".
                // When all three are empty the swap still runs and leaves everything empty.
                if (province.equals(city)) {
                    //保证直辖市的district为空，city为区
                    city = district;
                    district = "";
                }
                UserLocation.getInstance().setProvince(province);
                UserLocation.getInstance().setCity(city);
                UserLocation.getInstance().setDistrict(district);
                UserLocation.getInstance().setLocationEnabled(true);
                // Stopping after the first accepted fix means UserLocation is written once per
                // start; a fresh fix needs another start call.
                locationHelper.stop();
                // Subscribers learn through BooleanEvent(true) that UserLocation now holds a
                // location.
                EventBus.getDefault().post(new BooleanEvent(true));
            }
        }
    };
    /**
     * Points at the last MainActivity whose onCreate took the normal path; it is static, so it can
     * be reached without a reference to the activity.
     */
    public static MainActivity instance;
    private LoginUser userInfo;
    /**
     * Built on the first conflict and reused for later ones.
     */
    private MaterialDialog.Builder conflictDialog;
    /**
     * True while the conflict dialog is up; onNewIntent checks it so repeated conflict intents do
     * not stack dialogs, and the OK button clears it.
     */
    private boolean conflictDialogShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored bundle flagged account_removed logs out and goes to login; all setup below is
        // skipped, so this instance registers no listeners, views or EventBus subscription.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            CustomerManager.getInstance().logout(true, null);
            finish();
            startActivity(new Intent(this, LoginAcivity.class));
        } else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginAcivity.class));
        } else {
            CustomerManager.getInstance().addActivity(this);
            // Built here rather than at field initialization, so only instances on the normal path
            // create and register chat listeners.
            connectionListener = new EMConnectionListener() {

                @Override
                public void onDisconnected(int error) {
                    // Only these two codes react, and both go through EventBus; the ContextHolder
                    // subscriber runs on the main thread through ThreadMode.MAIN.
                    if (error == -1023) {
                        // 显示帐号已经被移除
                        EventBus.getDefault().post(new CodeEvent(1));
                    } else if (error == -1014) {
                        // 帐号在其他设备登录
                        EventBus.getDefault().post(new ContextHolder(getApplicationContext()));
                    }
                }

                @Override
                public void onConnected() {
                    CustomerManager.getInstance().onConnected();
                }
            };
            messageListener = new EMEventListener() {
                @Override
                public void onEvent(EMNotifierEvent event) {
                    // Stays null when the event data is not an EMMessage.
                    EMMessage message = null;
                    if (event.getData() instanceof EMMessage) {
                        message = (EMMessage) event.getData();
                    }
                    switch (event.getEvent()) {
                        case EventNewMessage:
                        case EventOfflineMessage:
                            // Stays -1 when the type attribute is missing or unreadable, which
                            // matches no counter case.
                            int msgType = -1;
                            try {
                                msgType = message.getIntAttribute("type");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // With the isPush preference off (default true) the type is forced to
                            // 0, so no counter is bumped, but the EmptyEvent and notifier calls
                            // below still run.
                            boolean isPush = PrefsUtil.getBoolean2(MainActivity.this, "isPush", true);
                            if (!isPush) {
                                msgType = 0;
                            }
                            LogUtils.logDebug("msg" + msgType + "++++" + isPush + message.toString());
                            switch (msgType) {
                                case 1: {//系统通知
                                    // Each counter is a decimal string in preferences: it is read
                                    // with default "0", parsed, incremented and written back, so a
                                    // stored "2" becomes "3".
                                    PrefsUtil.putString(MainActivity.this, "system", (Integer
                                            .parseInt(PrefsUtil.getString2(MainActivity.this, "system", "0")) + 1) +
                                            "");
                                    break;
                                }
                                case 3: {//配送通知
                                    PrefsUtil.putString(MainActivity.this, "deliver", (Integer
                                            .parseInt(PrefsUtil.getString2(MainActivity.this, "deliver", "0")) + 1) +
                                            "");
                                    break;
                                }
                                case 4: {//商家通知
                                    PrefsUtil.putString(MainActivity.this, "bussiness", (Integer
                                            .parseInt(PrefsUtil.getString2(MainActivity.this, "bussiness", "0")) + 1) +
                                            "");
                                    break;
                                }
                            }
                            // Posted for every new or offline message after any counter update, so
                            // subscribers read the updated counts.
                            EventBus.getDefault().post(new EmptyEvent());
                            CustomerManager.getInstance().getNotifier().onNewMsg(message);
                            break;
                        case EventDeliveryAck:
                            message.setDelivered(true);
                            break;
                        case EventReadAck:
                            message.setAcked(true);
                            break;
                        case EventConversationListChanged:
                            break;
                    }
                }
            };
            // Only new, offline and conversation-list events are subscribed to.
            EMChatManager.getInstance().addConnectionListener(connectionListener);
            EMChatManager.getInstance().registerEventListener(messageListener,
                    new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event
                            .EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged});
            setContentView(R.layout.activity_main);
            // Must run before initTabs, which uses the bound tabhost.
            ButterKnife.bind(this);
            // Needed for the ContextHolder subscriber below; onDestroy unregisters it.
            EventBus.getDefault().register(MainActivity.this);
            instance = MainActivity.this;
            initTabs();
            startLocation();
        }
    }

    private void initTabs() {
        tabTitles = getResources().getStringArray(R.array.array_tabs);
        // setup must come before addTab; tab content goes into android.R.id.tabcontent.
        tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        for (int i = 0; i < tabIcons.length; i++) {
            TabHost.TabSpec spec = tabhost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabhost.addTab(spec, tabFragments[i], null);
        }
        // The profile refresh runs only with a network and a logged-in user; userInfo is loaded
        // from preferences first because it is passed to JsonParser.fillUserInfo along with the
        // reply.
        if (!NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            showToast(R.string.network_isnot_available);
        } else if (PrefsUtil.isLogined(this)) {
            userInfo = PrefsUtil.getUser(MainActivity.this);
            fetchUserInfo();
        }
    }

    /**
     * Inflates one tab indicator holding the icon and title for the given position.
     */
    private View createTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.tab_hostcontent, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab);
        // Wrapping lets DrawableCompat apply the tab_text_color_selector tint list, so the icon
        // color follows the tab's state.
        Drawable des = DrawableCompat.wrap(ContextCompat.
                getDrawable(this, tabIcons[position]));
        DrawableCompat.setTintList(des, ContextCompat.getColorStateList(this, R.color.tab_text_color_selector));
        imageView.setImageDrawable(des);
        TextView textView = (TextView) view.findViewById(R.id.btn_tab);
        textView.setText(tabTitles[position]);
        return view;
    }


    private void fetchUserInfo() {
        // Sends the stored userID and userToken, or empty strings if they are absent, and tags the
        // request with this activity.
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(MainActivity.this)
                .addParams("method", "getInfo")
                .addParams("userID", PrefsUtil.getString2(MainActivity.this,
                        "userID",
                        ""))
                .addParams("userToken", PrefsUtil.getString2(MainActivity.this,
                        "userToken",
                        ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    // Code 1 saves the refreshed profile, and -100 opens the conflict dialog;
                    // other codes and network errors change nothing.
                    public void handleResponse(String response) {
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            userInfo = JsonParser.fillUserInfo(userInfo, response);
                            PrefsUtil.saveUser(userInfo, MainActivity.this);
                        } else if (code == -100) {
                            //账号在别处登录
                            showConflictDialog();
                        }
                    }
                });
    }

    private void showConflictDialog() {
        // Logout and clearing the stored user happen before anything visual, so the session ends
        // even when the activity is finishing and no dialog appears.
        CustomerManager.getInstance().logout(false, null);
        PrefsUtil.clearUser(this);
        EventBus.getDefault().post(new CodeEvent(1));
        // An exception from building or showing the dialog is printed and swallowed before
        // conflictDialogShown is set, so the flag stays false.
        if (!isFinishing()) {
            try {
                if (conflictDialog == null) {
                    conflictDialog = new MaterialDialog.Builder(this)
                            .title(R.string.connect_title)
                            .content(R.string.connect_conflict)
                            .positiveText(R.string.label_ok)
                            .positiveColorRes(R.color.colorPrimary)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    conflictDialogShown = false;
                                    LoginAcivity.start(MainActivity.this);
                                }
                            });
                }
                conflictDialog.show();
                conflictDialogShown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Assigned only on the normal onCreate path and stays null otherwise.
     */
    protected EMEventListener messageListener = null;
    private EMConnectionListener connectionListener;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A conflict intent shows the dialog only if one is not already up; every new intent,
        // conflict or not, also returns the user to the first tab.
        if (intent.getBooleanExtra("conflict", false) && !conflictDialogShown) {
            showConflictDialog();
        }
        if (tabhost.getCurrentTab() != 0) {
            tabhost.setCurrentTab(0);
        }
    }


    /**
     * Reached when the connection listener reports a login elsewhere. It relaunches MainActivity
     * from the given application context, which needs FLAG_ACTIVITY_NEW_TASK, with conflict set so
     * that onNewIntent shows the dialog when the intent reaches a running instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContextHolder contextHolder) {

        android.content.Intent intent = new Intent(contextHolder.getContext(), MainActivity.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        contextHolder.getContext().startActivity(intent);
    }

    /**
     * Switches only when the index differs from the current tab; indexes follow tabFragments
     * order.
     */
    public void selectTab(int index) {
        if (tabhost.getCurrentTab() != index) {
            tabhost.setCurrentTab(index);
        }
    }

    /**
     * The listener and default options are set before start; without permissions, start waits
     * until onRequestPermissionsResult sees a full grant.
     */
    private void startLocation() {
        //初始化定位
        locationHelper = ((AppCtx) getApplication()).locationHelper;
        locationHelper.addLocationListener(locationListener);
        locationHelper.setOption(locationHelper.getDefaultOption());
        if (PermissionUtils.hasAllPermissions(locationPermissions, this)) {
            locationHelper.start();
        } else {
            checkPermissionAndRequest(locationPermissions, getString(R.string.rationale_location_permission),
                    REQUEST_LOCATION_PERMISSION_CODE);
        }
    }

    /**
     * Starts with no extras, so on an existing instance onNewIntent only resets the tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Any denied permission shows a non-cancelable dialog whose OK moves to tab 1; other
        // request codes go to BaseActivity.
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            if (PermissionUtils.allGranted(grantResults)) {
                locationHelper.start();
            } else {
                new MaterialDialog.Builder(this)
                        .content("定位未开启，请在搜索页面选择开通城市")
                        .positiveText(R.string.label_ok).positiveColorRes(R.color.colorPrimary)
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                tabhost.setCurrentTab(1);
                            }
                        }).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Toast exitToast;
    /**
     * Starts at 0, so the first press is always more than 2000 ms later and creates exitToast; the
     * else branch therefore never sees a null toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 shows the toast and records 10000; a second press at 11500
        // (1500 ms later) cancels it and exits, while one at 12500 starts a new window instead.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            if (exitToast == null) {
                exitToast = Toast.makeText(MainActivity.this, "再按一次，退出乡味汇", Toast.LENGTH_SHORT);
            }
            exitToast.show();
        } else {
            exitToast.cancel();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step undoes a registration from onCreate's normal path, and exitApp runs last, also
        // after a login-redirect finish.
        EMChatManager.getInstance().unregisterEventListener(messageListener);
        CustomerManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        // A restored account-removed or conflict state finishes before the location helper is set.
        if (locationHelper != null) {
            locationHelper.removeLocationListener(locationListener);
        }
        ActivityStackManager.getInstance().exitApp();
    }
}
