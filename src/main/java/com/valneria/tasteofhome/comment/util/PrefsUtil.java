/*
 * Reads and writes app flags and the logged-in user's profile in the default SharedPreferences.
 * saveUser sends each profile field through putValue, which picks a typed writer by the value's
 * runtime type. getUser reads the same keys back with defaults, and clearUser removes those keys
 * plus the login flag. Every writer opens its own editor and commits synchronously, so saveUser
 * performs one write per field.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valneria.tasteofhome.app.LoginUser;

public class PrefsUtil {

    public static SharedPreferences getSharedPrefs(Context cxt) {
        return PreferenceManager.getDefaultSharedPreferences(cxt);
    }

    private static SharedPreferences.Editor getEditor(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).edit();
    }

    /**
     * putValue skips a null field rather than removing it, so an earlier stored value for that key
     * survives the save.
     */
    public static void saveUser(LoginUser user, Context ctx) {
        putValue(ctx, "userID", user.getUserId());
        putValue(ctx, "userToken", user.getUserToken());
        putValue(ctx, "userPass", user.getUserPass());
        putValue(ctx, "password", user.getPassword());
        putValue(ctx, "nick", user.getNick());
        putValue(ctx, "avatar", user.getAvatar());
        putValue(ctx, "sex", user.getSex());
        putValue(ctx, "phone", user.getPhone());
        putValue(ctx, "address", user.getAddress());
        putValue(ctx, "province", user.getProvince());
        putValue(ctx, "city", user.getCity());
        putValue(ctx, "county", user.getCounty());
    }

    /**
     * Keys that were never saved come back as empty strings and sex as 0. The returned user is
     * therefore never null, even when nothing has been stored.
     */
    public static LoginUser getUser(Context ctx) {
        LoginUser user = new LoginUser();
        String userID = getString2(ctx, "userID", "");
        String userToken = getString2(ctx, "userToken", "");
        String userPass = getString2(ctx, "userPass", "");
        String password = getString2(ctx, "password", "");
        String nick = getString2(ctx, "nick", "");
        String avatar = getString2(ctx, "avatar", "");
        int sex = getInt2(ctx, "sex", 0);
        String phone = getString2(ctx, "phone", "");
        String address = getString2(ctx, "address", "");
        String province = getString2(ctx, "province", "");
        String city = getString2(ctx, "city", "");
        String county = getString2(ctx, "county", "");
        user.setUserId(userID);
        user.setUserToken(userToken);
        user.setUserPass(userPass);
        user.setPassword(password);
        user.setNick(nick);
        user.setAvatar(avatar);
        user.setSex(sex);
        user.setPhone(phone);
        user.setAddress(address);
        user.setProvince(province);
        user.setCity(city);
        user.setCounty(county);
        return user;
    }

    /**
     * These flags are written through putBoolean. isPush reads true until a false value has been
     * stored, while the other two default to false.
     */
    public static boolean isEverOpened(Context context) {
        return getBoolean2(context, "isEverOpened", false);
    }

    public static boolean isLogined(Context context) {
        return getBoolean2(context, "isLogined", false);
    }

    public static boolean isPush(Context context) {
        return getBoolean2(context, "isPush", true);
    }


    /**
     * Only null needs its own branch, since it matches no instanceof test. Types such as Double or
     * Short reach the else branch and throw an Error instead of returning false. Otherwise the
     * result is the commit outcome of the chosen writer.
     */
    public static boolean putValue(Context context, String key, Object value) {
        final boolean isValid;
        if (value instanceof String) {
            isValid = putString(context, key, (String) value);
        } else if (value instanceof Boolean) {
            isValid = putBoolean(context, key, (Boolean) value);
        } else if (value instanceof Integer) {
            isValid = putInteger(context, key, (Integer) value);
        } else if (value instanceof Long) {
            isValid = putLong(context, key, (Long) value);
        } else if (value instanceof Float) {
            isValid = putFloat(context, key, (Float) value);
        } else if (value == null) {
            isValid = true;
        } else {
            throw new Error("不能存储当前类型数据!");
        }

        return isValid;
    }

    private static boolean putFloat(Context ctx, String key, Float value) {
        SharedPreferences.Editor editor = getEditor(ctx);
        editor.putFloat(key, value);
        return editor.commit();
    }

    private static boolean putLong(Context ctx, String key, Long value) {
        SharedPreferences.Editor editor = getEditor(ctx);
        editor.putLong(key, value);
        return editor.commit();
    }

    private static boolean putInteger(Context ctx, String key, Integer value) {
        SharedPreferences.Editor editor = getEditor(ctx);
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(Context ctx, String key, Boolean value) {
        SharedPreferences.Editor editor = getEditor(ctx);
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putString(Context ctx, String key, String value) {
        SharedPreferences.Editor editor = getEditor(ctx);
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Unlike putInteger, this public variant discards the commit result, so callers cannot tell
     * whether the write succeeded.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * The getters read the same default file the writers use. SharedPreferences throws
     * ClassCastException when a key is read as a different type than it was stored, so sex must
     * stay an int for getUser to work.
     */
    public static String getString2(Context ctx, String key, String defaultValue) {
        return getSharedPrefs(ctx).getString(key, defaultValue);
    }

    public static int getInt2(Context ctx, String key, int defaultValue) {
        return getSharedPrefs(ctx).getInt(key, defaultValue);
    }

    public static boolean getBoolean2(Context ctx, String key, boolean defaultValue) {
        return getSharedPrefs(ctx).getBoolean(key, defaultValue);
    }

    /**
     * isEverOpened and isPush are kept, so logging out leaves the first-launch and push flags in
     * place. All removals share one editor and a single commit.
     */
    public static void clearUser(Context ctx) {
        SharedPreferences.Editor editor = getEditor(ctx);
        editor.remove("isLogined");
        editor.remove("userID");
        editor.remove("userToken");
        editor.remove("userPass");
        editor.remove("password");
        editor.remove("nick");
        editor.remove("avatar");
        editor.remove("sex");
        editor.remove("phone");
        editor.remove("address");
        editor.remove("province");
        editor.remove("city");
        editor.remove("county");
        editor.commit();
    }

}
