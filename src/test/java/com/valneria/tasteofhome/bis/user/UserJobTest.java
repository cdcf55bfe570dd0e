package com.valneria.tasteofhome.bis.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.ShopTest;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the order, profile and settings tests: the account tab and what it opens.
 */
public abstract class UserJobTest extends ShopTest {

    /** Logs the demo user in and shows the account tab of the main screen. */
    protected MainActivity accountTab() throws Exception {
        loginAsDemoUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        idle();
        return main;
    }

    /** Clicks, then lets the main looper run (butterknife takes one click per looper turn). */
    protected void tap(View v) {
        assertTrue(v.performClick());
        idle();
    }

    /** Clicks a view that has no click listener of its own (a radio button, a switch). */
    protected void press(View v) {
        v.performClick();
        idle();
    }

    /** The intent of the screen started last (the started list is read newest first, then emptied). */
    protected Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent == null && i.getComponent() != null) intent = i;
        }
        assertNotNull("nothing started", intent);
        assertEquals(String.valueOf(intent), cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity started last from the given one, built and shown. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    protected <T extends Activity> T click(Activity from, int id, Class<T> cls) {
        tap(from.findViewById(id));
        return next(from, cls);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the list out tall, so that the rows asked for exist as views. */
    protected static void layout(AbsListView lv) {
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 6000);
    }

    /** The shown row of one goods line of an expandable order list. */
    protected static View childRow(ExpandableListView lv, int group, int child) {
        layout(lv);
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return lv.getChildAt(flat - lv.getFirstVisiblePosition());
    }

    protected static View groupRow(ExpandableListView lv, int group) {
        layout(lv);
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        return lv.getChildAt(flat - lv.getFirstVisiblePosition());
    }

    protected static MaterialDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no material dialog shown", d instanceof MaterialDialog && d.isShowing());
        return (MaterialDialog) d;
    }

    protected void positive() {
        tap(dialog().getActionButton(DialogAction.POSITIVE));
    }

    /** Picks an item of the latest list dialog. */
    protected void pickItem(int index) {
        MaterialDialog d = dialog();
        d.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        d.getRecyclerView().layout(0, 0, 480, 2000);
        tap(d.getRecyclerView().getChildAt(index));
    }

    protected ShopState.User demo() {
        return found(server.state().userByPhone(ShopServer.DEMO_PHONE), "no demo user");
    }

    protected ShopState.Order order(String id) {
        return found(server.state().order(id), "no order " + id);
    }
}
