/*
 * Reads the logged-in user's ID from preferences under the key "userID".
 */
package com.valneria.tasteofhome.bis.customer.session;

import com.valneria.tasteofhome.app.AppCtx;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

/**
 * 当前登录用户的会话信息
 */
public class UserSession {

    /**
     * 登录用户的ID，未登录时为空字符串
     */
    public static String getUserId() {
        return PrefsUtil.getString2(AppCtx.getAppContext(), "userID", "");
    }
}
