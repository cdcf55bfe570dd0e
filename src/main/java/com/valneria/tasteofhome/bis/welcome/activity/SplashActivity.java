/*
 * Shows a splash screen that fades in, then picks the next screen from stored preferences.
 * onCreate clears the "isEverOpened" flag when the installed version code is higher than the saved
 * one, so an upgrade shows the guide again. onStart then runs a background thread. After about two
 * seconds it opens MainActivity if the flag is set, or the guide activity if not, and then
 * finishes the splash. The thread reads the context field that onCreate sets.
 */
package com.valneria.tasteofhome.bis.welcome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.comment.util.AppUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launcher opens the splash on top of a task that is already running, it closes at
        // once so that task is shown instead.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)&&intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        View rootView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        context = this;

        //Splash渐变效果
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(2000);
        rootView.startAnimation(animation);

        //判断app当前版本和安装版本,如果新版本大于原来版本,设置为"第一次进入",否则不处理
        int oldVersionCode = PrefsUtil.getInt2(context, "versionCode", -1);
        int newVersionCode = AppUtils.getVersionCode(context);
        if (oldVersionCode < newVersionCode) {
            PrefsUtil.putValue(context, "isEverOpened", false);
        }
    }

    Context context;

    @Override
    protected void onStart() {
        super.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PrefsUtil.isEverOpened(context)) {  //非第一次进入
                    if (PrefsUtil.isLogined(context)) {
                        waitForSplash();
                        startActivity(new Intent(context, MainActivity.class));
                    } else {    //开启应用后呆几秒钟即进入主页面
                       sleepQuietly(2000);
                        startActivity(new Intent(context, MainActivity.class));
                    }

                } else {    //第一次进入
                    if (PrefsUtil.isLogined(context)) {
                        waitForSplash();
                    } else {
                        sleepQuietly(2000);
                    }
                    startActivity(new Intent(context, WelcomeAcivity.class));
                }
                //退出SplashActivity
                finish();

            }
        }).start();
    }

    /**
     * Sleeps until about 2000 ms have passed since the call. For example, if the 500 ms sleep
     * actually took 520 ms, it sleeps 1480 ms more.
     */
    private void waitForSplash() {  //保证Splash页面显示完全
        long a = System.currentTimeMillis();
        sleepQuietly(500);
        long b = System.currentTimeMillis();
        long delta = b - a;
        if (2000 - delta > 0) {
            sleepQuietly(2000 - delta);
        }
    }

    /**
     * An interrupt is only logged, so the wait ends early and the caller still starts the next
     * screen.
     */
    private void sleepQuietly(long mills) {
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
