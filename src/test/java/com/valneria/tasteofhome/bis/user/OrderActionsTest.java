/*
 * Exercises the buttons under an order's first goods rows, tab by tab, against the test server's
 * state. Each test opens the order list through openTab, which waits for an expected group count.
 * It then taps a button and checks the screen (dialog text, toast, next activity, group count) and
 * the server's order record afterwards. orderId reads an order's id out of a list group, so a test
 * can find an order by id instead of by position.
 */
package com.valneria.tasteofhome.bis.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.user.activity.CommentActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;
import com.valneria.tasteofhome.bis.user.activity.ViewLogisticsActivity;
import com.valneria.tasteofhome.comment.bean.Order;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The buttons under each order of the order list, by the order's state.
 */
public class OrderActionsTest extends UserJobTest {

    /** Opens the order list from one of the account tab's order rows and waits for its tab. */
    private ExpandableListView openTab(OrderActivity[] holder, int row, int tab, int count) throws Exception {
        OrderActivity orders = click(accountTab(), row, OrderActivity.class);
        // The activity goes back through a one-element array because the method already returns
        // the list, and some tests need the activity for next() or its pager.
        holder[0] = orders;
        ExpandableListView lv = OrderListTest.list(orders, tab);
        // The tab loads asynchronously, so reading the count at once could see an empty list. This
        // waits until it holds exactly count groups.
        waitFor(() -> OrderListTest.groups(lv) == count);
        return lv;
    }

    private static String orderId(ExpandableListView lv, int group) {
        // Each adapter group is cast to the Order bean before its id is read.
        return ((Order) lv.getExpandableListAdapter().getGroup(group)).getOrder().getOrderID();
    }

    @Test
    public void cancelUnpaidOrder() throws Exception {
        // From the wait-pay row, tab 1 holds one order, the one checked as 200001 on the server
        // below.
        ExpandableListView lv = openTab(new OrderActivity[1], R.id.rl_wait_pay, 1, 1);
        tap(childRow(lv, 0, 0).findViewById(R.id.tv_left));
        assertEquals("是否取消订单？", dialog().getContentView().getText().toString());
        positive();
        // Once confirmed, the cancelled order leaves this tab when it reloads, and the server sets
        // its station to -1.
        waitFor(() -> OrderListTest.groups(lv) == 0);
        assertEquals(-1, order("200001").station);
    }

    @Test
    public void payUnpaidOrderAgainThePaymentAnswersUnpaid() throws Exception {
        ExpandableListView lv = openTab(new OrderActivity[1], R.id.rl_wait_pay, 1, 1);
        // The payment count is taken first, so the new payments are found at indexes before and
        // before + 1 whatever entries already exist.
        int before = server.state().payments.size();
        tap(childRow(lv, 0, 0).findViewById(R.id.tv_right));
        // Item 0 of the payment dialog is the Alipay entry. Item 1 is used further down for the
        // second route.
        assertEquals("支付宝支付", dialog().getItems().get(0).toString());
        pickItem(0);
        waitToast("订单支付失败");
        assertEquals(before + 1, server.state().payments.size());
        ShopState.Payment payment = server.state().payments.get(before);
        assertEquals(60.0, payment.amount, 0.001);
        assertEquals(1, payment.feeType);
        // The failed payment leaves the order at station 1 and still in the unpaid tab, with one
        // group.
        assertEquals(1, order("200001").station);
        assertEquals(1, OrderListTest.groups(lv));

        // WeChat answers through the event bus.
        tap(childRow(lv, 0, 0).findViewById(R.id.tv_right));
        // The second pick records feeType 2, so the chosen dialog item decides the recorded fee
        // type.
        pickItem(1);
        waitToast("取消支付");
        assertEquals(2, server.state().payments.get(before + 1).feeType);
        assertEquals(1, order("200001").station);
    }

    @Test
    public void remindDeliveryOncePerDay() throws Exception {
        ExpandableListView lv = openTab(new OrderActivity[1], R.id.rl_wait_delivery, 2, 1);
        // The same button is tapped twice. The second tap on the same day gets the
        // already-reminded toast instead of a second reminder.
        View remind = childRow(lv, 0, 0).findViewById(R.id.tv_right);
        assertEquals("提醒发货", ((android.widget.TextView) remind).getText().toString());
        tap(remind);
        waitToast("已提醒卖家发货");
        tap(remind);
        waitToast("今日已经提醒");
    }

