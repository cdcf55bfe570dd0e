/*
 * Drives the hometown screen from the account tab's settings and answers its area picker with a
 * prepared result. It then checks that saving updates the demo user, the stored city preference
 * and the UserLocation singleton. A second test only builds the separate hometown edit screen and
 * taps its button.
 */
package com.valneria.tasteofhome.bis.user;

import android.app.Activity;
import android.content.Intent;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.recycle.activity.AreaChooseActivity;
import com.valneria.tasteofhome.bis.user.activity.EditHomeActivity;
import com.valneria.tasteofhome.bis.user.activity.NativePlaceActivity;
import com.valneria.tasteofhome.bis.user.activity.SettingsActivity;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account tab → settings → my hometown: pick a new area and save it.
 */
public class HometownTest extends UserJobTest {

    @Test
    public void changeHometown() throws Exception {
        SettingsActivity settings = click(accountTab(), R.id.rl_other_settings, SettingsActivity.class);
        NativePlaceActivity home = click(settings, R.id.rl_home, NativePlaceActivity.class);
        ShopState.User user = demo();
        // The original line is the demo user's province, city and county joined by single spaces.
        // The same user object is asserted again after saving, so it must be the object the save
        // updates.
        assertEquals(user.province + " " + user.city + " " + user.county, text(home, R.id.tv_orgin_address));

        tap(home.findViewById(R.id.tv_new_address));
        // The new-address tap must start the area picker for a result. Its pending intent is
        // answered directly, without running that screen.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AreaChooseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The area screen answers "no county" with its placeholder text.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("province", "浙江省").putExtra("city", "杭州市").putExtra("county", home.getString(R.string._empty)));
        // With the placeholder as county the text is "浙江省" + " " + "杭州市" + " " + "": the county
        // part is dropped but its separator stays, leaving a trailing space.
        assertEquals("浙江省 杭州市 ", text(home, R.id.tv_new_address));

        tap(home.findViewById(R.id.btn_modify));
        waitToast("修改成功");
        assertTrue(home.isFinishing());
        assertEquals("杭州市", user.city);
        // The county is saved as the empty string, not as the placeholder text the picker handed
        // back.
        assertEquals("", user.county);
        assertEquals("杭州市", PrefsUtil.getString2(context, "city", ""));
        assertEquals("杭州市", UserLocation.getInstance().getCommunity());
    }

    /** The older hometown screen is started by nothing; it only has to open. */
    @Test
    public void editHomeScreenOpens() {
        // setup() takes the screen through create, start and resume before its views are read.
        EditHomeActivity edit = Robolectric.buildActivity(EditHomeActivity.class).setup().get();
        assertEquals("家乡修改", text(edit, R.id.tv_title));
        tap(edit.findViewById(R.id.btn_nick));
    }
}
