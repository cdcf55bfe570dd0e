/*
 * Covers the order screen's five tabs. Each tab's list loads only when its tab is first shown,
 * takes 20 orders a page, and loads the next page on an idle scroll at the footer. tab finds a
 * tab's fragment by its "data" argument, list gets that fragment's expandable list, and groups
 * counts its groups; the other order tests reuse all three. A second test replaces the demo user's
 * token and expects a refresh to restart the main screen.
 */
package com.valneria.tasteofhome.bis.user;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.user.activity.CommentActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderDetailActivity;
import com.valneria.tasteofhome.bis.user.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account tab → my orders: five tabs, each loaded when first shown, 20 orders a page.
 */
public class OrderListTest extends UserJobTest {

    static OrderFragment tab(OrderActivity orders, int tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their int "data" argument, not by their position in the
            // fragment manager.
            if (f instanceof OrderFragment && f.getArguments().getInt("data") == tab) {
                return (OrderFragment) f;
            }
        }
        // If no fragment matches, the test fails and the message names the tab number.
        throw new AssertionError("no tab " + tab);
    }

    static ExpandableListView list(OrderActivity orders, int tab) {
        // This reads the fragment's view, so it only works once that tab's fragment has created
        // its view.
        return (ExpandableListView) tab(orders, tab).getView().findViewById(R.id.elv_order);
    }

    static int groups(ExpandableListView lv) {
        return lv.getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void tabsLoadWhenShownAndPageOnScroll() throws Exception {
        // 24 more orders waiting for delivery: 25 in that tab, two pages.
        ShopState.Order model = order("200002");
        // 24 added orders plus 200002 make 25 in the delivery tab. At 20 a page that is a page of
        // 20, then 5.
        for (int i = 0; i < 24; i++) {
            ShopState.Order o = new ShopState.Order();
            // The ids "290" to "2923" do not collide with the 2000xx ids.
            o.orderID = "29" + i;
            o.userID = model.userID;
            o.shopID = model.shopID;
            o.station = 2;
            // Each copy's time is below the model's by 1000 + i, so every copy is older than the
            // model and older than the one before it.
            o.at = model.at - 1000 - i;
            o.deliveryFee = 10;
            o.lines = model.lines;
            server.state().orders.add(o);
        }
        OrderActivity orders = click(accountTab(), R.id.rl_order, OrderActivity.class);
        ExpandableListView all = list(orders, 0);
        waitFor(() -> groups(all) == 20);
        View row = childRow(all, 0, 0);
        assertEquals("等待买家付款", text(groupRow(all, 0), R.id.tv_group_status));
        assertEquals("共2件商品", text(row, R.id.tv_total_number));
        assertEquals("¥60.00", text(row, R.id.tv_total_price));
        assertEquals("（含运费¥10）", text(row, R.id.tv_logistics));
        assertEquals("取消订单", text(row, R.id.tv_left));
        assertEquals("立即付款", text(row, R.id.tv_right));

        // The other tabs have not asked the server yet.
        ExpandableListView delivery = list(orders, 2);
        // Zero groups before the tab is pressed shows that tab 2's list exists but has not loaded
        // yet.
        assertEquals(0, groups(delivery));
        RadioGroup tabs = (RadioGroup) orders.findViewById(R.id.rg_order);
        press(tabs.getChildAt(2));
        waitFor(() -> groups(delivery) == 20);
        TextView footer = (TextView) delivery.findViewById(R.id.tv_footer);
        // While more pages remain, the footer shows the loading text.
        assertEquals("正在加载…", footer.getText().toString());

        // Scrolled down to the footer: the second page is appended and the list ends.
        layout(delivery);
        // The list is laid out first. The scroll listener is then read from the private
        // mOnScrollListener field and called with an idle state directly, instead of scrolling.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(delivery, "mOnScrollListener");
        scroll.onScrollStateChanged(delivery, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> groups(delivery) == 25);
        // Tab 2 grows from 20 to 25 groups, and the footer switches to its all-loaded text.
        assertEquals("已全部加载", footer.getText().toString());

        // The "to comment" tab (an order in state 4 here) shows the review button on each goods row.
        order("200004").station = 4;
        // The server station is changed before tab 4 is first shown, so its first load already
        // sees 200004 at station 4.
        press(tabs.getChildAt(4));
        ExpandableListView comment = list(orders, 4);
        waitFor(() -> groups(comment) == 1);
        View second = childRow(comment, 0, 1);
        // Goods rows in the to-comment tab hide the left button and show the review action on the
        // right.
        assertEquals(View.GONE, second.findViewById(R.id.tv_left).getVisibility());
        assertEquals("立即评价", text(second, R.id.tv_right));
        tap(second.findViewById(R.id.tv_right));
        // The review tap opens CommentActivity with the second goods row's id, 1005.
        assertEquals("1005", started(orders, CommentActivity.class).getStringExtra("goodsID"));

        // Its detail has no footer but a review action on each goods row.
        tap(second.findViewById(R.id.ll_child_info));
        // Tapping the same row's info area opens that order's detail instead.
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        ListView goods = (ListView) detail.findViewById(R.id.lv_od);
        // The adapter can be null until the detail data arrives, so it is null-checked before its
        // two goods rows are counted.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        layout(goods);
        // This order's detail hides the footer. The review action sits on each goods row instead.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_footer).getVisibility());
        tap(goods.getChildAt(1).findViewById(R.id.tv_action));
        assertEquals("1005", started(detail, CommentActivity.class).getStringExtra("goodsID"));
    }

    @Test
    public void expiredSessionRestartsTheMainScreen() throws Exception {
        OrderActivity orders = click(accountTab(), R.id.rl_wait_pay, OrderActivity.class);
        ExpandableListView unpaid = list(orders, 1);
        waitFor(() -> groups(unpaid) == 1);
        // After the token is replaced, a refresh of tab 1 must restart MainActivity with its
        // conflict extra set to true.
        demo().token = "signed-in-elsewhere";
        ((SwipeRefreshLayout.OnRefreshListener) tab(orders, 1)).onRefresh();
        // The refresh answers asynchronously, so the test waits for a started activity before
        // checking it.
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        assertTrue(started(orders, MainActivity.class).getBooleanExtra("conflict", false));
    }
}
