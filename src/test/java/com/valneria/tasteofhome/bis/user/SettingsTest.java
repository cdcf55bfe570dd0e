/*
 * Checks the settings rows one by one, then how the location mode decides the area the home tab
 * shows. The second test sets a fixed position through a system property and switches between
 * hometown and GPS modes. It also changes the hometown while GPS mode is on. After each step,
 * homeTabArea reads the home tab's area, and settings.getUserCounty is compared alongside.
 */
package com.valneria.tasteofhome.bis.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.user.activity.AboutUsActivity;
import com.valneria.tasteofhome.bis.user.activity.NativePlaceActivity;
import com.valneria.tasteofhome.bis.user.activity.SettingsActivity;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account tab → settings: location mode, cache, version, push, service phone, about.
 */
public class SettingsTest extends UserJobTest {

    @Test
    public void settingsRows() throws Exception {
        // A 2048-byte file in the cache dir gives the size row a nonzero figure, shown in K,
        // before clearing.
        Files.write(new File(context.getCacheDir(), "old.bin").toPath(), new byte[2048]);
        SettingsActivity settings = click(accountTab(), R.id.rl_other_settings, SettingsActivity.class);
        assertEquals("设置", text(settings, R.id.tv_title));

        // Location mode: the hometown row is chosen now; choosing GPS stores level 2.
        tap(settings.findViewById(R.id.rl_location_change));
        // Before any pick, index 0, the hometown mode, is selected.
        assertEquals(0, dialog().getSelectedIndex());
        pickItem(1);
        // Picking item 1 stores level 2 in prefs and shows the GPS toast.
        assertEquals(2, PrefsUtil.getInt2(context, "level", 0));
        assertEquals("您已选择了GPS定位", ShadowToast.getTextOfLatestToast());

        assertTrue(text(settings, R.id.tv_Size), text(settings, R.id.tv_Size).endsWith("K"));
        tap(settings.findViewById(R.id.rl_clear_cache));
        assertEquals("确定要清除缓存吗？", dialog().getContentView().getText().toString());
        positive();
        // After clearing, the size reads 0.0B.
        assertEquals("0.0B", text(settings, R.id.tv_Size));

        tap(settings.findViewById(R.id.rl_check_version));
        assertEquals("乡味汇1.0", ShadowToast.getTextOfLatestToast());

        // Push: turning it off asks first; cancelling turns it back on, confirming keeps it off.
        SwitchCompat push = (SwitchCompat) settings.findViewById(R.id.swtBtn_push);
        // Tapping the row asks first, and the negative action leaves both the switch and the
        // stored push flag on.
        assertTrue(push.isChecked());
        tap(settings.findViewById(R.id.rl_push));
        tap(dialog().getActionButton(DialogAction.NEGATIVE));
        assertTrue(push.isChecked());
        assertTrue(PrefsUtil.isPush(context));
        // Pressing the switch and confirming turns push off. The second press turns it back on
        // with no positive() call.
        press(push);
        positive();
        assertFalse(push.isChecked());
        assertFalse(PrefsUtil.isPush(context));
        press(push);
        assertTrue(PrefsUtil.isPush(context));

        tap(settings.findViewById(R.id.rl_call_service));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        AboutUsActivity about = click(settings, R.id.rl_about, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("Version 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void locationModeGivesTheHometownOrTheGpsAreaAndTheLatestPickWins() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fixed position is set before the main screen starts, as province, city and county
        // separated by commas.
        System.setProperty("tasteofhome.location", "浙江省,温州市,瓯海区");
        MainActivity main = accountTab();
        SettingsActivity settings = click(main, R.id.rl_other_settings, SettingsActivity.class);
        // Logged in, the hometown mode is on: the demo user's hometown 鹿城区, not the fix.
        assertEquals("鹿城区", homeTabArea(main));
        // Settings reports the same county as the home tab.
        assertEquals("鹿城区", settings.getUserCounty());

        tap(settings.findViewById(R.id.rl_location_change));
        pickItem(1);
        // GPS mode switches both the home tab and the settings county to the fixed position's
        // county.
        assertEquals("瓯海区", homeTabArea(main));
        assertEquals("瓯海区", settings.getUserCounty());

        // In GPS mode, the search tab's 家乡城市 entry still picks the hometown.
        main.selectTab(1);
        // The search tab's location name can be absent until that tab is built, so the view is
        // null-checked inside the wait.
        waitFor(() -> main.findViewById(R.id.tv_location_name) != null && "鹿城区".equals(text(main, R.id.tv_location_name)));
        tap(main.findViewById(R.id.tv_location_name));
        assertEquals("鹿城区", text(main, R.id.tv_location));
        assertEquals("鹿城区", settings.getUserCounty());

        // A hometown chosen in GPS mode applies at once.
        NativePlaceActivity home = click(settings, R.id.rl_home, NativePlaceActivity.class);
        // The hometown screen opens from the same settings screen, still in GPS mode.
        tap(home.findViewById(R.id.tv_new_address));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("province", "浙江省").putExtra("city", "温州市").putExtra("county", "乐清市"));
        tap(home.findViewById(R.id.btn_modify));
        waitFor(home::isFinishing);
        // The new hometown shows at once, although GPS mode is still on.
        assertEquals("乐清市", homeTabArea(main));

        // Choosing a mode afterwards brings the mode's area back.
        tap(settings.findViewById(R.id.rl_location_change));
        // Picking GPS again brings back the fixed position's county instead of the new hometown.
        pickItem(1);
        assertEquals("瓯海区", homeTabArea(main));
        assertEquals("瓯海区", settings.getUserCounty());
    }

    /** The area the home tab shows, once it is shown again. */
    private String homeTabArea(MainActivity main) {
        // Tab 0 is selected and queued work is run, so the home tab refreshes its area before it
        // is read.
        main.selectTab(0);
        idle();
        return text(main, R.id.tv_location);
    }
}
