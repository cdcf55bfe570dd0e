/*
 * Drives the account flows against the shop server: registration with an area pick and an SMS
 * code, refusal of a phone that is already registered, password login and its input checks, and a
 * password reset followed by a login. Each test opens screens with StartTest's open/openNext
 * helpers, fills and taps views, and reads the latest toast. It then checks the server's user
 * record, the login flag and token in PrefsUtil, and the chat manager's current user. SMS codes
 * are read back from the newest "SMSSDK" log line, so askCode has to run before smsCode for the
 * same phone.
 */
package com.valneria.tasteofhome.bis.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.login.activity.ForgetActivity;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.login.activity.RegisterActivity;
import com.valneria.tasteofhome.bis.main.StartTest;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.AreaChooseActivity;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import shopserver.ShopServer;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends StartTest {

    /** The account tab of the main screen. */
    private View accountTab() {
        // Tab index 3 is the fourth tab, which MainActivityTest expects to hold UserFragment. The
        // tests keep this view and read it again after other screens finish, so it shows what the
        // still-open main screen updated.
        return openTab(open(MainActivity.class, null), 3).getView();
    }

    /** The code the SMS stand-in sent to the phone. */
    private static String smsCode(String phone) {
        // Only the newest entry under the tag is read, so the code must have been requested just
        // before; an empty log throws here instead of failing an assertion.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg.startsWith("code for " + phone + ": "));
        // The code is whatever follows the last space, e.g. "code for 13612345678: 4821" gives
        // "4821"; the prefix check above ties it to this phone.
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    /**
     * Types the phone, taps the send-code button and requires the "code sent" toast, so a fresh
     * log line exists for smsCode.
     */
    private void askCode(Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.btn_code);
        assertEquals("验证码已发送", toast());
    }

    @Test
    public void registerWithAreaAndSmsCodeThenLoggedIn() {
        View account = accountTab();
        click(account.findViewById(R.id.btn_register));
        RegisterActivity register = openNext(RegisterActivity.class);

        // The register screen starts the area picker, which is confirmed with its default choice.
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are handed back with receiveResult.
        click(register, R.id.ll_address);
        Intent pick = nextStarted();
        AreaChooseActivity area = open(AreaChooseActivity.class, pick);
        click(area, R.id.btn_confirm);
        shadowOf(register).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        Intent chosen = shadowOf(area).getResultIntent();
        // When the picked county equals the _empty string resource, both the address line and the
        // stored user are expected to carry an empty county; the address is province, city and
        // county joined by single spaces.
        String county = chosen.getStringExtra("county").equals(register.getString(R.string._empty))
                ? "" : chosen.getStringExtra("county");
        assertEquals(chosen.getStringExtra("province") + " " + chosen.getStringExtra("city") + " " + county,
                text(register.getWindow().getDecorView(), R.id.tv_address));

        // a wrong code is refused
        askCode(register, "13612345678");
        // Prefixing "x" makes the code certain to differ from the sent one, and afterwards the
        // server must hold no user for the phone.
        type(register, R.id.et_code, "x" + smsCode("13612345678"));
        type(register, R.id.et_pass, "newuser_1");
        click(register, R.id.btn_register);
        assertEquals("验证码错误", toast());
        assertNull(server.state().userByPhone("13612345678"));

        // Only the code field is retyped; the password from the refused attempt stays in place.
        type(register, R.id.et_code, smsCode("13612345678"));
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        ShopState.User user = server.state().userByPhone("13612345678");
        assertEquals(chosen.getStringExtra("city"), user.city);
        assertEquals(county, user.county);
        assertEquals("登录成功", toast());
        assertTrue(PrefsUtil.isLogined(context));
        assertEquals(user.userID, EMChatManager.getInstance().getCurrentUser());
        // The account tab masks the phone, keeping the first three and last four digits:
        // 13612345678 becomes 136****5678.
        assertEquals("136****5678", text(account, R.id.tv_name));
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_login).getVisibility());
    }

    @Test
    public void registeringARegisteredPhoneIsRefused() {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.ll_address);
        // The picker's result is supplied directly with RESULT_OK and fixed extras; nextStarted
        // only consumes the picker intent.
        shadowOf(register).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent()
                .putExtra("province", "浙江省").putExtra("city", "温州市").putExtra("county", "鹿城区"));
        askCode(register, ShopServer.DEMO_PHONE);
        type(register, R.id.et_code, smsCode(ShopServer.DEMO_PHONE));
        type(register, R.id.et_pass, "another1");
        click(register, R.id.btn_register);
        // The refusal comes from the server, so the toast is awaited; the screen must stay open
        // and no login may be stored.
        waitFor(() -> "手机号已经注册".equals(toast()));
        assertFalse(register.isFinishing());
        assertFalse(PrefsUtil.isLogined(context));
    }

    @Test
    public void loginShowsTheUserInTheAccountTab() {
        View account = accountTab();
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_unLogined).getVisibility());
        click(account.findViewById(R.id.btn_login));
        LoginAcivity login = openNext(LoginAcivity.class);
        type(login, R.id.et_phone, ShopServer.DEMO_PHONE);
        type(login, R.id.et_pass, ShopServer.DEMO_PASS);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        ShopState.User user = server.state().userByPhone(ShopServer.DEMO_PHONE);
        // The token saved under "userToken" must be the one the server holds for the user.
        assertEquals(user.token, PrefsUtil.getString2(context, "userToken", ""));
        assertEquals(user.userID, EMChatManager.getInstance().getCurrentUser());
        assertEquals(user.name, text(account, R.id.tv_name));
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.ll_unLogined).getVisibility());
    }

    @Test
    public void loginRefusesBadInput() {
        LoginAcivity login = open(LoginAcivity.class, null);
        // Each row holds phone, password and expected toast: a number the app rejects as a phone,
        // an empty password, a password with a space and "!", and a well-formed wrong password
        // that only the server can reject. All four toasts differ, so a wait cannot pass on the
        // previous row's toast.
        String[][] cases = {
                {"12345678901", "demo123", login.getString(R.string.toast_phone_error)},
                {ShopServer.DEMO_PHONE, "", login.getString(R.string.toast_password_cannot_be_empty)},
                {ShopServer.DEMO_PHONE, "demo 123!", login.getString(R.string.toast_pass_error)},
                {ShopServer.DEMO_PHONE, "wrong123", "请检查账号密码，确保准确"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_phone, c[0]);
            type(login, R.id.et_pass, c[1]);
            click(login, R.id.btn_login);
            // The same screen is reused, and each row overwrites both fields before tapping.
            waitFor(() -> c[2].equals(toast()));
        }
        assertFalse(login.isFinishing());
        assertFalse(PrefsUtil.isLogined(context));
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        LoginAcivity login = open(LoginAcivity.class, null);
        click(login, R.id.btn_forget);
        ForgetActivity forget = openNext(ForgetActivity.class);
        askCode(forget, ShopServer.DEMO_PHONE);
        type(forget, R.id.et_code, smsCode(ShopServer.DEMO_PHONE));
        type(forget, R.id.et_pass, "fresh_pass9");
        type(forget, R.id.et_pass_again, "fresh_pass8");
        click(forget, R.id.btn_confirm);
        // A mismatch between the two new passwords is checked right after the tap, without
        // waiting.
        assertEquals("两次输入的密码不一致", toast());
        type(forget, R.id.et_pass_again, "fresh_pass9");
        click(forget, R.id.btn_confirm);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());

        // The reset screen finishes back onto the same login screen, which now accepts the new
        // password.
        type(login, R.id.et_phone, ShopServer.DEMO_PHONE);
        type(login, R.id.et_pass, "fresh_pass9");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(PrefsUtil.isLogined(context));
    }
}
