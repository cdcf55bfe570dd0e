/*
 * Builds the home tab. On the first view creation it wires the views and fires three POST requests
 * to the goods URL: ads with notices, flash-sale goods, and popular goods. The ads and goods
 * requests are filtered by the user's province, city and county. The shared runningRequests
 * counter starts at 3 and drops on each response or uncancelled error; the refresh spinner stops
 * when it reaches zero. The flash-sale result drives a once-a-second countdown through a Handler
 * that holds the fragment weakly. EventBus events refresh the unread badge or reload for a new
 * area. Destroy unregisters events, cancels tagged requests and clears pending ticks.
 */
package com.valneria.tasteofhome.bis.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.bis.home.activity.FlashSaleActivity;
import com.valneria.tasteofhome.bis.home.activity.GiftCardActivity;
import com.valneria.tasteofhome.bis.home.activity.SpecialGiftsActivity;
import com.valneria.tasteofhome.bis.home.activity.XiangWeiActivity;
import com.valneria.tasteofhome.bis.home.adapter.FlashSaleRVAdapter;
import com.valneria.tasteofhome.bis.home.adapter.FragmentImageBannerHolder;
import com.valneria.tasteofhome.bis.home.adapter.HomeGVAdapter;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.bis.recycle.activity.DescribeActivity;
import com.valneria.tasteofhome.bis.recycle.activity.GoodsDetailActivity;
import com.valneria.tasteofhome.bis.recycle.activity.MessageActivity;
import com.valneria.tasteofhome.bis.recycle.activity.MyWebActivity;
import com.valneria.tasteofhome.bis.user.activity.ApplyToJoinActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.AdsTopBean;
import com.valneria.tasteofhome.comment.bean.FlashSaleBean;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.event.BooleanEvent;
import com.valneria.tasteofhome.comment.event.CodeEvent;
import com.valneria.tasteofhome.comment.event.EmptyEvent;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.widgets.EnableSwipeRefreshLayout;
import com.valneria.tasteofhome.comment.widgets.MarqueeView;
import com.valneria.tasteofhome.comment.widgets.MyGridView;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;
import com.valneria.tasteofhome.comment.widgets.banner.holder.HolderCreator;
import com.valneria.tasteofhome.comment.widgets.banner.listener.BannerItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.Call;

