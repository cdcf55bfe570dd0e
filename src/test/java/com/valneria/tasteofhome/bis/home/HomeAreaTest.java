package com.valneria.tasteofhome.bis.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.ShopTest;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home area tests start on the main screen's home tab and follow the screens the taps open.
 */
public abstract class HomeAreaTest extends ShopTest {

    /**
     * The main screen, once the home tab has its popular goods.
     */
    protected MainActivity openHome() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView grid = (GridView) main.findViewById(R.id.gv_renQi);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Forget what the main screen started by itself (the location permission request).
        while (shadowOf(main).getNextStartedActivity() != null) {
            idle();
        }
        return main;
    }

    /**
     * Taps the view and opens the screen the tap started, which must be of the given class.
     */
    protected <T extends Activity> T tapAndFollow(Activity from, View view, Class<T> screen) {
        view.performClick();
        idle();
        return follow(from, screen);
    }

    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
