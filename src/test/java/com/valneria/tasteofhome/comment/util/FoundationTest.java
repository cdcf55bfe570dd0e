/*
 * Checks the helpers the app's work rests on. JsonParser reads replies and falls back on broken or
 * partial ones. PrefsUtil saves the session, and clearUser drops it while other flags stay.
 * UserLocation fills each empty area field on its own. SeasonManager stores reminders by goods id.
 * AlarmUtil times a reminder from a goods start time. Everything runs under Robolectric against
 * the application context. UserLocation and SeasonManager are shared singletons, so the tests undo
 * what they set.
 */
package com.valneria.tasteofhome.comment.util;

import android.app.AlarmManager;
import android.content.Context;

import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.greenDao.Season;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.bean.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs rest on: reply parsing, the stored session, the located area, the reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void repliesAreParsedWithTheirDefaults() {
        // userID arrives as the number 7 and is read back as the string "7".
        String reply = "{\"code\":1,\"context\":\"ok\",\"data\":{\"userID\":7,\"userToken\":\"t\",\"userPass\":\"p\"}}";
        assertEquals(1, JsonParser.getCode(reply));
        assertEquals("ok", JsonParser.getContext(reply));
        LoginUser user = JsonParser.parseUser(reply);
        assertEquals("7", user.getUserId());
        assertEquals("p", user.getUserPass());
        // A broken body: code -1, the server-error text, no data, no user.
        assertEquals(-1, JsonParser.getCode("<html>"));
        assertEquals("服务器内部错误", JsonParser.getContext("<html>"));
        // A reply without data gives an empty string, not null.
        assertEquals("", JsonParser.getData("{\"code\":1}"));
        // A data object carrying only a userID yields no user at all.
        assertNull(JsonParser.parseUser("{\"code\":1,\"data\":{\"userID\":\"1\"}}"));
        String info = "{\"code\":1,\"data\":{\"name\":\"\",\"photo\":\"http://x/null\",\"sex\":1,"
                + "\"province\":\"浙江省\",\"city\":\"温州市\",\"county\":\"\"}}";
        LoginUser filled = JsonParser.fillUserInfo(new LoginUser(), info);
        // A photo URL ending in "/null" is read as no avatar.
        assertNull(filled.getAvatar());
        assertEquals(1, filled.getSex());
        // Info lacking the sex and area fields makes fillUserInfo return null instead of a
        // half-filled user.
        assertNull(JsonParser.fillUserInfo(new LoginUser(), "{\"code\":1,\"data\":{\"name\":\"a\"}}"));
    }

    @Test
    public void theSessionIsSavedReadAndClearedButTheFlagsStay() {
        LoginUser user = new LoginUser();
        user.setUserId("9");
        user.setUserToken("tok");
        user.setNick("阿明");
        user.setSex(2);
        PrefsUtil.saveUser(user, context);
        PrefsUtil.putBoolean(context, "isLogined", true);
        PrefsUtil.putValue(context, "isEverOpened", true);
        PrefsUtil.putValue(context, "isPush", false);
        assertTrue(PrefsUtil.isLogined(context));
        assertEquals("阿明", PrefsUtil.getUser(context).getNick());
        assertEquals(2, PrefsUtil.getUser(context).getSex());

        // clearUser removes the saved user and the login flag, but isEverOpened and isPush keep
        // their values.
        PrefsUtil.clearUser(context);
        assertFalse(PrefsUtil.isLogined(context));
        // After clearing, getUser still returns an object, with an empty id rather than null.
        assertEquals("", PrefsUtil.getUser(context).getUserId());
        assertTrue(PrefsUtil.isEverOpened(context));
        assertFalse(PrefsUtil.isPush(context));
    }

    @Test
    public void theLocatedAreaFallsBackFieldByField() {
        // UserLocation is a singleton, so these settings outlive this test; the last two lines set
        // city and district back to null.
        UserLocation location = UserLocation.getInstance();
        location.setProvince(null);
        location.setCity("杭州市");
        location.setDistrict(null);
        // The fields fall back independently. With only the city set, the province and district
        // still come back as fallback values while the given city is kept.
        assertEquals("浙江省", location.getProvince());
        assertEquals("杭州市", location.getCity());
        assertEquals("平阳县", location.getDistrict());
        location.setCity(null);
        // A district that is set wins over the fallback, even with the city null.
        location.setDistrict("鹿城区");
        assertEquals("鹿城区", location.getDistrict());
        // A municipality: the city holds the district, the district stays empty.
        location.setCity("朝阳区");
        location.setDistrict("");
        assertEquals("", location.getDistrict());
        location.setCity(null);
        location.setDistrict(null);
    }

    @Test
    public void remindersAreStoredFoundAndDeleted() {
        // Both reminders are deleted at the end, so the store holds none of this test's ids
        // afterwards.
        SeasonManager.getInstance(context);
        SeasonManager.insertSeason(new Season("101", "杨梅"));
        SeasonManager.insertSeason(new Season("102", "枇杷"));
        assertEquals("杨梅", SeasonManager.getSeason("101").getGoodsTitle());
        // Deleting by one goods id leaves the other reminder in place.
        SeasonManager.delete("101");
        assertNull(SeasonManager.getSeason("101"));
        assertEquals("枇杷", SeasonManager.getSeason("102").getGoodsTitle());
        SeasonManager.delete("102");
    }

    @Test
    public void theAlarmGoesThreeMinutesBeforeTheStartOrAtTheStart() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        String pattern = "yyyy-MM-dd HH:mm";
        // The start is formatted to the minute, so parseDate gives its exact millisecond value.
        // With the start an hour ahead, the alarm lands 180,000 ms (three minutes) earlier; for
        // example, a 10:00 start rings at 09:57.
        String later = DateUtils2.formatDate(System.currentTimeMillis() + 3600_000L, pattern);
        AlarmUtil.scheduleAlarm(new GoodsBean(later, later, "201", "春笋"));
        assertEquals(DateUtils2.parseDate(later, pattern) - 180_000L, alarms.getNextScheduledAlarm().triggerAtTime);

        // Cancelling by goods id removes the pending alarm.
        AlarmUtil.cancelAlarm("201");
        assertNull(alarms.getNextScheduledAlarm());
        // A start about a minute ahead is within the three-minute lead, so the alarm is set for
        // the start itself rather than a time already past.
        String soon = DateUtils2.formatDate(System.currentTimeMillis() + 60_000L, pattern);
        AlarmUtil.scheduleAlarm(new GoodsBean(soon, soon, "202", "杨梅"));
        assertEquals(DateUtils2.parseDate(soon, pattern), alarms.getNextScheduledAlarm().triggerAtTime);
    }
}
