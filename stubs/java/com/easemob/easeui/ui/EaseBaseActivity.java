// Stand-in for the Easemob UI kit (com.easemob.easeui), which can't be had: the base of the chat
// screens, a support FragmentActivity (for getSupportFragmentManager). back(View) serves layouts'
// android:onClick="back".
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class EaseBaseActivity extends FragmentActivity {

    public void back(View view) {
        finish();
    }
}
