/*
 * Drives a shopping-cart expandable list in which each group row is a shop and each child row is
 * one goods line, with the selection flags stored on the shop and goods beans themselves. One
 * shared click listener reads view tags set during binding, changes those flags or starts server
 * calls, then recomputes count and sum through calculateTotals and pushes them to an optional
 * AddressActionListener. Quantity edits and deletes are posted to the server first, and local
 * state changes only when the response code is 1. Checkout runs in a fixed order: a loading dialog
 * is shown, loadAddresses runs after a 200 ms delay, then submitOrder, and on success
 * OrderConfirmActivity opens.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.cart.CartFragment;
import com.valneria.tasteofhome.bis.cart.activity.CollectOrderActivity;
import com.valneria.tasteofhome.bis.cart.activity.OrderConfirmActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AddressChooseBean;
import com.valneria.tasteofhome.comment.bean.CartGoodsBean;
import com.valneria.tasteofhome.comment.bean.CartOrder;
import com.valneria.tasteofhome.comment.bean.CartOrderMy;
import com.valneria.tasteofhome.comment.bean.CartShopBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ToastUtil;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CartAdapter extends BaseExpandableListAdapter {

    /**
     * The fragment is used three ways: as the request tag for cart and order calls, as the Glide
     * lifecycle owner for row images, and as the source of the isLoading check that blocks
     * checkout.
     */
    CartFragment cartFragment;
    Context context;
    String priceSymbol;
    /**
     * Created lazily on the first checkout and reused afterwards; the address and order callbacks
     * dismiss it, so it must exist before loadAddresses runs.
     */
    private LoadingDialog loadingDialog;
    /**
     * The adapter keeps the caller's list by reference and changes it in place: deleteCart removes
     * goods and shops from it, and every click handler rewrites the selection flags on its beans.
     */
    List<CartShopBean> shops;

    private AddressActionListener callback;

    public CartAdapter(CartFragment cartFragment, Context context, List<CartShopBean> shops) {
        this.cartFragment = cartFragment;
        this.context = context;
        this.shops = shops;
        priceSymbol = context.getString(R.string.flag_price);
    }

    /**
     * A single listener serves every row and the footer. Each case relies on the tag type set in
     * getGroupView or getChildView: an Integer for cb_group, a "group,child" string for cb_child
     * and tv_child_delete, a CartGoodsBean for iv_reduce, iv_add and ll_child_info, and a
     * CartShopBean for ll_child_collect.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_group: {
                    // The tag is the Integer group position, so it is turned into a string and
                    // parsed back to an int.
                    int groupPosition = Integer.parseInt(String.valueOf(v.getTag()));
                    // The toggle returns whether every shop is now selected, which syncs the
                    // footer checkbox; the totals are then recomputed and the list is redrawn so
                    // the child checkboxes match the group.
                    notifySelectAll(toggleGroupSelected(groupPosition));
                    notifyTotal();
                    notifyDataSetChanged();
                }
                break;

                case R.id.cb_child: {
                    // The tag packs both positions, so "2,0" means child 0 of group 2. A tag
                    // without a comma is ignored.
                    String tag = String.valueOf(v.getTag());
                    if (tag.contains(",")) {
                        String[] path = tag.split(",");
                        int groupPosition = Integer.parseInt(path[0]);
                        int childPosition = Integer.parseInt(path[1]);
                        notifySelectAll(toggleChildSelected(groupPosition, childPosition));
                        notifyTotal();
                        notifyDataSetChanged();
                    }
                }
                break;

                case R.id.iv_reduce: {
                    // The quantity text sits in the same parent layout as the minus and plus
                    // buttons, so it is found through the button's parent and passed along.
                    // changeGoodsNumber can then update it directly without a full redraw.
                    TextView tvChildNumber = (TextView) ((View) v.getParent()).findViewById(R.id.tv_child_number);
                    changeGoodsNumber(false, (CartGoodsBean) v.getTag(), tvChildNumber);
                }
                break;

                case R.id.iv_add: {
                    TextView tvChildNumber = (TextView) ((View) v.getParent()).findViewById(R.id.tv_child_number);
                    changeGoodsNumber(true, (CartGoodsBean) v.getTag(), tvChildNumber);
                }
                break;

                case R.id.tv_child_delete: {
                    String tag = String.valueOf(v.getTag());
                    if (tag.contains(",")) {
                        String[] path = tag.split(",");
                        int groupPosition = Integer.parseInt(path[0]);
                        int childPosition = Integer.parseInt(path[1]);
                        confirmDelete(groupPosition, childPosition);
                    }
                }
                break;

                // The tag is the row's CartShopBean, so the collect screen opens for the shop that
                // owns the tapped goods line.
                case R.id.ll_child_collect: {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtil.showToast(context, R.string.network_isnot_available);
                    } else {
                        CartShopBean shopBean = (CartShopBean) v.getTag();
                        CollectOrderActivity.start(context, shopBean.getShopID());
                    }
                }
                break;

                case R.id.ll_child_info: {
                    CartGoodsBean goodsBean = (CartGoodsBean) v.getTag();
                    GoodsDetailActivity.startWithFormat(context,
                            goodsBean.getGoodsID(), goodsBean.getGoodsFormat());
                }
                break;

                // The footer checkbox has already toggled itself when onClick runs, so its new
                // checked state is copied to every shop and every goods line.
                case R.id.cb_cart_footer: {
                    boolean checked = ((CheckBox) (v)).isChecked();
                    selectAll(checked);
                    notifyTotal();
                    notifyDataSetChanged();
                }
                break;

                // Checkout checks, in order, that the fragment is not loading, that at least one
                // item is selected and that the network is available; any failed check shows a
                // toast and stops.
                case R.id.tv_balance: {
                    if (cartFragment.isLoading()) {
                        ToastUtil.showToast(context, R.string.loading);
                        break;
                    }
                    final boolean isNotNull = hasSelectedGoods();
                    if (!isNotNull) {
                        ToastUtil.showToast(context, "亲，先选择商品");
                        break;
                    }
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtil.showToast(context, R.string.network_isnot_available);
                        break;
                    }
                    // The dialog cannot be cancelled, so it stays up through the address and order
                    // requests until one of their callbacks dismisses it.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(context);
                        loadingDialog.setCancelable(false);
                    }
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                    // Handler() binds to the looper of the thread running onClick, so
                    // loadAddresses runs on that thread 200 ms after the dialog is shown.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAddresses();
                        }
                    }, 200);
                }
                break;
            }
        }
    };

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setCallback(AddressActionListener callback) {
        this.callback = callback;
    }

    /**
     * Swaps the backing list and pushes the new totals, but does not call notifyDataSetChanged, so
     * the list does not redraw from here.
     */
    public void setShops(List<CartShopBean> shops) {
        this.shops = shops;
        notifyTotal();
    }

    @Override
    public int getGroupCount() {
        return shops.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shops.get(groupPosition).getCartList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shops.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shops.get(groupPosition).getCartList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is only the child position. getCombinedChildId later merges it with the group
     * id, and because hasStableIds is false these ids are not expected to follow items across
     * changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The standard view-recycling path: a newly inflated row stores its holder in the view
        // tag, and a recycled row reads it back instead of looking up views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_elv_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        CartShopBean group = shops.get(groupPosition);
        holder.cbGroup.setChecked(group.isGroupSelected());
        holder.tvGroupName.setText(group.getShopName());
        // Tags are written on every bind because a recycled row may now show a different shop, and
        // the click listener reads the position from the tag.
        holder.cbGroup.setTag(groupPosition);
        holder.tvGroupName.setTag(group);
        holder.cbGroup.setOnClickListener(clickListener);
        holder.tvGroupName.setOnClickListener(clickListener);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_elv_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        CartGoodsBean goods = shops.get(groupPosition).getCartList().get(childPosition);
        String name = goods.getGoodsName();
        String desc = goods.getGoodsFormat();
        // The price is formatted by DecimalUtils.setScale2 with scale 2 and then prefixed with the
        // currency symbol loaded in the constructor.
        String price = priceSymbol + DecimalUtils.setScale2(String.valueOf(goods.getGoodsPrice()), null, 2);
        String number = String.valueOf(goods.getGoodsNumber());
        holder.cbChild.setChecked(goods.isChildSelected());
        holder.tvChildName.setText(name);
        holder.tvChildDesc.setText(desc);
        holder.tvChildPrice.setText(price);
        holder.tvChildNumber.setText(number);

        // The regex matches one literal backslash, so a picture path like "img\a.jpg" becomes
        // "img/a.jpg" before loading. A null picture value would throw here.
        String uri = goods.getGoodsPicture().replaceAll("\\\\", "/");
        // Glide.with(fragment) ties the image request to the fragment's lifecycle; the placeholder
        // is shown until the image arrives.
        Glide.with(cartFragment).load(uri).centerCrop()
                .placeholder(R.drawable.ph_avtive)
                .dontAnimate().into(holder.ivChild);

        // The checkbox and delete tags hold positions that are looked up in shops at click time,
        // while the quantity and info tags hold the bean itself, so quantity edits still reach the
        // right bean even if positions shift.
        holder.cbChild.setTag(groupPosition + "," + childPosition);
        holder.ivReduce.setTag(goods);
        holder.ivAdd.setTag(goods);
        holder.tvChildDelete.setTag(groupPosition + "," + childPosition);
        holder.llChildCollect.setTag(shops.get(groupPosition));
        holder.llChildInfo.setTag(goods);

        holder.cbChild.setOnClickListener(clickListener);
        holder.ivReduce.setOnClickListener(clickListener);
        holder.ivAdd.setOnClickListener(clickListener);
        holder.tvChildDelete.setOnClickListener(clickListener);
        holder.llChildCollect.setOnClickListener(clickListener);
        holder.llChildInfo.setOnClickListener(clickListener);

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the inflated child row through the ChildHolder
     * ViewBinder, so every listed id must exist in item_cart_elv_child.
     */
    static class ChildHolder {
        @BindView(R.id.cb_child)
        CheckBox cbChild;
        @BindView(R.id.iv_child)
        ImageView ivChild;
        @BindView(R.id.tv_child_name)
        TextView tvChildName;
        @BindView(R.id.tv_child_desc)
        TextView tvChildDesc;
        @BindView(R.id.tv_child_price)
        TextView tvChildPrice;
        @BindView(R.id.iv_reduce)
        ImageView ivReduce;
        @BindView(R.id.tv_child_number)
        TextView tvChildNumber;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_child_delete)
        TextView tvChildDelete;
        @BindView(R.id.ll_child_collect)
        LinearLayout llChildCollect;
        @BindView(R.id.ll_child_info)
        LinearLayout llChildInfo;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupHolder {
        @BindView(R.id.cb_group)
        CheckBox cbGroup;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Sets the same flag on every shop and every goods line, keeping group flags consistent with
     * their children.
     */
    private void selectAll(boolean isSelected) {
        for (int i = 0; i < shops.size(); i++) {
            shops.get(i).setGroupSelected(isSelected);
            for (int j = 0; j < shops.get(i).getCartList().size(); j++) {
                shops.get(i).getCartList().get(j).setChildSelected(isSelected);
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns true for an empty shops list, since no group fails the check.
     */
    private boolean isAllGroupsSelected() {
        for (int i = 0; i < shops.size(); i++)
            if (!shops.get(i).isGroupSelected())
                return false;
        return true;
    }

    /**
     * Returns true for an empty list. deleteCart only calls it on a shop with at least one item
     * left.
     */
    private boolean isAllChildrenSelected(List<CartGoodsBean> goods) {
        for (int i = 0; i < goods.size(); i++)
            if (!goods.get(i).isChildSelected())
                return false;
        return true;
    }

    /**
     * Flips the group flag and copies the new value to every child of that shop, so a shop whose
     * items were only partly selected, which still has its group flag off, becomes fully selected.
     * The return value tells the caller whether the footer's select-all state should be on.
     */
    public boolean toggleGroupSelected(int groupPosition) {
        boolean isGroupSelected = false;

        if (!shops.get(groupPosition).isGroupSelected()) {
            isGroupSelected = true;
        }

        shops.get(groupPosition).setGroupSelected(isGroupSelected);
        for (int i = 0; i < shops.get(groupPosition).getCartList().size(); i++) {
            shops.get(groupPosition).getCartList().get(i).setChildSelected(isGroupSelected);
        }
        return isAllGroupsSelected();
    }

    /**
     * Flips one goods line and recomputes its shop's flag from all of its children. For example,
     * with 3 items of which 2 are selected, selecting the third sets the group flag to true;
     * clearing any item sets it back to false.
     */
    private boolean toggleChildSelected(int groupPosition, int childPosition) {
        boolean isChildSelected = !(shops.get(groupPosition).getCartList().get(childPosition).isChildSelected());
        shops.get(groupPosition).getCartList().get(childPosition).setChildSelected(isChildSelected);
        boolean isGroupSelected = isAllChildrenSelected(shops.get(groupPosition).getCartList());
        shops.get(groupPosition).setGroupSelected(isGroupSelected);
        return isAllGroupsSelected();
    }


    /**
     * flag true adds one and false subtracts one. A decrease from 1 returns before any request, so
     * the quantity never drops below 1, and no request is sent when the network is down.
     */
    private void changeGoodsNumber(boolean flag, final CartGoodsBean goods, final TextView tvChildNumber) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showToast(context, R.string.network_isnot_available);
            return;
        }
        int num = goods.getGoodsNumber();
        String number;
        if (flag) {
            number = String.valueOf(++num);
        } else {
            if (num <= 1) return;
            number = String.valueOf(--num);
        }
        // The new quantity is captured as a string so the response callback can apply the exact
        // value that was sent.
        final String finalNumber = number;
        OkHttpUtils.post().url(ApiUrls.cartUrl)
                .tag(cartFragment)
                .addParams("method", "editNumber")
                .addParams("cartID", goods.getCartID())
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(context, "userToken", ""))
                .addParams("number", number)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled())
                            ToastUtil.showToast(context, R.string.error_server);
                    }

                    public void handleResponse(String result) {
                        int code = JsonParser.getCode(result);
                        if (code == 1) {
                            // The row may have been recycled to show another item while the
                            // request was in flight, so the text is updated only if the row's plus
                            // button still holds this bean. The bean itself is updated either way.
                            if (((View) tvChildNumber.getParent()).findViewById(R.id.iv_add).getTag() == goods)
                                tvChildNumber.setText(finalNumber);
                            goods.setGoodsNumber(Integer.parseInt(finalNumber));
                            // Only the totals are pushed here; the row text was set directly
                            // above, so the list is not redrawn.
                            notifyTotal();
                        } else if (code == -100) {
                            // Code -100 posts a ContextHolder event carrying the context on the
                            // default EventBus; what follows depends on its subscribers. Codes -3,
                            // -4 and -5 show fixed stock and purchase-limit messages, and any
                            // other code shows the server's message.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ContextHolder(context));
                        } else if (code == -3) {
                            ToastUtil.showToast(context, "商品库存不足");
                        } else if (code == -4) {
                            ToastUtil.showToast(context, "活动库存不足");
                        } else if (code == -5) {
                            ToastUtil.showToast(context, "超过活动限购");
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(result));
                        }
                    }
                });
    }


    private void notifySelectAll(boolean isAll) {
        if (callback != null)
            callback.onAllSelectedChanged(isAll);
    }

    /**
     * Passes the count first and the sum second to the callback's onTotalChanged.
     */
    private void notifyTotal() {
        String[] s = calculateTotals(shops);
        if (callback != null && s != null)
            callback.onTotalChanged(s[0], s[1]);
    }

    /**
     * calculateTotals starts the count at the literal "0" and adds only for selected lines, so an
     * unchanged "0" means nothing is selected.
     */
    private boolean hasSelectedGoods() {
        String[] s = calculateTotals(shops);
        /**
         * s [ number, sum ]
         */
        String number = s[0];
        return !"0".equals(number);
    }

    /**
     * 计算总金额
     *
     * @return String[] { 数量, 总金额 }
     */
    private String[] calculateTotals(List<CartShopBean> shops) {
        // Adds price times quantity for each selected line using DecimalUtils string arithmetic,
        // and increases the count by 1 per selected line rather than by quantity. For example,
        // selected lines at 3.5×2 and 1.2×1 give a count of 2 and a sum of 8.2, which setScale2
        // then formats to two decimal places.
        String number = "0";
        String sum = "0";

        for (int i = 0; i < shops.size(); i++) {
            CartShopBean shopBean = shops.get(i);
            for (int j = 0; j < shops.get(i).getCartList().size(); j++) {
                CartGoodsBean goods = shopBean.getCartList().get(j);
                if (goods.isChildSelected()) {
                    String price = "" + goods.getGoodsPrice();
                    String count = "" + goods.getGoodsNumber();
                    String aItem = DecimalUtils.multiply2(price, count);
                    sum = DecimalUtils.add2(sum, aItem);
                    number = DecimalUtils.add2(number, "1");
                }
            }
        }

        sum = DecimalUtils.setScale2(sum, null, 2);
        return new String[]{number, sum};
    }


    /**
     * Joins the cart ids of selected lines with ";" and cuts the trailing separator, so ids a and
     * b give "a;b". With nothing selected, substring(0, -1) throws; checkout reaches this only
     * after hasSelectedGoods has passed.
     */
    private String collectSelectedCartIds(List<CartShopBean> shops) {
        String cartIds = "";
        for (CartShopBean shopBean : shops) {
            for (CartGoodsBean goods : shopBean.getCartList()) {
                if (goods.isChildSelected()) {
                    cartIds += goods.getCartID() + ";";
                }
            }
        }
        return cartIds.substring(0, cartIds.length() - 1);
    }

    /**
     * Checks the network before asking, and deletes only when the user confirms with the positive
     * button.
     */
    private void confirmDelete(final int groupPosition, final int childPosition) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showToast(context, R.string.network_isnot_available);
            return;
        }
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .content(R.string.dialog_goods_delete)
                .positiveText(R.string.label_ok)
                .negativeText(R.string.label_cancel)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        deleteCart(groupPosition, childPosition);
                    }
                }).show();
    }


    /**
     * The shop and goods beans are captured now, and the response removes them by reference, so
     * the right item is removed even if list positions change while the request is pending.
     */
    private void deleteCart(final int groupPosition, final int childPosition) {
        final CartShopBean shop = shops.get(groupPosition);
        final CartGoodsBean goods = shop.getCartList().get(childPosition);
        final String cartID = goods.getCartID();
        OkHttpUtils.post().url(ApiUrls.cartUrl)
                .tag(cartFragment)
                .addParams("method", "delCart")
                .addParams("cartID", cartID)
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(context, "userToken", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled())
                            ToastUtil.showToast(context, R.string.error_server);
                    }

                    public void handleResponse(String result) {
                        int code = JsonParser.getCode(result);
                        if (code == 1) {
                            // An emptied shop is removed entirely. Otherwise its flag is
                            // recomputed: deleting the only unselected item from a shop whose
                            // other items are all selected makes the shop selected.
                            shop.getCartList().remove(goods);
                            if (shop.getCartList().size() == 0) {
                                shops.remove(shop);
                            } else {
                                shop.setGroupSelected(isAllChildrenSelected(shop.getCartList()));
                            }
                            notifySelectAll(isAllGroupsSelected());
                            notifyTotal();
                            // When the last shop is removed, onReset is called on the callback
                            // after the totals update and before the redraw.
                            if (shops.size() == 0) {
                                callback.onReset();
                            }
                            notifyDataSetChanged();
                        } else if (code == -100) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ContextHolder(context));
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(result));
                        }
                    }
                });
    }


    /**
     * Fetches the address list for the stored user id. This request is tagged with the adapter,
     * while the cart and order requests are tagged with the fragment.
     */
    private void loadAddresses() {
        OkHttpUtils.post().url(ApiUrls.accountUrl)
                .tag(this)
                .addParams("method", "addrList")
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On a cancelled call the dialog is left as it is; on any other error it
                        // is dismissed after the toast.
                        if (!call.isCanceled()) {
                            ToastUtil.showToast(context, R.string.error_server);
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String result) {
                        int code = JsonParser.getCode(result);
                        if (code == 1) {
                            String data = JsonParser.getData(result);
                            Type listType = new com.google.gson.reflect.TypeToken<List<AddressChooseBean>>() {
                            }.getType();
                            List<AddressChooseBean> list = new com.google.gson.Gson().fromJson(data, listType);
                            // Ordering goes ahead without an address when the list is empty or
                            // missing, or when no entry has isDefault equal to 1; the first
                            // default address found is used.
                            if (list == null || list.size() == 0) {
                                submitOrder("", "");
                                return;
                            }
                            String county;
                            AddressChooseBean defaultAddress = null;
                            for (AddressChooseBean address : list) {
                                if (address.getIsDefault() == 1) {
                                    defaultAddress = address;
                                    break;
                                }
                            }
                            if (defaultAddress == null) {
                                submitOrder("", "");
                                return;
                            }
                            county = defaultAddress.getCounty();
                            if (TextUtils.isEmpty(county)) {
                                county = "";
                            }
                            // Builds the display address as province, city, county and street
                            // joined with no separators; an empty county is normalised to ""
                            // first.
                            String address = defaultAddress.getProvince() + defaultAddress.getCity() + county + defaultAddress.getAddress();
                            submitOrder(defaultAddress.getAddrID(), address);
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(result));
                            loadingDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Cart ids are collected from the current selection when the order is sent, and the same
     * string is passed on to OrderConfirmActivity.
     */
    private void submitOrder(final String addressId, final String address) {
        final String cartIds = collectSelectedCartIds(shops);
        OkHttpUtils.post().url(ApiUrls.orderUrl)
                .tag(cartFragment)
                .addParams("method", "orderAdd")
                .addParams("cartID", cartIds)
                .addParams("userID", PrefsUtil.getString2(context, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(context, "userToken", ""))
                .addParams("addressID", addressId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            ToastUtil.showToast(context, R.string.error_server);
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResponse(String result) {
                        // The dialog is dismissed as soon as any response arrives, before the code
                        // is checked, so every outcome clears it.
                        loadingDialog.dismiss();
                        int code = JsonParser.getCode(result);
                        if (code == 1) {
                            String data = JsonParser.getData(result);
                            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<CartOrder>>() {
                            }.getType();
                            ArrayList<CartOrder> orders = new com.google.gson.Gson().fromJson(data, listType);
                            if (orders == null || orders.size() == 0) {
                                ToastUtil.showToast(context, R.string.error_unknown);
                                return;
                            }
                            // Gives each returned order a new CartOrderMy before the list is
                            // handed to the confirm screen.
                            for (int i = 0; i < orders.size(); i++) {
                                CartOrder order = orders.get(i);
                                CartOrderMy cartOrderMy = new CartOrderMy();
                                order.setOrderMy(cartOrderMy);
                            }
                            OrderConfirmActivity.start(context, orders, cartIds, addressId, address);
                        } else if (code == -100) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ContextHolder(context));
                        } else if (code == -3) {
                            ToastUtil.showToast(context, "商品库存不足");
                        } else if (code == -4) {
                            ToastUtil.showToast(context, "活动库存不足");
                        } else if (code == -5) {
                            ToastUtil.showToast(context, "超过活动限购");
                        } else {
                            ToastUtil.showToast(context, JsonParser.getContext(result));
                        }
                    }
                });
    }


    /**
     * Combines a fixed high-bit pattern, the low 31 bits of the group id shifted up 32 bits, and
     * the child id. For example, group 1 and child 2 give 0x7000000100000002.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0x7000000000000000L | ((long) (groupId&0x7FFFFFFF) << 32) | (childId&0xFFFFFFFF);
    }

}
