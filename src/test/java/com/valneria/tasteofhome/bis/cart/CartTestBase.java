package com.valneria.tasteofhome.bis.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneria.tasteofhome.ShopTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the cart area's screens the way the app starts them, hands results back the way the
 * system does, and closes every screen after the test.
 */
public abstract class CartTestBase extends ShopTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The next screen started, checked to be of the given class. */
    protected static Intent started(Activity from, Class<?> type) {
        return request(from, type).intent;
    }

    /** The next screen started, with the request code it was started for. */
    protected static ShadowActivity.IntentForResult request(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started", request);
        // every start is logged in both lists; keep them in step
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** Gives the finished child's result to the parent, under the request code it was started for. */
    protected static void returnResult(Activity parent, ShadowActivity.IntentForResult request, Activity child) {
        shadowOf(parent).callOnActivityResult(request.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Delivers an intent to an open activity of the type, as a SINGLE_TOP start does. */
    protected void newIntent(Class<? extends Activity> type, Intent intent) {
        for (ActivityController<?> c : controllers) {
            if (type.isInstance(c.get())) {
                c.newIntent(intent);
                return;
            }
        }
        throw new AssertionError(type.getName() + " not open");
    }

    protected void click(View view) {
        view.performClick();
        // ButterKnife's click listeners take the next click only after this
        idle();
    }

    protected void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown row of the list whose views contain the text. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected ShopState.CartLine cartLine(String cartID) {
        for (ShopState.CartLine line : server.state().cartLines) {
            if (line.cartID.equals(cartID)) {
                return line;
            }
        }
        return null;
    }

    protected ShopState.Goods goods(String goodsID) {
        return found(server.state().goods(goodsID), goodsID);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : controllers) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }
}
