/*
 * Covers the two goods-list areas reached from the home tab. XiangWeiActivity has snacks,
 * ingredients and seasonal pages, and SpecialGiftsActivity has food and craft pages. page returns
 * a pager page's view, goodsOf waits until a list holds the expected goods, and goods maps a goods
 * index to its adapter row. The seasonal test checks that a reminder tap changes the server's
 * remind count, SeasonManager and the AlarmManager shadow together, and that a second tap undoes
 * all three. Another test builds an activity in stages so that banners can be set before the pages
 * exist.
 */
package com.valneria.tasteofhome.bis.home;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.activity.SpecialGiftsActivity;
import com.valneria.tasteofhome.bis.home.activity.XiangWeiActivity;
import com.valneria.tasteofhome.bis.home.fragment.GoodsNormalFragment;
import com.valneria.tasteofhome.bis.home.fragment.SeasonalFragment;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.bis.recycle.adapter.FragmentListPagerAdapter;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.util.SeasonManager;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 享味优选 (snacks, ingredients, seasonal with reminders) and 特产礼品 (food, crafts).
 */
public class GoodsPagesTest extends HomeAreaTest {

    /**
     * Serves both activities, since each keeps its pages in a ViewPager with id container. The
     * fragment comes from instantiateItem, so no swipe is needed.
     */
    private static View page(android.app.Activity host, int index) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.container);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView();
    }

    /**
     * Waits until the page shows its goods list and returns the goods of it.
     */
    private ListView goodsOf(View page, int count) {
        ListView list = (ListView) page.findViewById(R.id.lv_goods_normal);
        // The wait is for count + 2 rows because the list carries two rows besides the goods, with
        // the header at position 0. For example, two goods give an adapter count of 4.
        waitFor(() -> page.findViewById(R.id.srl_goods_normal).getVisibility() == View.VISIBLE
                && list.getAdapter().getCount() == count + 2);
        return list;
    }

    private GoodsBean goods(ListView list, int row) {
        // Adding 1 skips the header at position 0, so row 0 is the first goods item.
        return (GoodsBean) list.getAdapter().getItem(row + 1);
    }

    @Test
    public void xiangWeiPagesShowAdsAndGoodsOfTheAreaAndOpenGoodsDetail() {
        MainActivity main = openHome();
        XiangWeiActivity xiangWei = tapAndFollow(main, main.findViewById(R.id.iv_lingshi), XiangWeiActivity.class);
        View snacks = page(xiangWei, 0);
        ListView list = goodsOf(snacks, 2);
        assertEquals("1001", goods(list, 0).getGoodsID());
        // The header is built fresh with getView(0, null, list), and its banner must already be
        // turning.
        assertTrue(((ConvenientBanner) list.getAdapter().getView(0, null, list).findViewById(R.id.banner)).isTurning());

        // Tapping a tab row switches the pager. page(xiangWei, 1) then returns the ingredients
        // fragment's view.
        xiangWei.findViewById(R.id.rl_ingredients).performClick();
        ListView ingredients = goodsOf(page(xiangWei, 1), 3);
        assertEquals("1004", goods(ingredients, 0).getGoodsID());

        xiangWei.findViewById(R.id.rl_seasonal).performClick();
        ListView seasonal = goodsOf(page(xiangWei, 2), 2);
        // On the seasonal page, the header row shows the remind view.
        View header = seasonal.getAdapter().getView(0, null, seasonal);
        assertEquals(View.VISIBLE, header.findViewById(R.id.view_remind).getVisibility());

        // Position 2 is the second goods row, since position 0 is the header. The started detail
        // therefore carries 1002 under gd_id.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(xiangWei).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("gd_id"));
    }

    @Test
    public void seasonalReminderIsSetAndCancelled() {
        MainActivity main = openHome();
        // The seasonal icon also opens XiangWeiActivity, and the test reads page 2 directly.
        XiangWeiActivity xiangWei = tapAndFollow(main, main.findViewById(R.id.iv_shiling), XiangWeiActivity.class);
        ListView list = goodsOf(page(xiangWei, 2), 2);
        // Sorted by start: the running sale first, then the one yet to start.
        TextView running = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_remind);
        assertEquals("马上抢购", running.getText().toString());
        TextView remind = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_remind);
        assertEquals("提醒我", remind.getText().toString());
        // The server's own goods object is held so that its remindNumber can be polled. The waits
        // compare against the count taken before the tap.
        ShopState.Goods goods = server.state().goods.stream().filter(g -> g.goodsID.equals("1007")).findFirst().get();
        int reminders = goods.remindNumber;
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // One tap raises remindNumber by one, stores a season entry under 1007 and schedules
        // exactly one alarm.
        remind.performClick();
        waitFor(() -> goods.remindNumber == reminders + 1);
        assertNotNull(SeasonManager.getSeason("1007"));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Binding the row again shows the new label, while remind still holds the view bound
        // before the tap.
        TextView cancel = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_remind);
        assertEquals("取消提醒", cancel.getText().toString());

        // A second tap on the row bound before the first cancels, too.
        remind.performClick();
        // Cancelling undoes all three effects: the count returns to its start value, the season
        // entry is gone and no alarm remains.
        waitFor(() -> goods.remindNumber == reminders);
        assertNull(SeasonManager.getSeason("1007"));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void adsThatArriveBeforeThePagesAreBuiltAreShownOnceTheyAre() {
        // Only create() runs here. The activity stays unstarted while banners are set on the
        // fragments that getItem returns.
        ActivityController<XiangWeiActivity> controller = Robolectric.buildActivity(XiangWeiActivity.class).create();
        XiangWeiActivity xiangWei = controller.get();
        FragmentListPagerAdapter pages = (FragmentListPagerAdapter) ((ViewPager) xiangWei.findViewById(R.id.container)).getAdapter();
        // What loadAds does when its answer comes before the pager has built its pages.
        ((GoodsNormalFragment) pages.getItem(0)).setBannerImages(Arrays.asList("ads/a.jpg", "ads/b.jpg"));
        ((SeasonalFragment) pages.getItem(2)).setBanners(Arrays.asList("ads/a.jpg"));
        // Starting, resuming and showing the activity builds the pages. The banner must then turn
        // and the loop view must be visible from the images set earlier.
        controller.start().resume().visible();
        ListView list = goodsOf(page(xiangWei, 0), 2);
        assertTrue(((ConvenientBanner) list.getAdapter().getView(0, null, list).findViewById(R.id.banner)).isTurning());
        assertEquals(View.VISIBLE, page(xiangWei, 2).findViewById(R.id.loop_view).getVisibility());
    }

    @Test
    public void specialFoodAndCraftPagesShowTheirGoods() {
        MainActivity main = openHome();
        // The special gifts icon opens a pager whose page 0 holds food and page 1 holds crafts.
        SpecialGiftsActivity special = tapAndFollow(main, main.findViewById(R.id.iv_teChan), SpecialGiftsActivity.class);
        ListView food = goodsOf(page(special, 0), 2);
        assertEquals("1009", goods(food, 0).getGoodsID());
        View row = food.getAdapter().getView(1, null, food);
        // Food rows show a price. Craft rows hide the price and show a sold count instead.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_price).getVisibility());

        special.findViewById(R.id.rl_art).performClick();
        ListView crafts = goodsOf(page(special, 1), 2);
        View craft = crafts.getAdapter().getView(1, null, crafts);
        assertEquals(View.GONE, craft.findViewById(R.id.tv_price).getVisibility());
        // The sold label is built from the first craft goods' sell number between 已售 and 件.
        assertEquals("已售" + goods(crafts, 0).getSellNumber() + "件", ((TextView) craft.findViewById(R.id.tv_sale)).getText().toString());
    }
}