/**
 * 首页: ads banner and notices, the flash-sale strip with its countdown, the entries to the
 * 享味优选 / 特产礼品 pages and the gift-card draw, and the popular goods of the chosen area.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    ImageButton btnRight;
    ImageView ivLocation;
    TextView tvLocation;
    RelativeLayout rlLocation;
    ImageView ivLocationArrow;
    EnableSwipeRefreshLayout swipeRefreshLayout;
    ConvenientBanner bannerTop;
    LinearLayout llYuanzi;
    LinearLayout llChandi;
    LinearLayout llZhengpin;
    LinearLayout llDanbao;
    ImageView ivNotice;
    MarqueeView marqueeView;
    RelativeLayout rlNotice;
    LinearLayout llFlashSale;
    TextView tvFlashHour;
    TextView tvFlashMinute;
    TextView tvFlashSecond;
    RecyclerView rvFlash;
    TextView tvFlashState;
    ImageView ivKaiye;
    TextView tvXiangweixiuxuan;
    ImageView ivLingshi;
    ImageView ivLaojia;
    ImageView ivShiling;
    LinearLayout llXiangweixiuxuan;
    ImageView ivZhaoShang;
    TextView tvTeChanLiPin;
    ImageView ivTeChan;
    ImageView ivGongYi;
    LinearLayout llTeChanLiPin;
    ImageView ivLiPin;
    RelativeLayout rlBottomFoot;
    MyGridView gvRenQi;
    ConvenientBanner bannerBottom;
    TextView tvMsgNum;

    /**
     * One Gson instance is shared by all three response callbacks.
     */
    private Gson gson = new Gson();
    /**
     * The last parsed flash-sale response; updateCountdown reads its start and end times, and null
     * stops the countdown.
     */
    private FlashSaleBean flashSale;
    /**
     * This list is shared with flashAdapter and is cleared and refilled in place, so
     * notifyDataSetChanged shows the new data.
     */
    private List<FlashSaleBean.FlashSale> flashGoods = new ArrayList<>();
    private FlashSaleRVAdapter flashAdapter;
    /**
     * Like flashGoods, this list is shared with goodsAdapter and refilled in place; OnItemClick
     * indexes into it.
     */
    private List<GoodsDetailBean.Goods> goods = new ArrayList<>();
    private HomeGVAdapter goodsAdapter;
    /**
     * ads and adPictures are filled together in the same order, so a banner click at a position
     * reads the matching ad.
     */
    private List<AdsTopBean.AdsTop> ads = new ArrayList<>();
    private List<String> adPictures = new ArrayList<>();
    private FragmentHandler handler;
    /**
     * Requests of the current load still running; the refresh spinner stops when it reaches 0.
     */
    private int runningRequests;

    public HomeFragment() {
    }

    /**
     * 使用静态Handler，防止内存泄漏
     */
    private static class FragmentHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected while ticks are still queued; a tick
         * that arrives after that is dropped.
         */
        private final WeakReference<HomeFragment> fragmentRef;

        FragmentHandler(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeFragment fragment = fragmentRef.get();
            // Only what == 0 is used, and it means one countdown tick.
            if (fragment != null && msg.what == 0) {
                fragment.updateCountdown();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers in onCreate and unregisters in onDestroy, so events can arrive
        // while no view exists; the handlers check their views first.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation and binding happen once per
        // fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading flag makes setup and the first load run once. The BooleanEvent handler also
        // reads it to know the views are ready.
        if (!loading) {
            initViews();
            loading = true;
            loadData();
        }
    }

    private void initViews() {
        // The handler is created before loadData, because the flash-sale response posts to it.
        handler = new FragmentHandler(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Flash-sale goods scroll horizontally; nested scrolling is turned off for the strip.
        rvFlash.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFlash.setNestedScrollingEnabled(false);
        flashAdapter = new FlashSaleRVAdapter(getActivity(), flashGoods);
        rvFlash.setAdapter(flashAdapter);
        goodsAdapter = new HomeGVAdapter(goods, getActivity());
        gvRenQi.setAdapter(goodsAdapter);
        gvRenQi.setFocusable(false);
        // Flash sale and notices stay hidden until a response brings content.
        llFlashSale.setVisibility(View.GONE);
        rlNotice.setVisibility(View.GONE);
        showLocation();
        showMessageNumber();
    }

    /**
     * Shows the area whose goods are loaded: the same province/city/county that is sent.
     */
    private void showLocation() {
        String county = getUserCounty();
        // County is preferred, and an empty county falls back to the city. These are the same
        // values the requests send.
        tvLocation.setText(TextUtils.isEmpty(county) ? getUserCity() : county);
    }

    private void loadData() {
        // One count per request below. A refresh resets the counter to 3 before starting the loads
        // again.
        runningRequests = 3;
        loadAds();
        loadFlashSale();
        loadPopularGoods();
    }

    private void requestDone() {
        runningRequests--;
        // The check uses <= 0 rather than == 0, and it only acts while the spinner is showing, so
        // the first load and extra decrements do nothing.
        if (runningRequests <= 0 && swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //加载广告和公告
    private void loadAds() {
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "shopADS")
                .addParams("province", getUserProvince())
                .addParams("city", getUserCity())
                .addParams("county", getUserCounty())
                .addParams("type", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A cancelled call comes from cancelTag in onDestroy; it skips the counter because
                // the fragment is going away.
                if (!call.isCanceled()) {
                    requestDone();
                }
            }

            @Override
            public void onResponse(String response) {
                // The request is counted before the checks, so a failed code or an unparsable body
                // still lets the spinner stop.
                requestDone();
                // A code other than 1, or a view that is gone, keeps the current banners and
                // notices.
                if (JsonParser.getCode(response) != 1 || bannerTop == null) {
                    return;
                }
                AdsTopBean adsTop = null;
                try {
                    // A parse failure is logged and handled like an empty response.
                    adsTop = gson.fromJson(JsonParser.getData(response), AdsTopBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (adsTop == null) {
                    return;
                }
                showAds(adsTop.getAdsList());
                showNotices(adsTop.getBroadcastList());
            }
        });
    }

    private void showAds(List<AdsTopBean.AdsTop> list) {
        ads.clear();
        adPictures.clear();
        if (list != null) {
            for (AdsTopBean.AdsTop ad : list) {
                ads.add(ad);
                // Backslashes in picture paths become forward slashes, as with the shop logo.
                adPictures.add(ad.getPicture().replaceAll("\\\\", "/"));
            }
        }
        // Both banners get the same pictures, and both click handlers index the same ads list.
        setBanner(bannerTop);
        setBanner(bannerBottom);
    }

    /**
     * Both banners show the ads; a tap opens the ad's page.
     */
    private void setBanner(ConvenientBanner banner) {
        // Auto-turning is stopped before pages are replaced; it restarts below only when there are
        // two or more pictures.
        if (banner.isTurning()) {
            banner.stopTurning();
        }
        banner.setPages(new HolderCreator<FragmentImageBannerHolder>() {
            @Override
            public FragmentImageBannerHolder createHolder() {
                return new FragmentImageBannerHolder(HomeFragment.this, R.layout.item_banner_goods,
                        new BannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                AdsTopBean.AdsTop ad = ads.get(position);
                                if (!TextUtils.isEmpty(ad.getUrl())) {
                                    MyWebActivity.launch(getActivity(), getString(R.string.app_name), ad.getUrl());
                                }
                            }
                        });
            }
        }, new ArrayList<>(adPictures))
                .setPageIndicator(new int[]{R.drawable.shape_point_normal, R.drawable.shape_point_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // With two or more pictures the banner loops, can be swiped, shows dots and turns every
        // 6000 ms. One picture stays static, and zero hides the banner.
        if (adPictures.size() > 1) {
            banner.setCanLoop(true);
            banner.setManualPageable(true);
            banner.setPointViewVisible(true);
            banner.startTurning(6000L);
        } else {
            banner.setCanLoop(false);
            banner.setManualPageable(false);
            banner.setPointViewVisible(false);
        }
        banner.setVisibility(adPictures.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void showNotices(List<AdsTopBean.BroadCast> list) {
        List<String> titles = new ArrayList<>();
        if (list != null) {
            for (AdsTopBean.BroadCast broadCast : list) {
                titles.add(broadCast.getTitle());
            }
        }
        // With no titles the notice row is hidden; otherwise the marquee cycles through them.
        if (titles.size() == 0) {
            rlNotice.setVisibility(View.GONE);
        } else {
            rlNotice.setVisibility(View.VISIBLE);
            marqueeView.startWithList(titles);
        }
    }

    //加载闪购
    private void loadFlashSale() {
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "activityGoods")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    requestDone();
                }
            }

            @Override
            public void onResponse(String response) {
                requestDone();
                if (JsonParser.getCode(response) != 1 || llFlashSale == null) {
                    return;
                }
                FlashSaleBean bean = null;
                try {
                    bean = gson.fromJson(JsonParser.getData(response), FlashSaleBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is assigned even when null, which makes the next tick return and ends the
                // countdown.
                flashSale = bean;
                flashGoods.clear();
                if (bean != null && bean.getGoodsList() != null) {
                    flashGoods.addAll(bean.getGoodsList());
                    // The adapter gets the start time only when goods were parsed.
                    flashAdapter.setLimitTime(bean.getStartTime());
                }
                flashAdapter.notifyDataSetChanged();
                llFlashSale.setVisibility(flashGoods.size() == 0 ? View.GONE : View.VISIBLE);
                // One countdown chain at a time.
                handler.removeMessages(0);
                // The first tick runs at once; each tick then schedules the next one itself.
                if (flashGoods.size() > 0) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Same countdown as the flash-sale page: to the start, then to the end; at zero it reloads.
     */
    private void updateCountdown() {
        // With no sale or no view there is nothing to count down, and the chain stops here.
        if (flashSale == null || tvFlashState == null) {
            return;
        }
        // totalMillis stays 0 when the time equals the start exactly or the sale has ended.
        // Nothing is updated in that case, and no next tick is scheduled.
        long totalMillis = 0;
        long now = System.currentTimeMillis();
        if (now < flashSale.getStartTime()) {
            tvFlashState.setText("距离开抢还有");
            totalMillis = flashSale.getStartTime() - now;
        } else if (flashSale.getStartTime() < now && now < flashSale.getEndTime()) {
            tvFlashState.setText("距离结束还有");
            totalMillis = flashSale.getEndTime() - now;
        }
        if (totalMillis > 0) {
            // Example: 3,725,000 ms gives hour 1, minute 2 and second 5, shown as "01", "02",
            // "05".
            long hour = totalMillis / (1000 * 60 * 60);
            long minute = (totalMillis - hour * 60 * 60 * 1000) / (1000 * 60);
            long second = (totalMillis - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
            // Values up to 9 get a leading zero; hours above 99 show three digits.
            tvFlashHour.setText(hour <= 9 ? "0" + hour : hour + "");
            tvFlashMinute.setText(minute <= 9 ? "0" + minute : minute + "");
            tvFlashSecond.setText(second <= 9 ? "0" + second : second + "");
            // This is reached when 1 to 999 ms remain, since all three values floor to zero.
            // Reloading then fetches fresh times, and the response restarts the chain for the next
            // phase.
            if (hour == 0 && minute == 0 && second == 0) {
                loadFlashSale();
            } else {
                // The next tick is one second later; onDestroy removes any pending tick.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    //加载人气商品
    private void loadPopularGoods() {
        OkHttpUtils.post().url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "top")
                .addParams("province", getUserProvince())
                .addParams("city", getUserCity())
                .addParams("county", getUserCounty())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (!call.isCanceled()) {
                    requestDone();
                }
            }

            @Override
            public void onResponse(String response) {
                requestDone();
                if (JsonParser.getCode(response) != 1 || gvRenQi == null) {
                    return;
                }
                List<GoodsDetailBean.Goods> list = null;
                try {
                    // The data is a JSON array, so a TypeToken carries the generic List type to
                    // Gson.
                    list = gson.fromJson(JsonParser.getData(response),
                            new TypeToken<List<GoodsDetailBean.Goods>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is cleared even when parsing failed, so bad data empties the grid; an
                // error code keeps the old goods.
                goods.clear();
                if (list != null) {
                    goods.addAll(list);
                }
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                //跳转消息界面
                if (PrefsUtil.isLogined(getContext())) {
                    MessageActivity.launch(getContext());
                } else {
                    //跳转登录界面
                    LoginAcivity.start(getContext());
                }
                break;
            case R.id.rl_location:
                // Cities are chosen on the search tab.
                ((MainActivity) getActivity()).selectTab(1);
                break;
            case R.id.ll_yuanzi:
                DescribeActivity.start(getActivity(), getString(R.string.home_yuanzi), getString(R.string.home_yuanzi_desc));
                break;
            case R.id.ll_chandi:
                DescribeActivity.start(getActivity(), getString(R.string.home_chandi), getString(R.string.home_chandi_desc));
                break;
            case R.id.ll_zhengpin:
                DescribeActivity.start(getActivity(), getString(R.string.home_zhengpin), getString(R.string.home_zhengpin_desc));
                break;
            case R.id.ll_danbao:
                DescribeActivity.start(getActivity(), getString(R.string.home_danbao), getString(R.string.home_danbao_desc));
                break;
            case R.id.ll_flash_sale:
                FlashSaleActivity.start(getActivity());
                break;
            case R.id.iv_kaiye:
            // kaiye and lingshi both open XiangWei at index 0; laojia and shiling open indexes 1
            // and 2.
            case R.id.iv_lingshi:
                XiangWeiActivity.start(getActivity(), 0);
                break;
            case R.id.iv_laojia:
                XiangWeiActivity.start(getActivity(), 1);
                break;
            case R.id.iv_shiling:
                XiangWeiActivity.start(getActivity(), 2);
                break;
            case R.id.iv_zhaoShang:
                startActivity(new android.content.Intent(getActivity(), ApplyToJoinActivity.class));
                break;
            case R.id.iv_teChan:
                // SpecialGifts opens at index 0 for teChan and 1 for gongYi.
                SpecialGiftsActivity.start(getActivity(), 0);
                break;
            case R.id.iv_gongYi:
                SpecialGiftsActivity.start(getActivity(), 1);
                break;
            case R.id.iv_liPin:
                startActivity(new android.content.Intent(getActivity(), GiftCardActivity.class));
                break;
        }
    }

    void OnItemClick(int position) {
        // Without a network, only a toast is shown; otherwise the goods at that grid position
        // opens by its ID.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(R.string.network_isnot_available);
        } else {
            GoodsDetailActivity.startWithId(getActivity(), goods.get(position).getGoodsID());
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 200 ms after the pull. The Handler is created on the main thread, so
        // loadData runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }

    /**
     * Unread notices (system, deliver, bussiness) plus unread chat messages, as on the messages
     * page; hidden when there are none or nobody is logged in.
     */
    private void showMessageNumber() {
        // Events can call this before the view exists.
        if (tvMsgNum == null) {
            return;
        }
        int count = 0;
        if (PrefsUtil.isLogined(getContext())) {
            try {
                // The three counters are stored as strings. If any one is not a number, the
                // exception skips the whole sum: "3", "x", "1" gives 0 from notices, though chat
                // unread is still added.
                count = Integer.parseInt(PrefsUtil.getString2(getContext(), "system", "0"))
                        + Integer.parseInt(PrefsUtil.getString2(getContext(), "deliver", "0"))
                        + Integer.parseInt(PrefsUtil.getString2(getContext(), "bussiness", "0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
            // Locking the Hashtable while iterating blocks its synchronized methods, so other
            // threads cannot change it mid-loop.
            synchronized (conversations) {
                for (EMConversation conversation : conversations.values()) {
                    // Conversations with no messages, and the one whose user name is "1000000",
                    // are left out of the chat count.
                    if (conversation.getAllMessages().size() != 0 && !conversation.getUserName().equals("1000000")) {
                        count += conversation.getUnreadMsgCount();
                    }
                }
            }
        }
        if (count > 0) {
            tvMsgNum.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+".
            tvMsgNum.setText(count > 99 ? "99+" : count + "");
        } else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanEvent event) {
        // The area changed (located, or a city chosen): show it and load its goods.
        if (loading && tvLocation != null) {
            showLocation();
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyEvent event) {
        showMessageNumber();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeEvent event) {
        // A CodeEvent refreshes the badge and then reuses the BooleanEvent path to show the area
        // and reload.
        showMessageNumber();
        // Login, logout or a new hometown may change the area too.
        onEventMainThread(new BooleanEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessageNumber();
        //开始自动翻页
        if (adPictures.size() > 1 && bannerTop != null && !bannerTop.isTurning()) {
            bannerTop.startTurning(6000L);
            bannerBottom.startTurning(6000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (bannerTop != null && bannerTop.isTurning()) {
            bannerTop.stopTurning();
            bannerBottom.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This cancels every request tagged with this fragment; their onError sees the cancel and
        // skips the counter.
        OkHttpUtils.getInstance().cancelTag(this);
        if (handler != null) {
            // A null token removes every pending message, which ends the countdown chain.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
