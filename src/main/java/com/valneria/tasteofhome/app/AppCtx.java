/*
 * Application subclass that, when the process starts, saves the application context in a static
 * field for code that has no Context of its own, builds the location helper, and sets up the
 * season and customer singletons with that context.
 */
package com.valneria.tasteofhome.app;

import android.app.Application;
import android.content.Context;

import com.valneria.tasteofhome.bis.customer.CustomerManager;
import com.valneria.tasteofhome.comment.util.LocationHelper;
import com.valneria.tasteofhome.comment.util.SeasonManager;

/**
 * The application: holds the app context, the location helper, the reminder database and the chat helper.
 */
public class AppCtx extends Application {

    /**
     * This is static so getAppContext works from anywhere, but it is null until onCreate has run.
     */
    private static Context appContext;

    public LocationHelper locationHelper;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the calls below because they receive it.
        appContext = getApplicationContext();
        locationHelper = new LocationHelper(appContext);
        SeasonManager.getInstance(appContext);
        CustomerManager.getInstance().init(appContext);
    }
}
