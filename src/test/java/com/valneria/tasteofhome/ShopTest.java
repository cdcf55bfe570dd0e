package com.valneria.tasteofhome;

import android.content.Context;
import android.os.Looper;

import com.easemob.chat.EMChatManager;
import com.valneria.tasteofhome.app.ActivityStackManager;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.SeasonManager;
import com.valneria.tasteofhome.comment.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.smssdk.SMSSDK;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the replacement shop server runs once per JVM and starts each test from
 * its data file; the app points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected ShopServer server;
    protected Context context;

    @Before
    public void startShop() {
        server = ShopServer.shared();
        server.pointApp();
        server.reset();
        context = RuntimeEnvironment.getApplication();
        ActivityStackManager.getInstance().exitApp();
        EMChatManager.getInstance().reset();
        System.clearProperty("tasteofhome.location");
        // The app's singletons outlive a test's application: start each test afresh.
        ReflectionHelpers.setStaticField(UserLocation.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        ReflectionHelpers.setStaticField(SeasonManager.class, "instance", null);
        SeasonManager.getInstance(context);
        // Screens of earlier tests stay subscribed to events and SMS answers.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.<List<?>>getStaticField(SMSSDK.class, "handlers").clear();
        // ButterKnife ignores clicks until its posted re-enable runs; don't let a test end in that state.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds (10 s at most).
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The server's row, failing the test when there is none.
     */
    protected static <T> T found(T row, String message) {
        if (row == null) {
            throw new AssertionError(message);
        }
        return row;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the demo user in at the server and keeps the session the way the login screen does.
     */
    protected LoginUser loginAsDemoUser() throws Exception {
        OkHttpClient client = new OkHttpClient();
        String login = post(client, ApiUrls.accountUrl, "method", "login",
                "phone", ShopServer.DEMO_PHONE, "pass", ShopServer.DEMO_PASS);
        LoginUser user = JsonParser.parseUser(login);
        String info = post(client, ApiUrls.accountUrl, "method", "getInfo",
                "userID", user.getUserId(), "userToken", user.getUserToken());
        JsonParser.fillUserInfo(user, info);
        user.setPhone(ShopServer.DEMO_PHONE);
        user.setPassword(ShopServer.DEMO_PASS);
        PrefsUtil.saveUser(user, context);
        PrefsUtil.putInt(context, "level", 3);
        PrefsUtil.putBoolean(context, "isLogined", true);
        return user;
    }

    private static String post(OkHttpClient client, String url, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        return client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
    }
}
