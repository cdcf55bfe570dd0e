/*
 * Walks the gift-card lucky draw from its home entry. The steps are the current cards, one card's
 * detail and buyers, buying entries through login and a payment chooser, a drawn card's winner and
 * buyers, and the phase history with its paged buyer list. The rows helpers wait until a list's
 * adapter holds exactly the given count, and openDraw waits for three cards before returning.
 * Server effects are read from server.state(): recorded payments, and paid entries summed per card
 * by paidEntries.
 */
package com.valneria.tasteofhome.bis.home;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.activity.BuyCardDetailActivity;
import com.valneria.tasteofhome.bis.home.activity.BuyDetailActivity;
import com.valneria.tasteofhome.bis.home.activity.CardResultDetailActivity;
import com.valneria.tasteofhome.bis.home.activity.GiftCardActivity;
import com.valneria.tasteofhome.bis.home.activity.GiftCardDetailActivity;
import com.valneria.tasteofhome.bis.home.activity.GiftCardPayActivity;
import com.valneria.tasteofhome.bis.home.activity.GiftCardResultActivity;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gift-card lucky draw: today's cards, buying entries, winners and the history by phase.
 */
public class LuckyDrawTest extends HomeAreaTest {

    /**
     * This overload reads from a detached row view built by getView, which is not part of any
     * window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching the decor view lets screen-level labels go through the same lookup as row views.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The wait needs an exact count, not a minimum, so a list that ends with more rows than
     * expected times out.
     */
    private ListView rows(ListView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private ListView rows(Activity screen, int id, int count) {
        return rows((ListView) screen.findViewById(id), count);
    }

    private GiftCardActivity openDraw() {
        MainActivity main = openHome();
        GiftCardActivity draw = tapAndFollow(main, main.findViewById(R.id.iv_liPin), GiftCardActivity.class);
        rows(draw, R.id.lv_no_lottery, 3);
        return draw;
    }

    private int paidEntries(long cardID) {
        // The sum is of chance over the paid entries of one card. Unpaid entries add nothing, so a
        // failed payment leaves the sum unchanged.
        return server.state().drawEntries.stream().filter(e -> e.cardID == cardID && e.paid).mapToInt(e -> e.chance).sum();
    }

    @Test
    public void buyingEntriesJoinsTheDrawAndTheScreenSaysThePaymentFailed() throws Exception {
        GiftCardActivity draw = openDraw();
        // Phase 3 is running, and card 0 is open for buying at 60% progress.
        assertEquals("第3期 正在进行", text(draw, R.id.tv_card_tip));
        ListView cards = (ListView) draw.findViewById(R.id.lv_no_lottery);
        View open = cards.getAdapter().getView(0, null, cards);
        assertEquals("我要抢", text(open, R.id.btn_action));
        assertEquals("进度60%", text(open, R.id.tv_progress));

        cards.performItemClick(null, 0, 0);
        GiftCardDetailActivity detail = follow(draw, GiftCardDetailActivity.class);
        // The detail lists two buyer rows, and rl_more opens the full buyer list.
        rows(detail, R.id.lv_gcd, 2);
        assertEquals("剩余40次", text(detail, R.id.tv_less_times));
        BuyDetailActivity buyers = tapAndFollow(detail, detail.findViewById(R.id.rl_more), BuyDetailActivity.class);
        ListView buyerList = (ListView) buyers.findViewById(R.id.lv_gca);
        assertEquals("购买20次", text(buyerList.getAdapter().getView(0, null, buyerList), R.id.tv_times));

        GiftCardPayActivity pay = tapAndFollow(detail, detail.findViewById(R.id.btn_gcd), GiftCardPayActivity.class);
        // Two taps on add raise the count from 1 to 3. The total of 3元 means one entry costs 1.
        pay.findViewById(R.id.iv_add).performClick();
        idle();
        pay.findViewById(R.id.iv_add).performClick();
        idle();
        assertEquals("3", text(pay, R.id.tv_number));
        assertEquals("3元", text(pay, R.id.tv_total_price));
        // Nobody logged in: the login screen opens instead of the payment.
        tapAndFollow(pay, pay.findViewById(R.id.tv_commit), LoginAcivity.class);

        // After login, the same commit tap shows the payment chooser instead of the login screen.
        loginAsDemoUser();
        int payments = server.state().payments.size();
        pay.findViewById(R.id.tv_commit).performClick();
        idle();
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付宝支付", choose.getItems().get(0).toString());
        android.support.v7.widget.RecyclerView items = choose.getRecyclerView();
        // The dialog's RecyclerView is measured and laid out by hand. Without a layout,
        // findViewHolderForAdapterPosition returns null and there is no item to click.
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 600, items.getMeasuredHeight());
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing the first method finishes the pay screen with a failure toast, yet the server
        // has recorded a payment of 3.0.
        waitFor(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        ShopState.Payment asked = server.state().payments.get(payments);
        assertEquals(3.0, asked.amount, 0);
        // Card 7004's paid entries stay at 60, so the failed payment added none.
        assertEquals(60, paidEntries(7004));
    }

    @Test
    public void aDrawnCardShowsItsWinnerAndEveryBuyer() {
        GiftCardActivity draw = openDraw();
        ListView cards = (ListView) draw.findViewById(R.id.lv_no_lottery);
        // Row 2 is a drawn card, and its click is handled by the action button rather than the
        // list item.
        View drawn = cards.getAdapter().getView(2, null, cards);
        assertEquals("查看中奖者", text(drawn, R.id.btn_action));
        drawn.findViewById(R.id.btn_action).performClick();
        waitFor(() -> shadowOf(draw).peekNextStartedActivity() != null);
        CardResultDetailActivity winner = follow(draw, CardResultDetailActivity.class);
        ListView list = rows(winner, R.id.lv_gcr, 3);
        // The header at position 0 shows the winner's name, lucky number and purchase count.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("阿杰", text(header, R.id.tv_name));
        assertEquals("10000031", text(header, R.id.tv_luck));
        assertEquals("购买30次", text(header, R.id.tv_times));

        BuyCardDetailActivity all = tapAndFollow(winner, header.findViewById(R.id.rl_check_detail), BuyCardDetailActivity.class);
        // The full buyer list is already visible, with its loading view gone and three buyers
        // shown.
        assertEquals(View.VISIBLE, all.findViewById(R.id.srl_gca).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.load_view).getVisibility());
        assertEquals(3, ((ListView) all.findViewById(R.id.lv_gca)).getAdapter().getCount());
    }

