package com.valneria.tasteofhome.bis.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.activity.FlashSaleActivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and the flash sale it leads to.
 */
public class HomeTabTest extends HomeAreaTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsBannersNoticesFlashStripEntriesAndPopularGoods() {
        MainActivity main = openHome();
        waitFor(() -> main.findViewById(R.id.ll_flash_sale).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.rl_notice).getVisibility() == View.VISIBLE);
        ConvenientBanner banner = (ConvenientBanner) main.findViewById(R.id.banner_top);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isTurning());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_flash)).getAdapter().getItemCount());
        assertEquals("距离结束还有", text(main, R.id.tv_flash_state));
        assertEquals("平阳县", text(main, R.id.tv_location));
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_num).getVisibility());

        GridView grid = (GridView) main.findViewById(R.id.gv_renQi);
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void flashSaleListCountsDownAndOpensGoodsWithTheSaleFormat() {
        MainActivity main = openHome();
        waitFor(() -> main.findViewById(R.id.ll_flash_sale).getVisibility() == View.VISIBLE);
        FlashSaleActivity flash = tapAndFollow(main, main.findViewById(R.id.ll_flash_sale), FlashSaleActivity.class);
        ListView list = (ListView) flash.findViewById(R.id.lv_flash_sale);
        waitFor(() -> list.getAdapter().getCount() == 2 && !text(flash, R.id.tv_flash_state).isEmpty());
        assertEquals("距离结束还有", text(flash, R.id.tv_flash_state));
        assertEquals("01", text(flash, R.id.tv_flash_hour));
        String second = text(flash, R.id.tv_flash_second);
        waitFor(() -> !second.equals(text(flash, R.id.tv_flash_second)));

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(flash).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("gd_id"));
        assertNotEquals(null, detail.getStringExtra("gd_goods_format"));
    }
}
