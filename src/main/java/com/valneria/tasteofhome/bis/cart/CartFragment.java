/*
 * Shows the user's cart as an expandable list of shops, with a footer for select-all, the selected
 * count and the total. onCreateView inflates and binds the layout once, and onActivityCreated
 * builds the views and the CartAdapter once. onResume or a swipe then calls loadCart, which checks
 * login and network and then posts a cartList request. Every path except a cancelled request
 * clears and refills cartShops, the list the fragment shares with CartAdapter, and refreshAdapter
 * pushes it to the list view. The adapter reports selection and totals back through
 * AddressActionListener, which updates the footer and both count labels.
 */
package com.valneria.tasteofhome.bis.cart;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.bis.cart.adapter.AddressActionListener;
import com.valneria.tasteofhome.bis.cart.adapter.CartAdapter;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.login.activity.RegisterActivity;
import com.valneria.tasteofhome.bis.recycle.activity.MessageActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.CartShopBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.swipe.EmptyExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Cart Page
 */
public class CartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.tv_cart_number)
    TextView tvCartNumber;

    @BindView(R.id.tv_cart_number2)
    TextView tvCartNumber2;

    @BindView(R.id.rl_cart_footer)
    RelativeLayout rlCartFooter;

    @BindView(R.id.cb_cart_footer)
    CheckBox cbCartFooter;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;

    @BindView(R.id.tv_cart_footer_desc)
    TextView tvCartFooterDesc;

    @BindView(R.id.elv_cart)
    EmptyExpandableListView lv;

    @BindView(R.id.srl_cart)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    FrameLayout emptyView;

    @BindView(R.id.empty_desc)
    LinearLayout emptyDesc;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.empty_login)
    LinearLayout emptyLogin;

    @BindView(R.id.load_view)
    LinearLayout loadView;

    private List<CartShopBean> cartShops;

    private CartAdapter cartAdapter;

    private Gson gson;

    /**
     * Format for the cart count: %s is wrapped in full-width parentheses and a red font tag, and
     * Html.fromHtml turns the markup into styled text.
     */
    String countFormat = "（<font color=\"#ff0000\">%s</font>）";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused, so inflating and ButterKnife binding
        // happen only on the first call; later calls return the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading flag guards initViews so the adapter, listeners and list are built only once
        // for this instance.
        if (!loading) {
            loading = true;
            initViews();
        }
    }

    private void initViews() {
        gson = new Gson();
        // With no arguments the view bound as toolbar is hidden; with arguments rlToolbar is
        // hidden instead, so exactly one of the two headers shows.
        if (getArguments() == null) {
            toolbar.setVisibility(View.GONE);
        } else {
            rlToolbar.setVisibility(View.GONE);
        }
        Spanned countSpan;
        // On API 24 and later the overload with a mode flag is used, because the one-argument
        // Html.fromHtml is deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countSpan = Html.fromHtml(String.format(countFormat, "0"), Html.FROM_HTML_MODE_LEGACY);
        } else {
            countSpan = Html.fromHtml(String.format(countFormat, "0"));
        }
        tvCartNumber.setText(countSpan);
        tvCartNumber2.setText(countSpan);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        lv.setEmptyView(emptyView);
        cartShops = new ArrayList<>();
        cartAdapter = new CartAdapter(this, getActivity(), cartShops);
        lv.setAdapter(cartAdapter);
        // The footer checkbox and the balance label share the adapter's click listener, and are
        // wired only when the adapter supplies one.
        View.OnClickListener listener = cartAdapter.getClickListener();
        if (listener != null) {
            cbCartFooter.setOnClickListener(listener);
            tvBalance.setOnClickListener(listener);
        }
        cartAdapter.setCallback(new AddressActionListener() {
            @Override
            public void onTotalChanged(String selectedCount, String sum) {
                // The badge count is the number of items across all shops, not selectedCount. For
                // example, shops holding 3 and 1 items give 4, shown as （4） in red; 0 unchecks
                // select-all and hides the footer.
                int count = getCartItemCount();
                if (count == 0) {
                    cbCartFooter.setChecked(false);
                    rlCartFooter.setVisibility(View.GONE);
                } else {
                    rlCartFooter.setVisibility(View.VISIBLE);
                }
                // sum and selectedCount come preformatted from the adapter and only fill the price
                // and balance string resources.
                String price = String.format(getString(R.string.price_format), sum);
                String balance = String.format(getString(R.string.cart_balance_number), selectedCount);
                Spanned countSpan;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    countSpan = Html.fromHtml(String.format(countFormat, count), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    countSpan = Html.fromHtml(String.format(countFormat, count));
                }
                tvBalancePrice.setText(price);
                tvBalance.setText(balance);
                tvCartNumber.setText(countSpan);
                tvCartNumber2.setText(countSpan);
            }

            @Override
            public void onAllSelectedChanged(boolean checked) {
                cbCartFooter.setChecked(checked);
            }

            @Override
            public void onReset() {
                tvEmpty.setText(R.string.empty);
                ivEmpty.setImageResource(R.drawable.ic_cart_empty);
            }
        });
        // Returning true consumes every group click, so groups cannot be collapsed; together with
        // expandAllGroups, all shops stay expanded.
        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView list, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Loads the cart. While a load runs, visible stays true (isLoading reports it) and swiping is
     * disabled, so refreshes cannot overlap. Every exit path refreshes the adapter and re-enables
     * swiping. It hides loadView when loadState is 0, or stops the swipe spinner otherwise.
     */
    private void loadCart() {
        // Clearing firstLoad makes onResume treat every later resume as a refresh.
        firstLoad = false;
        visible = true;
        swipeRefreshLayout.setEnabled(false);
        // A logged-out user gets the login prompt in the empty view and an emptied list, without
        // any request being sent.
        if (!PrefsUtil.isLogined(getActivity())) {
            emptyDesc.setVisibility(View.GONE);
            emptyLogin.setVisibility(View.VISIBLE);
            cartShops.clear();
            refreshAdapter();
            if (loadState == 0) {
                loadView.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
            swipeRefreshLayout.setEnabled(true);
            visible = false;
            return;
        } else {
            emptyLogin.setVisibility(View.GONE);
            emptyDesc.setVisibility(View.VISIBLE);
        }
        // Without a network the empty view shows the network message, and the old cart is cleared
        // rather than left on screen.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            tvEmpty.setText(R.string.network_isnot_available);
            ivEmpty.setImageResource(R.drawable.ic_empty);
            emptyLogin.setVisibility(View.GONE);
            emptyDesc.setVisibility(View.VISIBLE);
            cartShops.clear();
            refreshAdapter();
            if (loadState == 0) {
                loadView.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
            swipeRefreshLayout.setEnabled(true);
            visible = false;
            return;
        }
        // The request carries the stored userID and userToken, sent as empty strings when none are
        // stored, and is tagged with this fragment.
        OkHttpUtils.post()
                .url(ApiUrls.cartUrl)
                .tag(this)
                .addParams("method", "cartList")
                .addParams("userID", PrefsUtil.getString2(getActivity(), "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(getActivity(), "userToken", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A cancelled call returns here without touching the views, the list, the swipe
                // state or visible.
                if (call.isCanceled()) return;
                tvEmpty.setText(R.string.error_server);
                ivEmpty.setImageResource(R.drawable.ic_empty);
                cartShops.clear();
                refreshAdapter();
                if (loadState == 0) {
                    loadView.setVisibility(View.GONE);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
                swipeRefreshLayout.setEnabled(true);
                visible = false;
            }

            public void handleResponse(String response) {
                // Clearing first means every parsed outcome replaces the old cart rather than
                // adding to it.
                cartShops.clear();
                int code = JsonParser.getCode(response);
                // Code 1 means success and the data field is parsed as a list of shops. Any other
                // code shows the server's context text in the empty view.
                if (code == 1) {
                    String data = JsonParser.getData(response);
                    Type type = new TypeToken<List<CartShopBean>>() {
                    }.getType();
                    List<CartShopBean> bean;
                    try {
                        // Malformed JSON is logged and treated as an empty cart, so the empty
                        // message is shown instead of the error propagating.
                        bean = gson.fromJson(data, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        bean = new ArrayList<>();
                    }
                    cartShops.addAll(bean);
                    if (cartShops.size() == 0) {
                        tvEmpty.setText(R.string.empty);
                        ivEmpty.setImageResource(R.drawable.ic_cart_empty);
                    }
                } else {
                    String context = JsonParser.getContext(response);
                    tvEmpty.setText(context);
                    ivEmpty.setImageResource(R.drawable.ic_empty);
                }
                refreshAdapter();
                if (loadState == 0) {
                    loadView.setVisibility(View.GONE);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
                swipeRefreshLayout.setEnabled(true);
                visible = false;
                // The ContextHolder event for code -100 is posted only after the views and flags
                // have been reset.
                if (code == -100) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ContextHolder(CartFragment.this.getContext()));
                }
            }
        });
    }

    /**
     * Unchecks select-all before handing over the list, so a reload never keeps an old select-all
     * state. The groups are expanded after notifyDataSetChanged so the list already knows the new
     * group count.
     */
    private void refreshAdapter() {
        cbCartFooter.setChecked(false);
        cartAdapter.setShops(cartShops);
        cartAdapter.notifyDataSetChanged();
        expandAllGroups();
    }

    private void expandAllGroups() {
        // Expands group indexes 0 to size-1, one per shop in cartShops.
        for (int i = 0; i < cartShops.size(); i++) {
            lv.expandGroup(i);
        }
    }

    /**
     * Sums the size of each shop's cart list; an empty cartShops gives 0.
     */
    private int getCartItemCount() {
        int result = 0;
        for (CartShopBean shop : cartShops) {
            result += shop.getCartList().size();
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // loadState 1 marks a swipe refresh, so the load ends by stopping the spinner instead of
        // hiding loadView.
        loadState = 1;
        loadCart();
    }

    @OnClick({R.id.iv_message, R.id.iv_back, R.id.iv_cart_msg, R.id.btn_login, R.id.btn_register})
    public void onClick(View v) {
        // iv_message and iv_cart_msg behave the same: they open messages when logged in and the
        // login screen otherwise. iv_back finishes the host activity.
        switch (v.getId()) {
            case R.id.iv_message:
                //跳转消息界面
                if (PrefsUtil.isLogined(getContext())) {
                    MessageActivity.launch(getContext());
                } else {
                    //跳转登录界面
                    LoginAcivity.start(getContext());
                }
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_cart_msg:
                //跳转消息界面
                if (PrefsUtil.isLogined(getContext())) {
                    MessageActivity.launch(getContext());
                } else {
                    //跳转登录界面
                    LoginAcivity.start(getContext());
                }
                break;
            case R.id.btn_login:
                LoginAcivity.start(getActivity());
                break;
            case R.id.btn_register:
                RegisterActivity.start(getActivity());
                break;
        }
    }

    /**
     * Reports visible, which loadCart sets true at the start and false on each finished path, so
     * callers can tell whether a cart load is still running.
     */
    public boolean isLoading() {
        return visible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first show loads with the current loadState. Later resumes reload as a refresh,
        // unless a load is already running.
        if (firstLoad) {
            loadCart();
        } else if (!visible) {
            loadState = 1;
            loadCart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a paused fragment whose views were never bound or have been
        // cleared by the unbinder; stopping the spinner keeps it from showing on return.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

}
