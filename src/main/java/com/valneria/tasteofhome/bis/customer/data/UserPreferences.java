/*
 * Stores the chat user id and password in preferences for the given context; setUserId and
 * getUserId share the "userID" key, so getUserId reads back the stored id.
 */
package com.valneria.tasteofhome.bis.customer.data;

import android.content.Context;

import com.valneria.tasteofhome.comment.util.PrefsUtil;

public class UserPreferences {
	protected Context context = null;

	public UserPreferences(Context context){
		this.context = context;
	}
	
	public void setUserId(String userId){
		PrefsUtil.putString(this.context, "userID", userId);
	}

	public void setUserPassword(String userPassword){
		PrefsUtil.putString(this.context, "userPass", userPassword);
	}
	
	public String getUserId(){
		return PrefsUtil.getString2(this.context, "userID", "");
	}
}
