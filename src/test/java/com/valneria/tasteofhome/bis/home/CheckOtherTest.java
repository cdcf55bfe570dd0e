/*
 * Follows a goods item to its brand's screen and checks that screen's four sort tabs. The test
 * finds goods 1001 among the home tab's popular goods, opens its detail, and taps the company row
 * to reach CheckOtherActivity. The page helper takes a pager page's grid once it has loaded. The
 * ids helper turns a grid into a plain list of goods IDs, so each tab is checked by count or by ID
 * order. The price popup then reverses that order.
 */
package com.valneria.tasteofhome.bis.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.activity.CheckOtherActivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.bean.SearchBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A brand's other goods, opened from a goods detail: four sorts and the price-order choice.
 */
public class CheckOtherTest extends HomeAreaTest {

    /**
     * The page's fragment comes from instantiateItem on the pager's adapter, so its view can be
     * read without swiping to it. The wait needs both a visible refresh layout and at least one
     * goods ID, so a grid holding only other cells does not count as loaded.
     */
    private GridView page(CheckOtherActivity screen, int index) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_search);
        View root = ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        GridView grid = (GridView) root.findViewById(R.id.gv_check_other);
        waitFor(() -> root.findViewById(R.id.srl_check_other).getVisibility() == View.VISIBLE && !ids(grid).isEmpty());
        return grid;
    }

    /**
     * Items that are not SearchBean are skipped, so extra cells in the adapter never add to the
     * list and the IDs keep adapter order.
     */
    private static List<String> ids(GridView grid) {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof SearchBean) {
                ids.add(((SearchBean) adapter.getItem(i)).getGoodsID());
            }
        }
        return ids;
    }

    @Test
    public void brandGoodsAreSortedFourWaysAndByPriceBothWays() {
        MainActivity main = openHome();
        GridView popular = (GridView) main.findViewById(R.id.gv_renQi);
        // The search is a linear scan with no bound, so if 1001 is absent, getItem runs past the
        // adapter's end and the test fails there.
        int duckTongues = 0;
        while (!"1001".equals(((GoodsDetailBean.Goods) popular.getAdapter().getItem(duckTongues)).getGoodsID())) {
            duckTongues++;
        }
        popular.performItemClick(null, duckTongues, 0);
        GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
        // The company row is tapped again on every poll until a start is recorded, so a tap made
        // before the detail is ready is retried. peekNextStartedActivity leaves the intent queued
        // for follow to consume.
        waitFor(() -> {
            detail.findViewById(R.id.rl_company).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        CheckOtherActivity brand = follow(detail, CheckOtherActivity.class);
        assertEquals("五味和", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());
        // Three goods fill cells 0 to 2, which leaves cell 3 empty and puts the footer at child 4.
        GridView all = page(brand, 0);
        assertEquals(3, ids(all).size());
        // The footer row starts below the last goods card, not over it beside the empty cell.
        all.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at a fixed 480 by 4000 makes the grid create its children, so
        // their tops and bottoms are real numbers to compare.
        all.layout(0, 0, 480, 4000);
        assertTrue(all.getChildAt(4).getTop() >= all.getChildAt(2).getBottom());

        // The sales tab moves the pager to page 1, where goods are ordered 1001, 1009, 1002.
        brand.findViewById(R.id.btn_search_sell).performClick();
        assertEquals(1, ((ViewPager) brand.findViewById(R.id.vp_search)).getCurrentItem());
        assertEquals(Arrays.asList("1001", "1009", "1002"), ids(page(brand, 1)));

        // The price tab switches to page 2 and also opens the order popup. idle lets the popup
        // appear before it is looked up.
        brand.findViewById(R.id.btn_search_price).performClick();
        idle();
        GridView byPrice = page(brand, 2);
        assertEquals(Arrays.asList("1009", "1001", "1002"), ids(byPrice));
        PopupWindow order = shadowOf(brand.getApplication()).getLatestPopupWindow();
        assertTrue(order.isShowing());
        order.getContentView().findViewById(R.id.tv_low).performClick();
        // The same grid is reused because it refills in place. The wait is needed because the
        // reversed order 1002, 1001, 1009 does not arrive at once.
        waitFor(() -> ids(byPrice).equals(Arrays.asList("1002", "1001", "1009")));

        // The fourth tab is checked only by count, since all three goods appear there.
        brand.findViewById(R.id.btn_search_estimate).performClick();
        assertEquals(3, ids(page(brand, 3)).size());
    }
}