    @Test
    public void viewLogisticsOfShippedOrder() throws Exception {
        OrderActivity[] orders = new OrderActivity[1];
        ExpandableListView lv = openTab(orders, R.id.rl_wait_take, 3, 1);
        tap(childRow(lv, 0, 0).findViewById(R.id.tv_left));
        // The left button of a tab-3 order opens logistics, taken as the order screen's next
        // started activity.
        ViewLogisticsActivity logistics = next(orders[0], ViewLogisticsActivity.class);
        android.widget.ListView list = (android.widget.ListView) logistics.findViewById(R.id.lv_logistic);
        // The list carries header views, so the traces have loaded only once the adapter count
        // exceeds the header count.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals("物流状态：在途中", text(logistics, R.id.tv_logistic_status));
        assertEquals("货运单号：ZT7788990011", text(logistics, R.id.tv_logistic_id));
        // The trace rows (adapter count minus headers) must match the server order's traces one
        // for one.
        assertEquals(order("200003").traces.size(), list.getAdapter().getCount() - list.getHeaderViewsCount());
    }

    @Test
    public void confirmReceiptMovesOrderToComment() throws Exception {
        OrderActivity[] orders = new OrderActivity[1];
        ExpandableListView lv = openTab(orders, R.id.rl_wait_take, 3, 1);
        tap(childRow(lv, 0, 0).findViewById(R.id.tv_right));
        assertEquals("是否确认收货？", dialog().getContentView().getText().toString());
        positive();
        ViewPager pager = (ViewPager) orders[0].findViewById(R.id.vp_order);
        // After confirming, the order screen moves its pager to page 4, the to-comment tab.
        waitFor(() -> pager.getCurrentItem() == 4);
        assertEquals(5, order("200003").station);
        ExpandableListView comment = OrderListTest.list(orders[0], 4);
        // That tab then holds two groups and the order's station is 5.
        waitFor(() -> OrderListTest.groups(comment) == 2);
    }

    @Test
    public void commentGoodsOfReceivedOrder() throws Exception {
        OrderActivity[] orders = new OrderActivity[1];
        ExpandableListView lv = openTab(orders, R.id.rl_wait_comment, 4, 1);
        // Child 1 is the order's second goods row. Its review button opens CommentActivity for
        // that goods item, recorded as 1005 on the server.
        tap(childRow(lv, 0, 1).findViewById(R.id.tv_right));
        CommentActivity comment = next(orders[0], CommentActivity.class);
        ((RatingBar) comment.findViewById(R.id.rb_desc)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.rb_speed)).setRating(0);
        type(comment, R.id.et_comment, "很新鲜");
        tap(comment.findViewById(R.id.btn_comment));
        waitToast("添加成功");
        assertTrue(comment.isFinishing());
        // The newest comment is the last element of the server's comment list.
        ShopState.Comment added = server.state().comments.get(server.state().comments.size() - 1);
        assertEquals("1005", added.goodsID);
        assertEquals("200004", added.orderID);
        assertEquals("很新鲜", added.comment);
        assertEquals(4.0f, added.rating, 0.001);
        // The speed bar was set to 0, yet 1.0 is recorded as the speed.
        assertEquals(1.0f, added.speed, 0.001);
        // The list reloads: the order stays until each of its goods is reviewed.
        waitFor(() -> OrderListTest.groups(lv) == 1);
        // The station stays 5 while another goods item of the order is still unreviewed.
        assertEquals(5, order("200004").station);
    }

    @Test
    public void deleteFinishedOrder() throws Exception {
        // From the all-orders row, tab 0 holds seven orders. The finished one is found by id
        // because its position depends on list order.
        ExpandableListView lv = openTab(new OrderActivity[1], R.id.rl_order, 0, 7);
        // The scan covers all seven groups, and the last group whose id matches is the one kept.
        int done = -1;
        for (int i = 0; i < 7; i++) {
            if ("200005".equals(orderId(lv, i))) done = i;
        }
        View row = childRow(lv, done, 0);
        assertEquals("删除订单", text(row, R.id.tv_left));
        tap(row.findViewById(R.id.tv_left));
        // Deleting drops the count to six. The server keeps the order but flags it deleted.
        waitFor(() -> OrderListTest.groups(lv) == 6);
        assertTrue(order("200005").deleted);
        // Each remaining group is checked, so the deleted order has not merely moved position.
        for (int i = 0; i < 6; i++) {
            assertTrue(!"200005".equals(orderId(lv, i)));
        }
    }
}
