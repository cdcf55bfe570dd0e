/*
 * Helpers for tests that open the goods detail page under Robolectric. open builds the activity
 * from an intent carrying the goods id as "gd_id" and runs it through setup. It returns only once
 * the page has its goodsDetail and the loading dialog is no longer showing. The controller it
 * keeps is what close, run after each test, uses to take the activity down. The rest read a
 * TextView, click then let pending work run, and look up goods in the test server's state.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valneria.tasteofhome.ShopTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

/**
 * Opens goods detail pages for the tests of this package and closes them after each test.
 */
public abstract class GoodsTestBase extends ShopTest {

    /**
     * Set by the latest open call; it stays null in a test that opens no page, which close checks
     * for.
     */
    ActivityController<GoodsDetailActivity> controller;

    GoodsDetailActivity open(String goodsId) {
        return open(new Intent(context, GoodsDetailActivity.class).putExtra("gd_id", goodsId));
    }

    GoodsDetailActivity open(Intent intent) {
        controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        final GoodsDetailActivity activity = controller.get();
        // Setup alone is not enough: the test waits for both goodsDetail being set and the loading
        // dialog hidden, so callers get a page whose data has arrived.
        waitFor(() -> activity.goodsDetail != null && !activity.loadingDialog.isShowing());
        return activity;
    }

    @After
    public void close() {
        // stops the presale countdown's timer
        if (controller != null) {
            // Pause, stop, destroy is the order the platform uses to tear an activity down;
            // destroy alone would skip the earlier callbacks.
            controller.pause().stop().destroy();
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void click(View root, int id) {
        root.findViewById(id).performClick();
        // lets ButterKnife take the next click
        idle();
    }

    ShopState.Goods goods(String id) {
        return found(server.state().goods(id), id);
    }
}
