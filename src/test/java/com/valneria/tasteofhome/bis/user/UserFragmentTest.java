/*
 * Runs Robolectric checks of the main screen's account tab against the in-process shop server's
 * state, using the login, screen, wait and click helpers of StartTest. The first test changes the
 * demo user's orders on the server before the tab loads. It then works out every badge count from
 * that state and checks the header, the wallet panel and the two wallet entries. The second test
 * logs out through the confirmation dialog and checks that the header goes back to its logged-out
 * views and that its entries then lead to login.
 */
package com.valneria.tasteofhome.bis.user;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.main.StartTest;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.user.activity.WalletActivity;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UserFragmentTest extends StartTest {

    private View accountTab() {
        // Tab index 3 of the main screen is the account tab; the tests search the fragment's root
        // view.
        return openTab(open(MainActivity.class, null), 3).getView();
    }

    @Test
    public void headerShowsTheServersOrderCountsAndWallet() throws Exception {
        LoginUser me = loginAsDemoUser();
        ShopState state = server.state();
        // Moving every station-3 order to station 2 before the tab loads makes sure the take badge
        // has a zero count, so its GONE branch is always tested (asserted below).
        for (ShopState.Order order : state.ordersOf(me.getUserId())) {
            if (order.station == 3) {
                order.station = 2;
            }
        }
        Map<Integer, Integer> n = state.stationCounts(me.getUserId());
        // Badges map to stations 1, 2 and 3, then 4 and 5 summed into the comment badge, then 7
        // for service; for example one order at 4 and two at 5 make the comment badge read "3".
        int[] counts = {n.getOrDefault(1, 0), n.getOrDefault(2, 0), n.getOrDefault(3, 0),
                n.getOrDefault(4, 0) + n.getOrDefault(5, 0), n.getOrDefault(7, 0)};
        int[] badges = {R.id.tv_pay_num, R.id.tv_delivery_num, R.id.tv_take_num, R.id.tv_comment_num, R.id.tv_service_num};

        View account = accountTab();
        // The pay badge turning visible marks the server reply as shown, so the demo data must
        // give station 1 at least one order.
        waitFor(() -> account.findViewById(R.id.tv_pay_num).getVisibility() == View.VISIBLE);
        assertEquals(me.getNick(), text(account, R.id.tv_name));
        assertEquals(0, counts[2]);
        for (int i = 0; i < 5; i++) {
            // A zero count hides its badge; any other count shows it with the number as its text.
            assertEquals(counts[i] == 0 ? View.GONE : View.VISIBLE, account.findViewById(badges[i]).getVisibility());
            if (counts[i] > 0) {
                assertEquals(String.valueOf(counts[i]), text(account, badges[i]));
            }
        }

        click(account.findViewById(R.id.rl_wallet));
        waitFor(() -> account.findViewById(R.id.ll_wallet).getVisibility() == View.VISIBLE);
        ShopState.User user = state.user(me.getUserId());
        int coupons = 0;
        for (ShopState.Coupon c : state.coupons) {
            long now = System.currentTimeMillis();
            // A coupon counts only if it belongs to this user, has valid set to 1 and now lies in
            // the half-open span from startTime up to endTime.
            if (c.userID.equals(user.userID) && c.valid == 1 && now >= c.startTime && now < c.endTime) {
                coupons++;
            }
        }
        // Money is shown with two decimals after the yuan sign, e.g. 120.5 becomes "¥120.50".
        assertEquals(String.format("¥%.2f", user.cash), text(account, R.id.tv_cash));
        assertEquals(coupons + "张", text(account, R.id.tv_coupon));
        assertEquals(String.format("¥%.2f", user.giftCardMoney), text(account, R.id.tv_gift_card));

        // the cash entry opens the cash wallet, the gift-card entry the gift-card wallet
        int[] entries = {R.id.ll_wallet_cash, R.id.ll_wallet_gift_card};
        // Each entry must pass its own wallet type: 1 for cash, 3 for gift card.
        int[] walletTypes = {1, 3};
        for (int i = 0; i < 2; i++) {
            click(account.findViewById(entries[i]));
            Intent wallet = nextStarted();
            assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
            assertEquals(walletTypes[i], wallet.getIntExtra("wallet", 0));
        }
    }

    @Test
    public void logoutReturnsTheHeaderToLoggedOut() throws Exception {
        loginAsDemoUser();
        View account = accountTab();
        waitFor(() -> account.findViewById(R.id.tv_pay_num).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_login).getVisibility());
        click(account.findViewById(R.id.rl_logout));
        // The logout click must have raised a MaterialDialog, or this cast fails.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(account.getContext().getString(R.string.dialog_logout), dialog.getContentView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));

        // Confirming has to clear the stored login, not just change the views.
        assertFalse(PrefsUtil.isLogined(context));
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_unLogined).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.tv_pay_num).getVisibility());
        // logged out, the account's entries lead to the login screen
        click(account.findViewById(R.id.rl_wallet));
        // openNext fails unless the wallet click started the login activity.
        openNext(LoginAcivity.class);
    }
}
