/*
 * Checks the main screen: its four tabs, how a location fix or a refused location permission is
 * handled, the session-conflict path to login, chat message counters and notifications, and the
 * double back press that leaves. A location fix is injected via the "tasteofhome.location" system
 * property as province, city and district separated by commas. Because UserLocation is a singleton
 * shared across tests, its area is cleared before each one. The conflict test makes the server's
 * token differ from the session's, then follows the restart intent the screen sends to itself.
 */
package com.valneria.tasteofhome.bis.main;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.CartFragment;
import com.valneria.tasteofhome.bis.home.HomeFragment;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.search.SearchFragment;
import com.valneria.tasteofhome.bis.user.UserFragment;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StartTest {

    /**
     * The UserLocation instance outlives a single test, so a city chosen earlier would otherwise
     * leak into the next test's checks.
     */
    @Before
    public void noChosenArea() {
        UserLocation location = UserLocation.getInstance();
        location.setTownship(null);
        location.setProvince(null);
        location.setCity(null);
        location.setDistrict(null);
    }

    private void grantLocation() {
        // Both fine and coarse location are granted on the application, so the screen's permission
        // check passes without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void eachTabOpensItsScreen() {
        MainActivity main = open(MainActivity.class, null);
        // The R.array.array_tabs titles must number four to match the four fragment classes; each
        // tab's fragment is tagged with its title.
        String[] titles = main.getResources().getStringArray(R.array.array_tabs);
        Class<?>[] screens = {HomeFragment.class, SearchFragment.class, CartFragment.class, UserFragment.class};
        assertEquals(4, titles.length);
        for (int i = 0; i < 4; i++) {
            Fragment tab = openTab(main, i);
            assertEquals(titles[i], tab.getTag());
            assertTrue(screens[i].isInstance(tab));
            assertTrue(tab.isVisible());
        }
    }

    @Test
    public void locationFixShowsOnHomeScreen() {
        grantLocation();
        System.setProperty("tasteofhome.location", "浙江省,杭州市,西湖区");
        MainActivity main = open(MainActivity.class, null);
        idle();
        // The fix stores the city in UserLocation, while the home tab's location label shows the
        // district.
        assertEquals("杭州市", UserLocation.getInstance().getCity());
        assertEquals("西湖区", text(openTab(main, 0).getView(), R.id.tv_location));

        // a municipality: its district becomes the city
        System.setProperty("tasteofhome.location", "北京市,北京市,朝阳区");
        // This second main screen is not idled explicitly; start already idles after setup, which
        // is enough for the fix to be stored.
        open(MainActivity.class, null);
        assertEquals("北京市", UserLocation.getInstance().getProvince());
        assertEquals("朝阳区", UserLocation.getInstance().getCity());
    }

    @Test
    public void refusedLocationShowsDialogLeadingToSearchTab() {
        MainActivity main = open(MainActivity.class, null);
        // The denial is delivered with the exact permissions the screen asked for, both marked
        // denied, and the request code the screen is expected to use.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        main.onRequestPermissionsResult(103, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("定位未开启，请在搜索页面选择开通城市", dialog.getContentView().getText().toString());
        assertEquals(main.getString(R.string.label_ok), dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        // The dialog's positive button moves the tab host to index 1, the search tab.
        click(dialog.getActionButton(DialogAction.POSITIVE));
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof SearchFragment);
    }

    @Test
    public void replyMinus100ShowsConflictDialogLeadingToLogin() throws Exception {
        loginAsDemoUser();
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MainActivity main = controller.get();
        idle();
        // the demo user logs in on another device: this session's token is no longer valid
        server.state().userByPhone(ShopServer.DEMO_PHONE).token = "another-device";
        // Opening the cart tab (index 2) makes a request with the stale token; the screen is
        // expected to restart itself with a "conflict" extra.
        openTab(main, 2);
        Intent conflict = nextStarted();
        assertEquals(MainActivity.class.getName(), conflict.getComponent().getClassName());
        assertTrue(conflict.getBooleanExtra("conflict", false));
        // newIntent delivers the restart to the running screen, as the system does for an activity
        // that is already on top.
        controller.newIntent(conflict);
        idle();

        // Handling the conflict clears the local login before the dialog is shown.
        assertFalse(PrefsUtil.isLogined(main));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.connect_conflict), dialog.getContentView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));
        openNext(LoginAcivity.class);

        // restored in the conflict state, it goes to login at once and closes without a crash
        Bundle saved = new Bundle();
        saved.putBoolean("isConflict", true);
        // Built outside start, this controller is not in StartTest's list of opened screens, so it
        // is destroyed here by hand.
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).create(saved);
        assertTrue(restored.get().isFinishing());
        assertEquals(LoginAcivity.class.getName(), nextStarted().getComponent().getClassName());
        restored.destroy();
    }

    @Test
    public void chatMessagesAddToTheCountersAndAreNotified() throws Exception {
        loginAsDemoUser();
        MainActivity main = open(MainActivity.class, null);
        // Each message's "type" attribute selects a counter: 1 goes to "system", 3 to "deliver"
        // and 4 to "bussiness"; the two type-3 messages give "2".
        receive("admin", 1, "系统维护通知");
        receive("admin", 3, "您的包裹已发出");
        receive("admin", 3, "您的包裹已签收");
        receive("shop301", 4, "新品上架");
        assertEquals("1", PrefsUtil.getString2(main, "system", "0"));
        assertEquals("2", PrefsUtil.getString2(main, "deliver", "0"));
        assertEquals("1", PrefsUtil.getString2(main, "bussiness", "0"));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first listed notification carries the text of the last message received.
        assertEquals("新品上架", shadowOf(shadowOf(notifications).getAllNotifications().get(0))
                .getContentText().toString());

        // with push turned off, nothing is counted
        PrefsUtil.putBoolean(main, "isPush", false);
        // With "isPush" false, another type-1 message leaves "system" at "1".
        receive("admin", 1, "系统维护通知");
        assertEquals("1", PrefsUtil.getString2(main, "system", "0"));
    }

    /**
     * Builds an incoming text message with an int "type" attribute, passes it to the chat manager
     * as received, and idles so the listeners' work on the main looper runs.
     */
    private void receive(String from, int type, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setAttribute("type", type);
        message.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().receiveMessage(message);
        idle();
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = open(MainActivity.class, null);
        // The first press only shows the "press again to exit" toast; the second, with no time
        // passing between them, finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次，退出乡味汇", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
