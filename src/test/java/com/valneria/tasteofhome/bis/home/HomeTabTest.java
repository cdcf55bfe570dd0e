/*
 * Exercises the main screen's home tab and the screens it leads to. The tests cover its banners,
 * notices, flash strip, location, entries and popular goods, then a city change made through
 * UserLocation and an EventBus event. They also cover the message button's login gate with its
 * unread badge, and the flash sale screen's countdown and goods link. Each test starts from
 * openHome, which waits only for popular goods, so parts that load separately are waited for
 * again. The city test restores UserLocation in finally because it is a shared instance that would
 * otherwise keep the city for later tests.
 */
package com.valneria.tasteofhome.bis.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.activity.FlashSaleActivity;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.DescribeActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.bis.recycle.activity.MessageActivity;
import com.valneria.tasteofhome.bis.recycle.activity.MyWebActivity;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.event.BooleanEvent;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and the flash sale it leads to.
 */
public class HomeTabTest extends HomeAreaTest {

    /**
     * The cast fails if the id is not a TextView, which turns a wrong id into a test error.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsBannersNoticesFlashStripEntriesAndPopularGoods() {
        MainActivity main = openHome();
        // The flash strip and notice row are waited for on their own, since openHome only
        // guarantees popular goods.
        waitFor(() -> main.findViewById(R.id.ll_flash_sale).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.rl_notice).getVisibility() == View.VISIBLE);
        // The strip holds two flash items, and its label shows a sale that is still running.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_flash)).getAdapter().getItemCount());
        assertEquals("距离结束还有", text(main, R.id.tv_flash_state));
        assertEquals("平阳县", text(main, R.id.tv_location));
        ConvenientBanner banner = (ConvenientBanner) main.findViewById(R.id.banner_top);
        assertTrue(banner.isTurning());
        // The banner's first child is its ViewPager. Clicking the first page opens MyWebActivity
        // with the ad's address in web_url.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("web_url").startsWith("https://www.shop.example/activity/"));

        // follow consumes the DescribeActivity intent, so the next getNextStartedActivity sees
        // only the goods detail started by the grid click.
        tapAndFollow(main, main.findViewById(R.id.ll_danbao), DescribeActivity.class);
        ((GridView) main.findViewById(R.id.gv_renQi)).performItemClick(null, 0, 0);
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The location row switches the tab host to tab 1 instead of starting a screen.
        main.findViewById(R.id.rl_location).performClick();
        idle();
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void aChosenCityIsShownAndItsGoodsAreLoaded() {
        MainActivity main = openHome();
        try {
            // Township, community and address are set before the BooleanEvent is posted, so the
            // reload sees the new city. The location label shows the address, and the grid ends
            // with one goods item.
            UserLocation.getInstance().setTownship("福建省");
            UserLocation.getInstance().setCommunity("厦门市");
            UserLocation.getInstance().setAddress("思明区");
            EventBus.getDefault().post(new BooleanEvent());
            GridView grid = (GridView) main.findViewById(R.id.gv_renQi);
            waitFor(() -> grid.getAdapter().getCount() == 1);
            assertEquals("思明区", text(main, R.id.tv_location));
        } finally {
            UserLocation.getInstance().setTownship(null);
            UserLocation.getInstance().setCommunity(null);
            UserLocation.getInstance().setAddress(null);
        }
    }

    @Test
    public void messagesNeedALoginAndTheBadgeCountsUnreadNotices() throws Exception {
        MainActivity main = openHome();
        // Unread counts are stored as strings under system and deliver, and the badge later shows
        // their sum, 2 + 1 = 3. Before login, the badge stays hidden.
        PrefsUtil.putString(context, "system", "2");
        PrefsUtil.putString(context, "deliver", "1");
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_num).getVisibility());
        tapAndFollow(main, main.findViewById(R.id.btn_right), LoginAcivity.class);

        loginAsDemoUser();
        // Posting CodeEvent(0) after the login makes the badge show the unread sum asserted next.
        EventBus.getDefault().post(new CodeEvent(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msg_num).getVisibility());
        assertEquals("3", text(main, R.id.tv_msg_num));
        // Once logged in, the same button opens MessageActivity rather than the login screen.
        main.findViewById(R.id.btn_right).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flashSaleListCountsDownAndOpensGoodsWithTheSaleFormat() {
        MainActivity main = openHome();
        waitFor(() -> main.findViewById(R.id.ll_flash_sale).getVisibility() == View.VISIBLE);
        FlashSaleActivity flash = tapAndFollow(main, main.findViewById(R.id.ll_flash_sale), FlashSaleActivity.class);
        ListView list = (ListView) flash.findViewById(R.id.lv_flash_sale);
        // The state label is waited for along with the two rows, since it is filled separately
        // from the list.
        waitFor(() -> list.getAdapter().getCount() == 2 && !text(flash, R.id.tv_flash_state).isEmpty());
        assertEquals("距离结束还有", text(flash, R.id.tv_flash_state));
        assertEquals("01", text(flash, R.id.tv_flash_hour));
        // The seconds text is captured and then must change, which shows that the countdown is
        // ticking.
        String second = text(flash, R.id.tv_flash_second);
        waitFor(() -> !second.equals(text(flash, R.id.tv_flash_second)));

        // Row 0 opens goods 1001 and passes the sale's format in gd_goods_format.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(flash).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("gd_id"));
        assertEquals("秒杀装200g", detail.getStringExtra("gd_goods_format"));
    }
}
