/*
 * Opens collections from the account tab with 22 collections for the demo user and checks they
 * come 20 to a page, with goods 1011 first and the footer saying more is loading. Stopping the
 * scroll at the bottom loads the last two and the footer says all are loaded. Cancelling the first
 * collection removes it from the grid and from the server. Tapping the new first item opens goods
 * 1001's detail page.
 */
package com.valneria.tasteofhome.bis.user;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.bis.user.activity.CollectionActivity;
import com.valneria.tasteofhome.comment.bean.CollectedBean;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;

/**
 * Account tab → collections: 20 a page, more on scrolling down, cancel one, open one's goods.
 */
public class CollectionTest extends UserJobTest {

    @Test
    public void listPageCancelAndOpenGoods() throws Exception {
        // 20 older collections (not of goods 1011) after the demo user's two: 22 in all.
        for (int i = 0; i < 20; i++) {
            ShopState.Collection c = new ShopState.Collection();
            c.userID = demo().userID;
            // i % 10 goes through the first ten server goods twice, e.g. i = 13 uses goods 3.
            c.goodsID = server.state().goods.get(i % 10).goodsID;
            c.at = i;
            server.state().collections.add(c);
        }
        CollectionActivity collection = click(accountTab(), R.id.rl_collect, CollectionActivity.class);
        GridView gv = (GridView) collection.findViewById(R.id.gv_collection);
        // The first page holds 20 of the 22, so the footer still says loading.
        waitFor(() -> gv.getAdapter().getCount() == 20);
        assertEquals("正在加载…", text(collection, R.id.tv_full_state));
        assertEquals("1011", ((CollectedBean) gv.getAdapter().getItem(0)).getGoodsID());

        layout(gv);
        // The grid's own scroll listener, told that scrolling stopped at the bottom.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(gv, "mOnScrollListener");
        scroll.onScrollStateChanged(gv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page brings the remaining two and the footer says all are loaded.
        waitFor(() -> gv.getAdapter().getCount() == 22);
        assertEquals("已全部加载", text(collection, R.id.tv_full_state));

        layout(gv);
        View first = gv.getChildAt(0);
        assertEquals("¥298.00", text(first, R.id.tv_collect_price));
        // Cancelling drops the item from the grid, 22 to 21, and from the server, where no
        // collection of goods 1011 is left.
        tap(first.findViewById(R.id.btn_cancel_collect));
        waitFor(() -> gv.getAdapter().getCount() == 21);
        for (ShopState.Collection c : server.state().collections) {
            assertEquals(false, c.goodsID.equals("1011"));
        }

        layout(gv);
        tap(gv.getChildAt(0).findViewById(R.id.btn_take_cart));
        // Once 1011 is gone, goods 1001 is first and its button opens that goods' detail page.
        assertEquals("1001", started(collection, GoodsDetailActivity.class).getStringExtra("gd_id"));
    }
}
