/*
 * Reads fields out of server JSON replies whose top level holds code, context and data. Each
 * getter parses the text afresh and returns a fallback instead of throwing: -1 for code, a fixed
 * Chinese server-error message for context, and an empty string for data. parseUser and
 * fillUserInfo read the user fields from the data object, and highlightTag puts brackets around a
 * store-type word in a title.
 */
package com.valneria.tasteofhome.comment.util;

import android.text.TextUtils;

import com.valneria.tasteofhome.app.LoginUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析帮助类
 */
public class JsonParser {

    public static int getCode(String s) {
        int code = -1;
        try {
            JSONObject object = new JSONObject(s);
            code = object.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getContext(String s){
        String context = "服务器内部错误";
        try {
            JSONObject object = new JSONObject(s);
            context = object.getString("context");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return context;
    }


    public static String getData(String s) {
        String data = "";
        try {
            JSONObject object = new JSONObject(s);
            data = object.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String highlightTag(String title) {
        String tag = "";
        // 自营 is checked before 专营, and every occurrence of the found word is wrapped, so 自营大米
        // becomes 【自营】大米.
        if (title.contains("自营")) {
            tag = "自营";
        } else if (title.contains("专营")) {
            tag = "专营";
        }
        return !TextUtils.isEmpty(tag) ? title.replace(tag, "【" + tag + "】") : title;
    }

    public static LoginUser parseUser(String s){
        LoginUser loginUser = null;
        try {
            loginUser = new LoginUser();
            JSONObject json = new JSONObject(s);
            JSONObject object = json.getJSONObject("data");
            loginUser.setUserId(object.getString("userID"));
            loginUser.setUserToken(object.getString("userToken"));
            loginUser.setUserPass(object.getString("userPass"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing or mistyped field makes the whole result null.
            loginUser = null;
        }

        return loginUser;
    }

    public static LoginUser fillUserInfo(LoginUser loginUser,String info) {
        try {
            JSONObject object =  new JSONObject(info).getJSONObject("data");
            loginUser.setNick(object.getString("name"));
            String avatar = object.getString("photo");
            // A photo value ending in the text null is stored as a null avatar.
            loginUser.setAvatar(avatar.endsWith("null") ? null : avatar);
            loginUser.setSex(object.getInt("sex"));
            loginUser.setProvince(object.getString("province"));
            loginUser.setCity(object.getString("city"));
            loginUser.setCounty(object.getString("county"));
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the passed object may already hold some of the new fields, yet null is
            // returned.
            loginUser = null;
        }
        return loginUser;
    }
}
