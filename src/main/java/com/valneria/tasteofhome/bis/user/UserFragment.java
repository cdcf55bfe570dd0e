/*
 * Drives the account tab: it shows either the signed-in header (name, avatar, order badges, wallet
 * panel) or a sign-in prompt, and routes each tap to the matching screen. Sign-in state is read
 * from PrefsUtil by refreshLoginState, once on the first view creation and again whenever a
 * CodeEvent or ModifyEvent arrives. EventBus registration runs from onCreate to onDestroy. Order
 * counts are fetched on every onResume while signed in. Wallet figures are fetched only when the
 * wallet row is tapped, and are hidden again on pause. Logout confirms, ends the chat session,
 * clears stored user data and posts a CodeEvent, which this fragment then handles itself.
 */
package com.valneria.tasteofhome.bis.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.app.LoginUser;
import com.valneria.tasteofhome.bis.cart.activity.EnableVoucherActivity;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.login.activity.RegisterActivity;
import com.valneria.tasteofhome.bis.recycle.activity.PhotoBrowseActivity;
import com.valneria.tasteofhome.bis.user.activity.ApplyToJoinActivity;
import com.valneria.tasteofhome.bis.user.activity.CollectionActivity;
import com.valneria.tasteofhome.bis.user.activity.HelpCenterActivity;
import com.valneria.tasteofhome.bis.user.activity.OrderActivity;
import com.valneria.tasteofhome.bis.user.activity.RefundServiceActivity;
import com.valneria.tasteofhome.bis.user.activity.SettingsActivity;
import com.valneria.tasteofhome.bis.user.activity.WalletActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.OrderNumber;
import com.valneria.tasteofhome.comment.bean.WalletBean;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.event.ModifyEvent;
import com.valneria.tasteofhome.comment.glide.AvatarTransformation;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ShareUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {

    /**
     * Every view field below is injected by ButterKnife.bind in onCreateView, so all of them are
     * null before the first onCreateView and then stay tied to the cached rootView.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.ll_unLogined)
    LinearLayout llUnLogined;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.ll_wallet_cash)
    LinearLayout llWalletCash;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_wallet_coupon)
    LinearLayout llWalletCoupon;
    @BindView(R.id.tv_gift_card)
    TextView tvGiftCard;
    @BindView(R.id.ll_wallet_gift_card)
    LinearLayout llWalletGiftCard;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_delivery_num)
    TextView tvDeliveryNum;
    @BindView(R.id.tv_take_num)
    TextView tvTakeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_join)
    RelativeLayout rlJoin;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_other_settings)
    RelativeLayout rlOtherSettings;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.iv_orider)
    ImageView ivOrider;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_other_settings)
    ImageView ivOtherSettings;
    @BindView(R.id.iv_logout)
    ImageView ivLogout;
    @BindView(R.id.iv_orider_arrow)
    ImageView ivOriderArrow;

    //订单数量，0待付款，1待发货，2待收货，3待评价，4售后
    int[] orderCounts = new int[5];
    /**
     * Snapshot of the stored sign-in flag, updated only by refreshLoginState; onResume and most
     * click branches are gated on it.
     */
    boolean isLogined = false;
    /**
     * Stored user profile; refreshLoginState reads its nick, phone and avatar whenever isLogined
     * is true, and the avatar click reads it again.
     */
    LoginUser userInfo;

    /**
     * Shared parser used by parseOrderNumbers; parseWallet builds its own local instance.
     */
    Gson gson = new Gson();
    /**
     * Two-decimal cash text, coupon count and gift-card text; all three are filled in parseWallet
     * before being shown.
     */
    String cashText;
    String couponText;
    String giftCardText;
    /**
     * Badge views in the same order as orderCounts (pay, delivery, receive, review, after-sales),
     * so index i of one matches index i of the other.
     */
    TextView[] orderCountViews;
    WalletBean wallet;

    public UserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, not with the view, means the subscriber methods below can run while
        // the view is detached; they update the views kept in the cached rootView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound only once; later calls return the same rootView, so the
        // bindings and orderCountViews are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container, false);
            ButterKnife.bind(this, rootView);
            orderCountViews = new TextView[]{tvPayNum, tvDeliveryNum, tvTakeNum, tvCommentNum, tvServiceNum};
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inherited loading flag limits this to the first view creation; later sign-in changes
        // reach the fragment through the EventBus handlers instead.
        if (!loading) {
            refreshLoginState();
            loading = true;
        }
    }

    /**
     * Switches between the signed-in header and the sign-in prompt. When signed out it also resets
     * the avatar and hides all five badges, but the values in orderCounts are left as they are.
     */
    private void refreshLoginState() {
        isLogined = PrefsUtil.isLogined(getContext());
        userInfo = PrefsUtil.getUser(getContext());
        if (isLogined) {
            rlLogin.setVisibility(View.VISIBLE);
            llUnLogined.setVisibility(View.GONE);
            String userName = userInfo.getNick();
            if (TextUtils.isEmpty(userName)) {
                userName = userInfo.getPhone();
                // Masks the middle four digits of an eleven-digit run: 12345678901 becomes
                // 123****8901. A string with no eleven consecutive digits is left unchanged.
                userName = userName
                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            tvName.setText(userName);
            loadAvatar(userInfo.getAvatar());
        } else {
            ivAvatar.setImageResource(R.drawable.ic_avatar);
            rlLogin.setVisibility(View.GONE);
            llUnLogined.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                orderCountViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts method=getWallet with the stored userID. The request is tagged with this fragment, and
     * onError skips the toast when the call was cancelled.
     */
    private void loadWallet() {
        String url = ApiUrls.walletUrl;
        OkHttpUtils.post().url(url).tag(this).addParams("method", "getWallet")
                .addParams("userID", PrefsUtil.getString2(getActivity(), "userID", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                parseWallet(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled())
                    showToast(R.string.error_server);
            }

            // Only a response code of 1 is handled; any other code, or a null parsed bean, leaves
            // the panel unchanged. Malformed data is caught as JsonSyntaxException and only
            // logged.
            public void parseWallet(String result) {
                int code = JsonParser.getCode(result);
                if (code == 1) {
                    try {
                        String object = JsonParser.getData(result);
                        Gson gson = new Gson();
                        wallet = gson.fromJson(object, WalletBean.class);

                        if (wallet != null) {
                            cashText = String.valueOf(wallet.getCash());
                            // Cash and gift-card amounts go through DecimalUtils.setScale2 with a
                            // scale of 2 before being put into the price_format string.
                            cashText = DecimalUtils.setScale2(cashText, null, 2);
                            couponText = String.valueOf(wallet.getCouponNumber());
                            giftCardText = String.valueOf(wallet.getGiftCardMoney());
                            giftCardText = DecimalUtils.setScale2(giftCardText, null, 2);

                            tvCash.setText(getString(R.string.price_format, cashText));
                            tvCoupon.setText(String.format("%s张", couponText));
                            tvGiftCard.setText(getString(R.string.price_format, giftCardText));
                            // The panel becomes visible only after a successful response, so
                            // tapping the wallet row shows it with a delay and shows nothing if
                            // the request fails.
                            if (llWallet.getVisibility() == View.GONE) {
                                llWallet.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts method=orderNumber with the stored userID. Failures are ignored silently, so the
     * badges keep their last values.
     */
    private void loadOrderNumbers() {
        String url = ApiUrls.orderUrl;
        OkHttpUtils.post().url(url).tag(this).addParams("method", "orderNumber")
                .addParams("userID", PrefsUtil.getString2(getActivity(), "userID", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                parseOrderNumbers(response);
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            public void parseOrderNumbers(String result) {
                int code = JsonParser.getCode(result);
                if (code == 1) {
                    String object = JsonParser.getData(result);
                    Type listType = new TypeToken<List<OrderNumber>>() {
                    }.getType();
                    List<OrderNumber> orderNumbers = gson.fromJson(object, listType);
                    if (orderNumbers != null) {
                        // Counts are mapped by list position, so the server's order must match
                        // pay, delivery, receive, review, after-sales. If the list is shorter, the
                        // trailing slots keep their previous counts.
                        for (int i = 0; i < orderNumbers.size(); i++) {
                            orderCounts[i] = orderNumbers.get(i).getNumber();
                        }
                        showOrderNumbers();
                    }
                }
            }
        });
    }

    /**
     * A zero count hides its badge and any other count shows it as text. For example, counts
     * {2,0,0,1,0} show "2" on the pay badge and "1" on the review badge, and hide the rest.
     */
    private void showOrderNumbers() {
        for (int i = 0; i < 5; i++) {
            if (orderCounts[i] == 0) {
                orderCountViews[i].setVisibility(View.GONE);
            } else {
                orderCountViews[i].setVisibility(View.VISIBLE);
                orderCountViews[i].setText(String.valueOf(orderCounts[i]));
            }
        }
    }

    /**
     * A null or empty URL falls back to the default drawable. Otherwise Glide loads the image with
     * the default as a placeholder, applies AvatarTransformation and caches both source and result
     * on disk.
     */
    private void loadAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The regex matches one backslash, so a path like a\b.jpg becomes a/b.jpg before
            // loading.
            url = url.replaceAll("\\\\", "/");
            Glide.with(this).load(url).placeholder(R.drawable.ic_avatar)
                    .bitmapTransform(new AvatarTransformation(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAvatar);
        } else
            ivAvatar.setImageResource(R.drawable.ic_avatar);
    }

    /**
     * Any CodeEvent, including the CodeEvent(1) posted after logout, causes a full re-read of the
     * sign-in state on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeEvent event) {
        refreshLoginState();
    }

    /**
     * Modify type 2 triggers a full sign-in refresh. Any other type only re-reads the stored user
     * and updates the name (with the same phone masking) and the avatar, leaving visibility
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyEvent event) {
        if (event.getModifyType() == 2) {
            refreshLoginState();
        } else {
            userInfo = PrefsUtil.getUser(getContext());
            String userName = userInfo.getNick();
            if (TextUtils.isEmpty(userName)) {
                userName = userInfo.getPhone();
                userName = userName
                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            tvName.setText(userName);
            //加载头像
            loadAvatar(userInfo.getAvatar());
        }
    }

    /**
     * Hiding the wallet panel here means the next tap on the wallet row fetches fresh figures
     * instead of collapsing a stale panel.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (llWallet.getVisibility() == View.VISIBLE) {
            llWallet.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after onViewCreated on the first showing, so isLogined has already been read; each
     * later resume refreshes the badges again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLogined)
            loadOrderNumbers();
    }

    /**
     * Most entries send a signed-out user to the sign-in screen. Sign-in, register, help, join,
     * share and settings act regardless of state, and logout shows a toast instead. The order rows
     * open OrderActivity with tab 0 for all orders and 1 to 4 for the four pending states;
     * after-sales opens RefundServiceActivity.
     */
    @OnClick({R.id.btn_login, R.id.rl_order, R.id.btn_register, R.id.rl_wait_pay, R.id.rl_wait_delivery,
            R.id.rl_wait_take, R.id.rl_wait_comment, R.id.rl_wait_service, R.id.rl_wallet, R.id.ll_wallet_coupon,
            R.id.rl_collect, R.id.rl_help, R.id.rl_join, R.id.rl_share, R.id.rl_other_settings, R.id.rl_logout, R.id
            .ll_wallet_cash, R.id.ll_wallet_gift_card, R.id.iv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                LoginAcivity.start(getContext());
                break;
            case R.id.rl_order:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    OrderActivity.start(getContext(), 0);
                }
                break;
            case R.id.btn_register:
                RegisterActivity.start(getContext());
                break;
            // Opens the photo browser only when signed in with a non-empty avatar URL, passing the
            // stored URL without the backslash conversion that loadAvatar applies.
            case R.id.iv_avatar:
                if (isLogined) {
                    String url = userInfo.getAvatar();
                    if (!TextUtils.isEmpty(url)) {
                        PhotoBrowseActivity.start(getActivity(), new String[]{url}, 0);
                    }
                }
                break;
            case R.id.ll_wallet_cash:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    // The cash entry passes 1 and the gift-card entry below passes 3 to
                    // WalletActivity.start.
                    WalletActivity.start(getActivity(), 1);
                }
                break;
            case R.id.ll_wallet_gift_card:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    WalletActivity.start(getActivity(), 3);
                }
                break;
            case R.id.rl_wait_pay:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    OrderActivity.start(getContext(), 1);
                }
                break;
            case R.id.rl_wait_delivery:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    OrderActivity.start(getContext(), 2);
                }
                break;
            case R.id.rl_wait_take:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    OrderActivity.start(getContext(), 3);
                }
                break;
            case R.id.rl_wait_comment:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    OrderActivity.start(getContext(), 4);
                }
                break;
            case R.id.rl_wait_service:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    startActivity(new Intent(getContext(), RefundServiceActivity.class));
                }
                break;
            // Acts as a toggle: a visible panel is collapsed at once, while a hidden one triggers
            // loadWallet and appears only when the response arrives.
            case R.id.rl_wallet:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    if (llWallet.getVisibility() == View.VISIBLE) {
                        llWallet.setVisibility(View.GONE);
                    } else loadWallet();
                }
                break;
            case R.id.ll_wallet_coupon:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    EnableVoucherActivity.start(getActivity(),false,null,null);
                }
                break;
            case R.id.rl_collect:
                if (!isLogined) {
                    LoginAcivity.start(getContext());
                } else {
                    startActivity(new Intent(getContext(), CollectionActivity.class));
                }
                break;
            case R.id.rl_help:
                startActivity(new Intent(getContext(), HelpCenterActivity.class));
                break;
            case R.id.rl_join:
                startActivity(new Intent(getContext(), ApplyToJoinActivity.class));
                break;
            case R.id.rl_share:
                ShareUtil.share(getContext());
                break;
            case R.id.rl_other_settings:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;
            // The confirmation's positive button first logs out of the chat service. Only on
            // success are the stored user cleared and CodeEvent(1) posted, which brings this
            // fragment to its signed-out state; on error a toast is shown and the local session is
            // kept.
            case R.id.rl_logout:
                if (!isLogined) {
                    showToast(R.string.no_logined);
                } else {
                    new MaterialDialog.Builder(getContext())
                            .content(R.string.dialog_logout).positiveText(R.string.label_ok)
                            .negativeText(R.string.label_cancel).positiveColorRes(R.color.colorPrimary)
                            .negativeColorRes(R.color.colorPrimary)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    //退出环信
                                    EMChatManager.getInstance().logout(false, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            PrefsUtil.clearUser(getContext());
                                            EventBus.getDefault().post(new CodeEvent(1));
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            showToast(R.string.error_server);
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
