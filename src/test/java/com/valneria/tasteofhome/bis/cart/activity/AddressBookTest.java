/*
 * Drives the address book screen under Robolectric and checks that each change made on screen
 * reaches server.state().addresses. openBook logs in, opens the screen and waits until its list
 * holds the expected number of addresses and is visible; the tests then find rows by their shown
 * text. Editing and adding start AddAddressActivity for a result. Each test opens that screen
 * itself from the captured request, saves, and hands the result back with returnResult, after
 * which the book reloads its list.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.CartTestBase;
import com.valneria.tasteofhome.bis.recycle.activity.AreaChooseActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The address book against the demo user's 501 (王小明, default) and 502 (李华).
 */
@Config(qualifiers = "h1200dp")
public class AddressBookTest extends CartTestBase {

    /**
     * Set by openBook, so every test calls openBook before it reads this field.
     */
    AddressChooseActivity book;

    AddressChooseActivity openBook(final int rows) throws Exception {
        loginAsDemoUser();
        book = open(AddressChooseActivity.class, new Intent(context, AddressChooseActivity.class));
        // Both conditions are needed: the data can arrive before the list is shown, and row() only
        // searches children the list has already laid out.
        waitFor(() -> book.addressList.size() == rows && book.lv.getVisibility() == View.VISIBLE);
        idle();
        return book;
    }

    /**
     * Linear scan of the server's addresses by ID; returns null once the address is gone, which is
     * what the delete step waits for.
     */
    ShopState.Address address(String addrID) {
        for (ShopState.Address a : server.state().addresses) {
            if (a.addrID.equals(addrID)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void listSetDefaultAndDelete() throws Exception {
        openBook(2);
        assertEquals("浙江省温州市鹿城区五马街1号", text(row(book.lv, "王小明"), R.id.tv_address));
        // The toggle doubles as the default marker, so on open it is checked only on the 501 row.
        assertTrue(((ToggleButton) row(book.lv, "王小明").findViewById(R.id.tb_address_choose)).isChecked());

        // Tapping the other row's toggle makes 502 the default on the server and clears the flag
        // on 501, so exactly one address stays default.
        click(row(book.lv, "李华"), R.id.tb_address_choose);
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals(1, address("502").isDefault);
        assertEquals(0, address("501").isDefault);
        idle();
        // The row is looked up again after idle() instead of reusing the earlier view, since the
        // list may build new row views after the reply.
        ToggleButton toggle = (ToggleButton) row(book.lv, "李华").findViewById(R.id.tb_address_choose);
        assertTrue(toggle.isChecked());
        // The default's toggle is checked and disabled, so tapping it again cannot clear the
        // default.
        assertFalse(toggle.isEnabled());

        click(row(book.lv, "王小明"), R.id.tv_delete);
        // Delete first shows a MaterialDialog; only its positive button sends the delete.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Waits for both the server removal and the list shrinking from 2 to 1 before checking the
        // toast.
        waitFor(() -> address("501") == null && book.addressList.size() == 1);
        assertEquals("删除成功", toast());
    }

    @Test
    public void editKeepsTheDefaultAndReloadsTheList() throws Exception {
        openBook(2);
        click(row(book.lv, "王小明"), R.id.tv_edit);
        // The request is kept so the edit result can later be returned under the code the book
        // started it for.
        ShadowActivity.IntentForResult request = request(book, AddAddressActivity.class);
        AddAddressActivity edit = open(AddAddressActivity.class, request.intent);
        assertEquals("编辑收货地址", edit.tvTitle.getText().toString());
        // The area line joins province, city and county with single spaces.
        assertEquals("浙江省 温州市 鹿城区", edit.tvArea.getText().toString());
        edit.etName.setText("王大明");
        click(edit, R.id.btn_save);
        waitFor(() -> "王大明".equals(address("501").name));
        waitFor(edit::isFinishing);
        // Changing only the name leaves the county and the default flag of 501 as they were.
        assertEquals("鹿城区", address("501").county);
        assertEquals(1, address("501").isDefault);

        returnResult(book, request, edit);
        // The reloaded list shows the edited name in its first entry, the row for 501.
        waitFor(() -> book.addressList.size() == 2 && "王大明".equals(book.addressList.get(0).getName()));
    }

    @Test
    public void addWithTheAreaPickerRefusesABadPhone() throws Exception {
        openBook(2);
        click(book.newAddressButton);
        ShadowActivity.IntentForResult request = request(book, AddAddressActivity.class);
        AddAddressActivity add = open(AddAddressActivity.class, request.intent);
        assertEquals("新增收货地址", add.tvTitle.getText().toString());
        add.etName.setText("张三");
        add.etPhone.setText("12345678901");
        add.etAddress.setText("人民路8号");
        // The first save is refused on the phone format alone, before the missing area is
        // reported, so the phone is checked first.
        click(add, R.id.btn_save);
        assertEquals("手机号码格式错误", toast());
        add.etPhone.setText("13912345678");
        click(add, R.id.btn_save);
        assertEquals("点击选择您所在的地区", toast());

        click(add, R.id.ll_area);
        ShadowActivity.IntentForResult picker = request(add, AreaChooseActivity.class);
        AreaChooseActivity area = open(AreaChooseActivity.class, picker.intent);
        // Confirming without touching the wheels accepts whatever the picker preselected.
        click(area, R.id.btn_confirm);
        returnResult(add, picker, area);
        // Province and city are read back from the picker's own result, so the check does not
        // depend on which area it preselects.
        Intent chosen = org.robolectric.Shadows.shadowOf(area).getResultIntent();
        String province = chosen.getStringExtra("province");
        assertTrue(add.tvArea.getText().toString().startsWith(province + " " + chosen.getStringExtra("city")));

        click(add, R.id.btn_save);
        waitFor(() -> "添加成功".equals(toast()));
        // The new address is taken as the last entry of the server's list.
        ShopState.Address added = server.state().addresses.get(server.state().addresses.size() - 1);
        assertEquals("张三", added.name);
        assertEquals(province, added.province);
        // A newly added address is not default; 501 keeps the flag.
        assertEquals(0, added.isDefault);
        returnResult(book, request, add);
        waitFor(() -> book.addressList.size() == 3);
    }

    /**
     * Overload for an activity root, since CartTestBase only clicks views.
     */
    void click(android.app.Activity activity, int id) {
        click(activity.findViewById(id));
    }
}
