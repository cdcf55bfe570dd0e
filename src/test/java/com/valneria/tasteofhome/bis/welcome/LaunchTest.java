/*
 * Follows the app's start from the launcher intent to the main tabs. A first launch goes splash,
 * three welcome pages, then main tabs. A later launch goes straight to the main tabs unless the
 * stored version code is older than the running one. The flags that PrefsUtil stores decide which
 * path launch() and each openNext call see, so each test writes them before launching.
 */
package com.valneria.tasteofhome.bis.welcome;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.StartTest;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.welcome.activity.SplashActivity;
import com.valneria.tasteofhome.bis.welcome.activity.WelcomeAcivity;
import com.valneria.tasteofhome.bis.welcome.widgets.TransViewPager;
import com.valneria.tasteofhome.comment.util.AppUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends StartTest {

    /**
     * Resolves the launcher intent the way a home screen would and checks it names SplashActivity
     * before opening it. If the manifest's launcher changes, both tests fail here first.
     */
    private SplashActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return open(SplashActivity.class, intent);
    }

    @Test
    public void firstLaunchShowsSplashThenThreeWelcomePagesThenMainTabs() {
        SplashActivity splash = launch();
        WelcomeAcivity welcome = openNext(WelcomeAcivity.class);
        assertTrue(splash.isFinishing());

        // The welcome pager must hold exactly three pages; each page's lead image and button are
        // checked in turn.
        TransViewPager pager = (TransViewPager) view(welcome, R.id.vp_welcome);
        assertEquals(3, pager.getAdapter().getCount());
        int[] leads = {R.drawable.img_lead_1, R.drawable.img_lead_2, R.drawable.img_lead_3};
        View page = null;
        for (int i = 0; i < 3; i++) {
            // idle() runs the main looper so the page's fragment exists before it is looked up.
            // The tag is FragmentPagerAdapter's naming: "android:switcher:", the pager id, then
            // the position.
            pager.setCurrentItem(i, false);
            idle();
            Fragment fragment = welcome.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_welcome + ":" + i);
            page = fragment.getView();
            assertEquals(leads[i], shadowOf(((android.widget.ImageView) page.findViewById(R.id.iv_lead))
                    .getDrawable()).getCreatedFromResId());
            // Only the last page (i == 2) shows the action button. page keeps that last page's
            // view after the loop, so the click below hits the visible button.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, page.findViewById(R.id.btn_action).getVisibility());
        }
        click(page.findViewById(R.id.btn_action));
        assertEquals("使用定位，可以更准确的为您提供家乡地道特产哦！", toast());
        openNext(MainActivity.class);
        assertTrue(welcome.isFinishing());
        // Leaving the welcome pages records that the app was opened and the running version code;
        // a later launch compares against both.
        assertTrue(PrefsUtil.isEverOpened(context));
        assertEquals(AppUtils.getVersionCode(context), PrefsUtil.getInt2(context, "versionCode", -1));
    }

    @Test
    public void laterLaunchGoesStraightToMainTabs() {
        // Both keys are set, with the version equal to the running one, so nothing marks this as a
        // first launch or an upgrade.
        PrefsUtil.putValue(context, "isEverOpened", true);
        PrefsUtil.putValue(context, "versionCode", AppUtils.getVersionCode(context));
        launch();
        openNext(MainActivity.class);

        // a newer version shows the welcome pages again
        PrefsUtil.putValue(context, "versionCode", AppUtils.getVersionCode(context) - 1);
        launch();
        openNext(WelcomeAcivity.class);
    }
}