    @Test
    public void drawHistoryByPhaseLeadsToThePagedListOfAllBuyers() throws Exception {
        loginAsDemoUser();
        // 25 more buyers of phase 2's first card, so that its buyers take two pages.
        for (int i = 0; i < 25; i++) {
            ShopState.DrawEntry entry = new ShopState.DrawEntry();
            entry.cardID = 7002;
            entry.userID = "10003";
            entry.chance = 1;
            entry.paid = true;
            entry.at = System.currentTimeMillis();
            // The entries are added before the draw screen opens, so every list loads with them
            // included.
            server.state().drawEntries.add(entry);
        }
        GiftCardActivity draw = openDraw();
        GiftCardResultActivity history = tapAndFollow(draw, draw.findViewById(R.id.ll_show_history), GiftCardResultActivity.class);
        TabLayout tabs = (TabLayout) history.findViewById(R.id.tabs);
        // History has two phase tabs, and the first is phase 2. Page 0's fragment view is read
        // through instantiateItem.
        assertEquals(2, tabs.getTabCount());
        assertEquals("第2期", tabs.getTabAt(0).getText().toString());
        ViewPager pager = (ViewPager) history.findViewById(R.id.vp_gcr);
        View phase2 = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        ListView results = (ListView) phase2.findViewById(R.id.lv_gift_win);
        rows(results, 2);
        // A card from a finished phase shows 100% progress.
        assertEquals("进度100%", text(results.getAdapter().getView(0, null, results), R.id.tv_progress));

        results.performItemClick(null, 0, 0);
        CardResultDetailActivity result = follow(history, CardResultDetailActivity.class);
        ListView members = rows(result, R.id.lv_gcr, 10);
        View header = members.getAdapter().getView(0, null, members);
        // The header shows a masked phone number in place of a name.
        assertEquals("138****0001", text(header, R.id.tv_name));
        assertEquals("购买30次", text(header, R.id.tv_times));

        BuyCardDetailActivity all = tapAndFollow(result, header.findViewById(R.id.rl_check_detail), BuyCardDetailActivity.class);
        // The first page holds 21 rows. Scrolling to the last row loads the next page, which
        // brings the count to 29, and the footer then shows the loading_full text.
        ListView buyers = rows(all, R.id.lv_gca, 21);
        buyers.smoothScrollToPosition(20);
        rows(buyers, 29);
        assertEquals(all.getString(R.string.loading_full), text(all, R.id.tv_footer));
    }
}
