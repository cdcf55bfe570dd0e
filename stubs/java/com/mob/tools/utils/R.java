// Stand-in for the Mob tools library (com.mob.tools.utils), which can't be had: looks a string
// resource up by name in the app's own resources; 0 when there is none.
package com.mob.tools.utils;

import android.content.Context;

public class R {

    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
