/*
 * Tests the cart screen against the shop server: the login panel, rows grouped by shop, selection
 * totals, quantity changes, deletion and the links to the goods detail and collect-order screens.
 * openCart waits for the fragment to finish loading. openLoggedIn first logs the demo user in and
 * then also waits for its five rows. Each test then clicks views and checks both the screen's text
 * and the server's cart lines.
 */
package com.valneria.tasteofhome.bis.cart;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.activity.CollectOrderActivity;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.recycle.activity.CartActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cart screen against the demo user's cart: 801 (2 × 鸭舌 39.90) and 802 (1 × 鱼丸 32.00) of
 * shop 301, 803 (1 × 挂盘 298.00) of shop 302.
 */
@Config(qualifiers = "h1200dp")
public class CartTest extends CartTestBase {

    /**
     * Goods titles that identify the three lines' rows on screen.
     */
    static final String DUCK = "五味和温州酱鸭舌 自营老字号";
    static final String FISH = "瓯海农庄手打鱼丸 鲜鱼肉";
    static final String PLATE = "瓯塑山水挂盘 手工艺术品";

    CartActivity activity;
    CartFragment cart;

    CartFragment openCart() {
        activity = open(CartActivity.class, new Intent(context, CartActivity.class));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        cart = (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Loading is done once the fragment reports it and has hidden its loading view.
        waitFor(() -> !cart.isLoading() && cart.loadView.getVisibility() == View.GONE);
        return cart;
    }

    CartFragment openLoggedIn() throws Exception {
        loginAsDemoUser();
        openCart();
        // Five rows are two shop rows and three goods rows; the tall h1200dp screen lets the
        // ListView lay all of them out as children at once.
        waitFor(() -> cart.lv.getChildCount() == 5);
        return cart;
    }

    @Test
    public void loggedOutShowsTheLoginPanelLoggedInListsTheLinesByShop() throws Exception {
        openCart();
        assertEquals(View.VISIBLE, cart.emptyLogin.getVisibility());
        // The login button starts the login screen.
        click(cart.getView(), R.id.btn_login);
        started(activity, LoginAcivity.class);

        openLoggedIn();
        assertEquals(2, cart.lv.getExpandableListAdapter().getGroupCount());
        // latest line first: shop 302's plate, then shop 301's two lines
        assertEquals("瓯越手艺专营店", text(cart.lv.getChildAt(0), R.id.tv_group_name));
        // Rows run shop 302 (group, plate), then shop 301 (group, duck, fish), so child 2 is shop
        // 301's group row.
        assertEquals("温州特产自营店", text(cart.lv.getChildAt(2), R.id.tv_group_name));
        assertEquals("¥39.90", text(row(cart.lv, DUCK), R.id.tv_child_price));
        // The count is of lines, not pieces: three lines although there are four items.
        assertEquals("（3）", cart.tvCartNumber2.getText().toString());
        assertEquals(View.VISIBLE, cart.rlCartFooter.getVisibility());
    }

    @Test
    public void selectingLinesShowsTheirCountAndTotal() throws Exception {
        openLoggedIn();
        // Ticking shop 301 selects its two lines: 2 × 39.90 + 32.00 = 111.80.
        click(cart.lv.getChildAt(2), R.id.cb_group);
        assertEquals("结算(2)", cart.tvBalance.getText().toString());
        assertEquals("¥111.80", cart.tvBalancePrice.getText().toString());
        assertFalse(cart.cbCartFooter.isChecked());

        // Select all adds the plate: 111.80 + 298.00 = 409.80.
        click(cart.cbCartFooter);
        assertEquals("结算(3)", cart.tvBalance.getText().toString());
        assertEquals("¥409.80", cart.tvBalancePrice.getText().toString());

        // leaving one line of a shop clears that shop and "select all"
        click(row(cart.lv, FISH), R.id.cb_child);
        assertEquals("结算(2)", cart.tvBalance.getText().toString());
        // 409.80 − 32.00 = 377.80.
        assertEquals("¥377.80", cart.tvBalancePrice.getText().toString());
        assertFalse(cart.cbCartFooter.isChecked());
        assertFalse(((android.widget.CheckBox) cart.lv.getChildAt(2).findViewById(R.id.cb_group)).isChecked());
    }

    @Test
    public void quantityChangesAtTheServerNeverBelowOneNorAboveStock() throws Exception {
        openLoggedIn();
        // Selecting all first makes the total follow the quantity change.
        click(cart.cbCartFooter);
        click(row(cart.lv, DUCK), R.id.iv_add);
        waitFor(() -> cartLine("801").number == 3);
        waitFor(() -> "3".equals(text(row(cart.lv, DUCK), R.id.tv_child_number)));
        // Three ducks: 3 × 39.90 + 32.00 + 298.00 = 449.70.
        assertEquals("¥449.70", cart.tvBalancePrice.getText().toString());

        // at 1 "−" sends nothing
        click(row(cart.lv, FISH), R.id.iv_reduce);
        idle();
        assertEquals(1, cartLine("802").number);

        // With the server's stock for goods 1011 at 1, "+" on the plate is refused with a toast,
        // and the quantity stays 1 both on screen and at the server.
        goods("1011").stock = 1;
        click(row(cart.lv, PLATE), R.id.iv_add);
        waitFor(() -> "商品库存不足".equals(toast()));
        assertEquals("1", text(row(cart.lv, PLATE), R.id.tv_child_number));
        assertEquals(1, cartLine("803").number);
    }

    @Test
    public void deletingTheLastLineOfAShopRemovesTheShop() throws Exception {
        openLoggedIn();
        click(row(cart.lv, PLATE), R.id.tv_child_delete);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the delete; shop 302 loses its only line and so its group.
        click(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> cartLine("803") == null);
        waitFor(() -> cart.lv.getExpandableListAdapter().getGroupCount() == 1);
        // Two lines remain, 801 and 802.
        assertEquals("（2）", cart.tvCartNumber2.getText().toString());
        assertNull(cartLine("803"));
        assertTrue(cartLine("801") != null && cartLine("802") != null);
    }

    @Test
    public void addOnGoodsOfTheShopLeadToGoodsDetail() throws Exception {
        openLoggedIn();
        click(row(cart.lv, DUCK), R.id.ll_child_info);
        Intent detail = started(activity, GoodsDetailActivity.class);
        // The duck line is goods 1001.
        assertEquals("1001", detail.getStringExtra("gd_id"));

        click(row(cart.lv, DUCK), R.id.ll_child_collect);
        Intent intent = started(activity, CollectOrderActivity.class);
        assertEquals("301", intent.getStringExtra("param_shop_id"));
        final CollectOrderActivity collect = open(CollectOrderActivity.class, intent);
        final GridView grid = (GridView) collect.findViewById(R.id.gv_coa);
        // More than one cell means the shop's goods have loaded into the grid.
        waitFor(() -> grid.getChildCount() > 1);
        assertEquals("凑单", text(collect.getWindow().getDecorView(), R.id.tv_title));
        View first = grid.getChildAt(0);
        String title = text(first, R.id.tv_name);
        // The first cell's title is matched back to server goods, which must belong to shop 301,
        // the shop the collect screen was opened for.
        assertTrue(title, goods(goodsIdOf(title)).shopID.equals("301"));
        grid.performItemClick(first, 0, 0);
        assertEquals(goodsIdOf(title), started(collect, GoodsDetailActivity.class).getStringExtra("gd_id"));
    }

    /**
     * Linear search of the server's goods by exact title, returning the first match and failing
     * the test when none has it.
     */
    String goodsIdOf(String title) {
        for (shopserver.ShopState.Goods g : server.state().goods) {
            if (g.goodsTitle.equals(title)) {
                return g.goodsID;
            }
        }
        throw new AssertionError(title);
    }
}
