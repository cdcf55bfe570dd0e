/*
 * Shows one product's detail page and lets the user buy it, set a reminder for it or mark it as a
 * favourite. The goods id and an optional format come from the launching intent, and they are
 * posted with the user's location as a goodsDetail request. The JSON reply is parsed into
 * GoodsDetailBean, each section is copied into its own field, and showGoodsInfo then fills the
 * banner, price, stock, services, specs, shop, brand and comment views. For presale goods (type 3)
 * the first load starts a one-second Timer whose ticks reach refreshCountdown on the main thread
 * through a weak-referenced Handler, which moves the page between the not-started, running and
 * ended states. A bottom dialog is built once to pick format, flavor and quantity, and the
 * quantity is shared with the page. Picking another area reloads the details with isFirst false,
 * so no second timer is started and errors only show a toast.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.ActivityStackManager;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.customer.activity.ChatActivity;
import com.valneria.tasteofhome.bis.greenDao.Season;
import com.valneria.tasteofhome.bis.home.activity.CheckOtherActivity;
import com.valneria.tasteofhome.bis.home.adapter.ImageBannerHolder;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.main.activity.MainActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.api.UserLocation;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.event.BooleanEvent;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.glide.AvatarTransformation;
import com.valneria.tasteofhome.comment.glide.RoundedCornersTransform;
import com.valneria.tasteofhome.comment.util.AlarmUtil;
import com.valneria.tasteofhome.comment.util.DateUtils2;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.LogUtils;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.ScreenUtil;
import com.valneria.tasteofhome.comment.util.SeasonManager;
import com.valneria.tasteofhome.comment.util.ShareUtil;
import com.valneria.tasteofhome.comment.widgets.MultiLineRadioGroup;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.valneria.tasteofhome.comment.widgets.banner.ConvenientBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 商品详情页
 */
@SuppressLint("SetTextI18n")
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Intent extra keys: startWithId and startWithFormat write them, and initViews reads them
     * back.
     */
    private static final String KEY_ID = "gd_id";
    private static final String KEY_FORMAT = "gd_goods_format";

    /**
     * 标题栏
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 商品主图区
     */
    @BindView(R.id.banner)
    ConvenientBanner banner;
    /**
     * 页码指示器
     */
    @BindView(R.id.ll_indicator)
    LinearLayout indicator;
    /**
     * 店铺Logo
     */
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    /**
     * 店铺名称
     */
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * 店铺宝贝描述相符
     */
    @BindView(R.id.tv_comment_desc)
    TextView tvCommentDesc;
    /**
     * 店铺服务质量
     */
    @BindView(R.id.tv_comment_service)
    TextView tvCommentService;
    /**
     * 店铺物流发货速度
     */
    @BindView(R.id.tv_comment_speed)
    TextView tvCommentSpeed;
    /**
     * 商品名称
     */
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    /**
     * 活动商品标志
     */
    @BindView(R.id.tv_goods_flag)
    TextView tvGoodsFlag;
    /**
     * 物流信息
     */
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * 配送地址
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 运费
     */
    @BindView(R.id.tv_deliver_buy)
    TextView tvDeliverBuy;
    /**
     * 服务标签
     */
    @BindView(R.id.rg_server_label)
    MultiLineRadioGroup rgServerLabel;
    /**
     * 选择规格
     */
    @BindView(R.id.ll_choose_spec)
    LinearLayout llChooseSpec;
    /**
     * 选择规格的提示文字
     */
    @BindView(R.id.tv_choose_spec)
    TextView tvChooseSpec;
    /**
     * 购买数量
     */
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    /**
     * 商品价格
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * 商品原价
     */
    @BindView(R.id.tv_bf_price)
    TextView tvBFPrice;
    /**
     * 预售进行中显示的布局
     */
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * 库存布局
     */
    @BindView(R.id.ll_stock)
    LinearLayout llStock;
    /**
     * 提醒相关
     */
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    /**
     * 剩余时间
     */
    @BindView(R.id.tv_time_left)
    TextView tvTimeLeft;
    /**
     * 剩余时间描述
     */
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    /**
     * 已售数量
     */
    @BindView(R.id.tv_sold_desc)
    TextView tvSoldDesc;
    /**
     * 商品库存
     */
    @BindView(R.id.tv_store_desc)
    TextView tvStoreDesc;
    /**
     * 提醒人数
     */
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    /**
     * 提醒按钮
     */
    @BindView(R.id.btn_remind)
    Button btnRemind;
    /**
     * 底部操作栏
     */
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    /**
     * 商品内容区
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * 评论布局
     */
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * 评论数布局
     */
    @BindView(R.id.rl_comment_num)
    RelativeLayout rlCommentNum;
    /**
     * 查看更多评论按钮
     */
    @BindView(R.id.tv_comment_more)
    TextView tvCommentMore;
    /**
     * 评论者头像
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    /**
     * 评论者名称
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * 评论者评分
     */
    @BindView(R.id.rb_desc)
    RatingBar rbDesc;
    /**
     * 评论
     */
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * 评论时间
     */
    @BindView(R.id.tv_comment_info)
    TextView tvCommentInfo;
    /**
     * 评论数
     */
    @BindView(R.id.tv_num_comments)
    TextView tvNum;
    /**
     * 好评率
     */
    @BindView(R.id.tv_comment_cents)
    TextView tvCommentCents;
    /**
     * 品牌布局
     */
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    /**
     * 品牌logo
     */
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    /**
     * 品牌名称
     */
    @BindView(R.id.tv_company)
    TextView tvCompany;
    /**
     * 商品规格
     */
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    /**
     * 商品产地
     */
    @BindView(R.id.tv_origin)
    TextView tvOrigin;
    /**
     * 商品保质期
     */
    @BindView(R.id.tv_guarantee_period)
    TextView tvGuaranteePeriod;
    /**
     * 品名
     */
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    /**
     * 商品毛重
     */
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    /**
     * 乡味故事/特产故事/作者介绍布局
     */
    @BindView(R.id.rl_story)
    RelativeLayout rlStory;
    /**
     * 乡味故事/特产故事/作者介绍按钮
     */
    @BindView(R.id.tv_story)
    TextView tvStory;
    /**
     * 空界面
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * 空界面文字
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * 折叠标题栏
     */
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    /**
     * 顶部AppBar
     */
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Created only when a goods id is present, and used only to parse the detail reply.
     */
    Gson gson;
    /**
     * 商品详情
     */
    GoodsDetailBean goodsDetail;
    /**
     * These sections are copied out of goodsDetail together in onResponse, just before
     * showGoodsInfo runs, and are read directly from then on. prices may be replaced by a
     * one-entry list, so its indexes always match formats.
     */
    GoodsDetailBean.GoodsServer goodsServer;
    GoodsDetailBean.Goods goods;
    GoodsDetailBean.Preapay preapay;
    List<GoodsDetailBean.Price> prices;
    GoodsDetailBean.Brand brand;
    GoodsDetailBean.Score score;
    GoodsDetailBean.GoodsParam goodsParam;
    /**
     * 收藏菜单项
     */
    private MenuItem collectItem;
    /**
     * 弹出的选择框
     */
    private Dialog chooseDialog;
    /**
     * Assigned only in showChooseDialog, so they stay null until the dialog is first built; this
     * is why onClick and refreshCountdown check them first.
     */
    private ImageView dialogImage;
    private TextView dialogName;
    private TextView dialogPrice;
    private TextView dialogStock;
    private MultiLineRadioGroup formatGroup;
    private MultiLineRadioGroup flavorGroup;
    private LinearLayout flavorLayout;
    private ImageView dialogMinus;
    private ImageView dialogPlus;
    private TextView dialogNum;
    private Button addToCartButton;

    /**
     * 轮播图片地址
     */
    String[] pictures;
    /**
     * Rebuilt on every showGoodsInfo. Each formats position matches the same position in prices,
     * because a checked format index reads both lists.
     */
    List<String> formats = new ArrayList<>();
    List<String> flavors = new ArrayList<>();
    /**
     * 库存信息
     */
    private String stockFormat = "库存：剩余 <font color=\"#ff0000\">%s</font> 件";
    /**
     * HTML templates whose %s gets a number from String.format. For example, a stock of 12 renders
     * as "库存：剩余 12 件" with the 12 in red once passed through Html.fromHtml.
     */
    private String activityStockFormat = "活动库存：剩余 <font color=\"#ff0000\">%s</font> 件";
    private String soldFormat = "已售出<font color=\"#ff0000\">%s</font>件";
    /**
     * Kept as fields so that a later reload can push the new stock text into the dialog that
     * already exists.
     */
    private Spanned soldDesc;
    private Spanned storeDesc;
    /**
     * 商品数量
     */
    private int quantity = 1;
    /**
     * 传入的指定规格
     */
    private String goodsFormat;
    /**
     * 已选规格
     */
    private String selectedFormat;
    /**
     * 已选口味
     */
    private String selectedFlavor;
    /**
     * 商品id
     */
    private String goodsId;
    /**
     * 商品类型（3：预售；4：特产；5：艺术品）
     */
    private int goodsType;
    /**
     * 价格
     */
    private String priceText;
    /**
     * 轮播图指示器布局参数
     */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * 轮播图指示器当前索引
     */
    private int bannerIndex = 0;
    /**
     * Raw presale times in "yyyy-MM-dd HH:mm" form, parsed into the millis fields and also passed
     * into the alarm's GoodsBean.
     */
    private String startTime;
    private String endTime;
    /**
     * 活动开始时间毫秒值
     */
    private long startMillis;
    /**
     * 活动结束时间毫秒值
     */
    private long endMillis;
    /**
     * 距离活动开始毫秒值
     */
    private long millisToStart;
    /**
     * 距离活动结束毫秒值
     */
    private long millisToEnd;
    /**
     * 提醒数据
     */
    Season remindEntity;
    /**
     * 加载框
     */
    LoadingDialog loadingDialog;
    /**
     * 活动倒计时机制
     */
    Timer timer;
    /**
     * Created only on the first load of presale goods, and released in refreshCountdown once the
     * sale ends, or in onDestroy.
     */
    TimerTask timerTask;
    CountdownHandler handler;

    /**
     * ButterKnife.bind must run before initViews, which uses the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化基本信息
     */
    private void initViews() {
        /**
         * 通过重新设置高度实现Coordinator高度和宽度一致
         */
        appBar.setLayoutParams(new CoordinatorLayout.LayoutParams(
                ScreenUtil.getScreenWidth(this),
                ScreenUtil.getScreenWidth(this)));
        // A transparent expanded title means the title text only shows once the toolbar has
        // collapsed.
        toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.transparent));
        setSupportActionBar(toolbar);
        /**
         * 设置底部高度
         */
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                ScreenUtil.getScreenWidth(this),
                ScreenUtil.getScreenHeight(this) * 100 / 1280);
        layoutParams.gravity = Gravity.BOTTOM;
        llFooter.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        /**
         * 读取商品id和规格
         */
        goodsId = intent.getStringExtra(KEY_ID);
        if (intent.hasExtra(KEY_FORMAT)) {
            goodsFormat = intent.getStringExtra(KEY_FORMAT);
        }
        LogUtils.logInfo("goodsID：" + goodsId + ",goodsFormat：" + goodsFormat);
        // With no id, no request is sent, and gson and loadingDialog stay null.
        if (TextUtils.isEmpty(goodsId)) {
            tvEmpty.setText("信息错误");
            llFooter.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            // The banner's own points are hidden because the indicator layout draws its own dots.
            banner.setPointViewVisible(false);
            gson = new Gson();
            loadingDialog = new LoadingDialog(this);
            // The loading dialog can't be cancelled and stays up until the request callback
            // dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // 传入当前定位的信息
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestGoodsDetail(true, getUserProvince(),
                            getUserCity(), getUserCounty());
                }
            }, 200);
        }
    }

    /**
     * 数据消息UI更新
     */
    private void showGoodsInfo(final boolean isFirst,
                               final String province, final String city,
                               final String county) {
        if (goodsDetail == null) {
            llFooter.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            /**
             * 商品类型
             */
            goodsType = goods.getGoodsType();
            /**
             * 如果是预售商品
             */
            if (isFirst && goodsType == 3 && preapay != null) {
                startTime = preapay.getStartTime();
                endTime = preapay.getEndTime();
                startMillis = DateUtils2.parseDate(startTime, "yyyy-MM-dd HH:mm");
                endMillis = DateUtils2.parseDate(endTime, "yyyy-MM-dd HH:mm");
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                };
                timer = new Timer();
                handler = new CountdownHandler(GoodsDetailActivity.this);
                timer.schedule(timerTask, 1000, 1000);
                refreshCountdown();
            }
            // Picture URLs are separated by ';', and the regex replaces each backslash with '/'.
            // For example, "a\b.jpg;c.jpg" becomes ["a/b.jpg", "c.jpg"].
            pictures = goods.getGoodsPicture().split(";");
            for (int i = 0; i < pictures.length; i++) {
                pictures[i] = pictures[i].replaceAll("\\\\", "/");
            }

            /**
             * 设置商品价格
             */
            priceText = DecimalUtils.setScale2(goods.getGoodsPrice() + "", null, 2);
            String bfPrice = getString(R.string.price_format,
                    DecimalUtils.setScale2(goods.getGoodsOldPrice() + "", null, 2));
            // The strike-through flag is OR'ed in so the paint's other flags are kept.
            tvBFPrice.getPaint().setFlags(tvBFPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText(priceText);
            tvBFPrice.setText(bfPrice);

            /**
             * 设置商品原价
             */
            if (goodsType == 5) {
                tvBFPrice.setVisibility(View.GONE);
            } else {
                tvBFPrice.setVisibility(View.VISIBLE);
            }
            /**
             * 设置商品库存
             */
            int goodsNum = goods.getGoodsNumber();
            /**
             * 设置已售数量和商品库存
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                soldDesc = Html.fromHtml(String.format(soldFormat, goods.getSellOut()), Html.FROM_HTML_MODE_LEGACY);
                // Activity goods (getActivityGoods 1) switch to the activity-stock wording.
                if (goodsDetail.getActivityGoods() == 1) {
                    storeDesc = Html.fromHtml(String.format(activityStockFormat, goodsNum), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    storeDesc = Html.fromHtml(String.format(stockFormat, goodsNum), Html.FROM_HTML_MODE_LEGACY);
                }
            } else {
                soldDesc = Html.fromHtml(String.format(soldFormat, goods.getSellOut()));
                if (goodsDetail.getActivityGoods() == 1) {
                    storeDesc = Html.fromHtml(String.format(activityStockFormat, goodsNum));

                } else {
                    storeDesc = Html.fromHtml(String.format(stockFormat, goodsNum));
                }
            }
            tvSoldDesc.setText(soldDesc);
            tvStoreDesc.setText(storeDesc);
            /**
             * 设置预售提醒人数
             */
            if (preapay != null) {
                tvPersonNum.setText(getString(R.string.gd_remind_concerned, preapay.getRemindNumber()));
            }
            /**
             * 配送地址
             */
            if (isFirst) {
                tvAddress.setText(UserLocation.getInstance().getProvince()
                        + UserLocation.getInstance().getCity()
                        + UserLocation.getInstance().getDistrict());
            } else {
                tvAddress.setText(province + city + county);
            }
            /**
             * 设置物流信息
             */
            if (TextUtils.isEmpty(goodsDetail.getLogistic())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(goodsDetail.getLogistic());
            }
            /**
             * 设置运费
             */
            tvDeliverBuy.setText(goodsDetail.getMail());
            /**
             * 设置服务标签
             */
            String[] labels = goodsServer.getServerLabel().split(",");
            rgServerLabel.removeAllViews();
            rgServerLabel.setItems(Arrays.asList(labels));

            /**
             * 设置收藏状态
             * 1：已收藏
             */
            if (goodsDetail.getIsCollection() == 1) {
                collectItem.setChecked(true);
                collectItem.setIcon(R.drawable.collected);
            } else {
                collectItem.setChecked(false);
                collectItem.setIcon(R.drawable.ic_collect);
            }

            /**
             * 分割商品口味
             */
            String goodsFlavor = goods.getGoodsFlavor();
            // Cleared before each parse. An empty flavor string leaves the list empty, which later
            // hides the flavor row in the dialog.
            flavors.clear();
            if (!TextUtils.isEmpty(goodsFlavor)) {
                flavors.addAll(Arrays.asList(goodsFlavor.split(",")));
            }
            // Gathers every format with a full-width "；" after it; the last one is cut off when
            // the spec text is built.
            StringBuilder builder = new StringBuilder();
            /**
             * 如果是活动商品
             */
            if (goodsDetail.getActivityGoods() == 1) {
                tvGoodsName.setText(goods.getGoodsTitle());
                tvGoodsFlag.setVisibility(View.VISIBLE);
                formats = new ArrayList<>();
                formats.add(goods.getGoodsFormat());
                /**
                 * 设定默认
                 */
                builder.append(goods.getGoodsFormat()).append("；");
                prices = new ArrayList<>();
                prices.add(new GoodsDetailBean.Price(goodsId, String.valueOf(goods.getGoodsPrice()),
                        goods.getGoodsFormat()));
            } else {
                tvGoodsName.setText(goods.getGoodsTitle());
                /**
                 * 设置购买框的规格描述
                 */
                tvGoodsFlag.setVisibility(View.GONE);
                // Formats are taken from prices in order, so the two lists stay index-aligned.
                formats = new ArrayList<>();
                for (GoodsDetailBean.Price price : prices) {
                    formats.add(price.getFormat());
                    builder.append(price.getFormat()).append("；");
                }
                // An empty builder means prices had no entries, so the goods' own format and price
                // become the single choice.
                if (TextUtils.isEmpty(builder)) {
                    formats.add(goods.getGoodsFormat());
                    /**
                     * 设定默认
                     */
                    builder.append(goods.getGoodsFormat()).append("；");
                    prices = new ArrayList<>();
                    prices.add(new GoodsDetailBean.Price(goodsId, String.valueOf(goods.getGoodsPrice()),
                            goods.getGoodsFormat()));
                }
            }

            if (goodsType == 4) {
                tvStory.setText("特产故事");
            } else if (goodsType == 5) {
                tvStory.setText("作者介绍");
            } else {
                tvStory.setText("乡味故事");
            }

            // The story row shows only when a story exists, its picture path doesn't end in
            // "null", and its content is non-empty.
            GoodsDetailBean.GoodsStory story = goodsDetail.getGoodsStory();
            if (story == null) {
                rlStory.setVisibility(View.GONE);
            } else if (!story.getStoryPicture().endsWith("null") && !TextUtils.isEmpty(story.getStoryContent())) {
                rlStory.setVisibility(View.VISIBLE);
            } else {
                rlStory.setVisibility(View.GONE);
            }

            /**
             * 品名
             */
            tvBrand.setText("品名：" + goods.getGoodsName());
            // For artwork, baseInfo holds ';'-separated "key,value" entries, and the value of any
            // entry whose text contains 材质, 等级 or 作者 is taken; a later match overwrites an earlier
            // one. For example, "材质,陶;等级,一级" gives texture 陶 and degree 一级, while the author stays
            // 未知.
            if (goodsType == 5) {
                String texture = "未知";
                String degree = "未知";
                String writer = "未知";
                if (goodsParam != null) {
                    String[] infos = goodsParam.getBaseInfo().split(";");
                    for (String info : infos) {
                        if (!TextUtils.isEmpty(info) && info.contains("材质")) {
                            texture = info.split(",")[1];
                        }
                        if (!TextUtils.isEmpty(info) && info.contains("等级")) {
                            degree = info.split(",")[1];
                        }
                        if (!TextUtils.isEmpty(info) && info.contains("作者")) {
                            writer = info.split(",")[1];
                        }
                    }
                }
                /**
                 * 材质
                 */
                tvGoodsSpec.setText("材质：" + texture);
                /**
                 * 等级
                 */
                tvOrigin.setText("等级：" + degree);
                /**
                 * 产地
                 */
                tvGuaranteePeriod.setText("产地：" + goods.getGoodsPlace());
                /**
                 * 作者
                 */
                tvWeight.setText("作者：" + writer);
                tvChooseSpec.setText(R.string.gd_art_spec);
            } else {
                // Uses the first entry that contains 保质期 and adds 天 to its value: "保质期,180" gives
                // "180天". With no such entry the text is 未知.
                String period = "";
                if (goodsParam != null) {
                    String[] infos = goodsParam.getBaseInfo().split(";");
                    for (String info : infos) {
                        if (!TextUtils.isEmpty(info) && info.contains("保质期")) {
                            period = info;
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(period)) {
                    period = period.split(",")[1] + "天";
                } else {
                    period = "未知";
                }
                /**
                 * 设置规格具体描述
                 */
                tvGoodsSpec.setText("规格：" + builder.substring(0, builder.length() - 1));
                /**
                 * 原产地
                 */
                tvOrigin.setText("产地：" + goods.getGoodsPlace());
                /**
                 * 保质期
                 */
                tvGuaranteePeriod.setText("保质期：" + period);
                /**
                 * 商品毛重
                 */
                tvWeight.setText("商品毛重：" + DecimalUtils.setScale2(goods.getGoodsWeight(), null, 0) + "g");
                tvChooseSpec.setText(R.string.gd_food_spec);
            }
            // The spec row is offered only when there is more than one format or flavor to choose
            // from.
            if (flavors.size() <= 1 && formats.size() <= 1) {
                llChooseSpec.setVisibility(View.GONE);
            } else {
                llChooseSpec.setVisibility(View.VISIBLE);
            }

            /**
             * 设置店铺名称
             */
            tvShopName.setText(goodsDetail.getShopName());
            /**
             * 设置店铺logo
             */
            String logo = goodsDetail.getShopLogo();
            // Without a logo URL the bundled placeholder is used; otherwise backslashes are turned
            // into '/' before loading.
            if (TextUtils.isEmpty(logo)) {
                ivShopLogo.setImageResource(R.drawable.shop_logo);
            } else {
                logo = logo.replaceAll("\\\\", "/");
                Glide.with(this).load(logo).centerCrop().placeholder(R.drawable.shop_logo).crossFade().into(ivShopLogo);
            }
            /**
             * 设置店铺评分
             */
            tvCommentDesc.setText(DecimalUtils.setScale2(score.getDescribeScore() + "", null, 1));
            tvCommentService.setText(DecimalUtils.setScale2(score.getServiceSocre() + "", null, 1));
            tvCommentSpeed.setText(DecimalUtils.setScale2(score.getSpeedScore() + "", null, 1));

            /**
             * 特产或艺术品不显示切换城市
             */
            View btnCity = findViewById(R.id.btn_go_to_city);
            // The city switch is hidden for specialty and artwork goods; this method never shows
            // it again.
            if (goodsType == 4 || goodsType == 5) {
                btnCity.setVisibility(View.GONE);
            }

            /**
             * 品牌信息
             */
            if (brand == null) {
                rlCompany.setVisibility(View.GONE);
            } else {
                rlCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(brand.getBrandName());
                String url = brand.getBrandLogo().replaceAll("\\\\", "/");
                Glide.with(this).load(url)
                        .centerCrop()
                        .placeholder(R.drawable.ph_avtive)
                        .into(ivCompanyLogo);
            }

            /**
             * 评论信息
             */
            if (goodsDetail.getComment() == null) {
                llComment.setVisibility(View.GONE);
                rlCommentNum.setVisibility(View.GONE);
            } else {
                llComment.setVisibility(View.VISIBLE);
                rlCommentNum.setVisibility(View.VISIBLE);
                GoodsDetailBean.Comment comment = goodsDetail.getComment();
                /**
                 * 名字/手机号码
                 */
                tvName.setText(TextUtils.isEmpty(comment.getUserName())
                        ? comment.getUserPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
                        : comment.getUserName());
                tvComment.setText(comment.getComment());
                /**
                 * 评论时间
                 */
                tvCommentInfo.setText(DateUtils2.formatDate(Long.parseLong(comment.getOpTime()),
                        "yyyy-MM-dd HH:mm:ss"));
                tvNum.setText(goodsDetail.getCommentNumber() + "");
                tvCommentCents.setText(goodsDetail.getGoodsRating() + "%");
                // The rating bar is set only when a score section exists, and its value is the
                // comment's own goodsRating parsed as a float.
                if (goodsDetail.getScore() != null) {
                    rbDesc.setRating(Float.parseFloat(goodsDetail.getComment().getGoodsRating()));
                }
                String url = goodsDetail.getComment().getUserPhoto().replaceAll("\\\\", "/");
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.ic_avatar)
                        .bitmapTransform(new AvatarTransformation(this))
                        .into(ivAvatar);
            }
            // Runs after pictures has been rebuilt above.
            initBanner();
            // The dialog is built only the first time there is a real choice; later reloads only
            // refresh its stock text. With a single choice, the first format and flavor (or ""
            // when there is no flavor) are selected so that addToCart has values without the
            // dialog.
            if (flavors.size() > 1 || formats.size() > 1) {
                llChooseSpec.setVisibility(View.VISIBLE);
                if (chooseDialog == null) {
                    showChooseDialog();
                } else {
                    dialogStock.setText(storeDesc);
                }
            } else {
                llChooseSpec.setVisibility(View.GONE);
                selectedFormat = formats.get(0);
                selectedFlavor = flavors.size() == 0 ? "" : flavors.get(0);
            }
        }
    }

    /**
     * 设置banner
     */
    private void initBanner() {
        if (pictures == null || pictures.length == 0) {
            return;
        }
        // Turning is stopped before the pages are replaced; it is restarted below only when there
        // are several pictures.
        if (banner.isTurning()) {
            banner.stopTurning();
        }
        bannerIndex = 0;
        indicator.removeAllViews();
        for (int i = 0; i < pictures.length; i++) {
            ImageView view = new ImageView(this);
            if (i == bannerIndex) {
                view.setBackgroundResource(R.drawable.shape_point_focused);
            } else {
                view.setBackgroundResource(R.drawable.shape_point_normal);
            }
            // Every dot after the first gets an 18 px left margin to space the row.
            if (i > 0) {
                layoutParams.leftMargin = 18;
            }
            indicator.addView(view, layoutParams);
        }

        // Each page gets an ImageBannerHolder; tapping it opens PhotoBrowseActivity with all
        // pictures, starting at the tapped position.
        banner.setPages(new com.valneria.tasteofhome.comment.widgets.banner.holder.HolderCreator() {
            @Override
            public Object createHolder() {
                return newHolder();
            }

            public ImageBannerHolder newHolder() {
                return new ImageBannerHolder(GoodsDetailActivity.this, R.layout.item_banner_detail,
                        new com.valneria.tasteofhome.comment.widgets.banner.listener.BannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (pictures == null || pictures.length == 0) {
                                    return;
                                }
                                PhotoBrowseActivity.start(GoodsDetailActivity.this, pictures, position);
                            }
                        });
            }

        }, Arrays.asList(pictures))
                .setPageIndicator(new int[]{R.drawable.shape_point_normal, R.drawable.shape_point_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        indicator.getChildAt(bannerIndex).setBackgroundResource(R.drawable.shape_point_normal);
                        bannerIndex = position;
                        indicator.getChildAt(bannerIndex).setBackgroundResource(R.drawable.shape_point_focused);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // One picture turns off looping and swiping and makes the dots invisible while keeping
        // their space; several pictures turn on auto-scroll every 6000 ms.
        if (pictures.length == 1) {
            banner.setCanLoop(false);
            banner.setManualPageable(false);
            indicator.setVisibility(View.INVISIBLE);
        } else {
            banner.setCanLoop(true);
            banner.setManualPageable(true);
            indicator.setVisibility(View.VISIBLE);
            /**
             * 设置轮播
             */
            banner.startTurning(6000L);
        }
    }

    //--------------------------实现弹出框相关的操作--------------------------------

    /**
     * 显示规格选择和添加购物车的对话框
     */
    @SuppressWarnings("ConstantConditions")
    private void showChooseDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cart_choose, null);
        dialogImage = (ImageView) dialogView.findViewById(R.id.iv_goods);
        dialogName = (TextView) dialogView.findViewById(R.id.tv_name);
        dialogPrice = (TextView) dialogView.findViewById(R.id.tv_price);
        dialogStock = (TextView) dialogView.findViewById(R.id.tv_stock);
        formatGroup = (MultiLineRadioGroup) dialogView.findViewById(R.id.rg_format);
        flavorGroup = (MultiLineRadioGroup) dialogView.findViewById(R.id.rg_flavor);
        flavorLayout = (LinearLayout) dialogView.findViewById(R.id.ll_flavor);
        ImageView ivDismiss = (ImageView) dialogView.findViewById(R.id.iv_dismiss);
        dialogMinus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        dialogPlus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        dialogNum = (TextView) dialogView.findViewById(R.id.tv_goods_num);
        // Starts from the shared quantity, so the dialog matches the page counter.
        dialogNum.setText(quantity + "");
        addToCartButton = (Button) dialogView.findViewById(R.id.btn_add_to_cart);
        /**
         * 预售商品活动结束
         */
        if (goodsType == 3 && preapay != null && millisToEnd <= 0) {
            addToCartButton.setText("已结束");
            addToCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        }

        // Anchors the dialog at the bottom, full width and as tall as its content.
        chooseDialog = new Dialog(this, R.style.MyDialogStyle);
        chooseDialog.setContentView(dialogView);
        Window window = chooseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Format 0 is checked by default, which matches the prices.get(0) price shown below.
        formatGroup.setItems(formats);
        formatGroup.setItemChecked(0);
        selectedFormat = formats.get(0);
        // The flavor section appears only when there are flavors; otherwise selectedFlavor keeps
        // its earlier value.
        if (flavors.size() == 0) {
            flavorLayout.setVisibility(View.GONE);
        } else {
            flavorLayout.setVisibility(View.VISIBLE);
            flavorGroup.setItems(flavors);
            flavorGroup.setItemChecked(0);
            selectedFlavor = flavors.get(0);
        }

        // The first picture is used as the dialog thumbnail, with all corners rounded by 30.
        String iamgeUrl = pictures[0].replaceAll("\\\\", "/");
        Glide.with(GoodsDetailActivity.this)
                .load(iamgeUrl)
                .placeholder(R.drawable.ph_avtive)
                .bitmapTransform(new RoundedCornersTransform(this, 30, 0, RoundedCornersTransform.CornerType.ALL))
                .into(dialogImage);
        dialogName.setText(goods.getGoodsTitle());
        dialogPrice.setText(getString(R.string.price_format,
                DecimalUtils.setScale2(prices.get(0).getPrice() + "", null, 2)));
        dialogStock.setText(storeDesc);

        // Reads the page counter as the source of truth, so the page and dialog counts can't drift
        // apart.
        dialogMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                if (quantity > 1) {
                    tvGoodsNum.setText((--quantity) + "");
                    dialogNum.setText(quantity + "");
                }
            }
        });

        dialogPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                tvGoodsNum.setText((++quantity) + "");
                dialogNum.setText(quantity + "");
            }
        });

        // CheckedId indexes both prices and formats. Unchecking re-checks item 0 and shows its
        // price, so one format is always selected.
        formatGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(MultiLineRadioGroup group, int CheckedId, boolean isChecked) {
                if (isChecked) {
                    dialogPrice.setText(getString(R.string.price_format,
                            DecimalUtils.setScale2(prices.get(CheckedId).getPrice() + "", null, 2)));
                    selectedFormat = formats.get(CheckedId);
                } else {
                    dialogPrice.setText(getString(R.string.price_format,
                            DecimalUtils.setScale2(prices.get(0).getPrice() + "", null, 2)));
                    formatGroup.setItemChecked(0);
                    selectedFormat = formats.get(0);
                }
            }
        });

        // Unchecking falls back to the first flavor, so selectedFlavor is never left empty while
        // flavors exist.
        flavorGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(MultiLineRadioGroup group, int CheckedId, boolean isChecked) {
                if (isChecked) {
                    selectedFlavor = flavors.get(CheckedId);
                } else {
                    flavorGroup.setItemChecked(0);
                    selectedFlavor = flavors.get(0);
                }
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseDialog.dismiss();
            }
        });

        // For presale goods: before the start it toggles the reminder, during the sale it adds to
        // the cart, and after the end it does nothing. Every other type goes straight to the cart.
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsType == 3 && preapay != null) {
                    if (millisToStart > 0) {
                        /**
                         * 提醒按钮
                         */
                        int remindNum = preapay.getRemindNumber();
                        int newRemindNum;
                        // Setting a reminder schedules a local alarm, stores a Season row, raises
                        // the shown count by one, tells the server "1", and re-reads the row so
                        // the next tap cancels it.
                        if (remindEntity == null) {
                            AlarmUtil.scheduleAlarm(new GoodsBean(startTime, endTime, goodsId, goods.getGoodsTitle()));
                            SeasonManager.insertSeason(new Season(goodsId, goods.getGoodsTitle()));
                            newRemindNum = remindNum + 1;
                            preapay.setRemindNumber(newRemindNum);
                            requestRemind(goodsId, "1");
                            remindEntity = SeasonManager.getSeason(goodsId);
                        } else {
                            // Cancelling undoes each step. The count drops by one but never below
                            // 0, and the server is told "0".
                            AlarmUtil.cancelAlarm(goodsId);
                            SeasonManager.delete(goodsId);
                            newRemindNum = remindNum == 0 ? 0 : remindNum - 1;
                            preapay.setRemindNumber(newRemindNum);
                            requestRemind(goodsId, "0");
                            remindEntity = null;
                        }
                        tvPersonNum.setText(getString(R.string.gd_remind_concerned, newRemindNum));
                    } else {
                        if (millisToEnd > 0) {
                            chooseDialog.dismiss();
                            /**
                             * 添加到购物车
                             */
                            addToCart();
                        }
                    }
                } else {
                    chooseDialog.dismiss();
                    /**
                     * 添加到购物车
                     */
                    addToCart();
                }
            }
        });
    }

    /**
     * 请求商品详情
     */
    private void requestGoodsDetail(final boolean isFirst, final String province,
                                    final String city, final String county) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "goodsDetail")
                .addParams("userID", PrefsUtil.getString2(this, "userID", "0"))
                .addParams("goodsID", goodsId)
                .addParams("province", province)
                .addParams("city", city);
        if (!TextUtils.isEmpty(county)) {
            builder.addParams("county", county);
        }
        if (!TextUtils.isEmpty(goodsFormat)) {
            builder.addParams("format", goodsFormat);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (call.isCanceled())
                            return;
                        loadingDialog.dismiss();
                        /**
                         * 如果是首次加载就刷新UI
                         */
                        if (isFirst) {
                            tvEmpty.setText(R.string.error_server);
                            showGoodsInfo(isFirst, province, city, county);
                        } else {
                            showToast(R.string.error_server);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        // Code 1 means success. The data part is parsed, every section field is
                        // refreshed together, and then the page is rendered.
                        if (JsonParser.getCode(response) == 1) {
                            try {
                                String content = JsonParser.getData(response);
                                goodsDetail = gson.fromJson(content, GoodsDetailBean.class);
                                goodsServer = goodsDetail.getGoodsServer();
                                goods = goodsDetail.getGoods();
                                preapay = goodsDetail.getPreapay();
                                prices = goodsDetail.getPrice();
                                brand = goodsDetail.getBrand();
                                score = goodsDetail.getScore();
                                goodsParam = goodsDetail.getGoodsParam();
                                showGoodsInfo(isFirst, province, city, county);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                /**
                                 * 如果JSON数据解析出错
                                 */
                                if (isFirst) {
                                    tvEmpty.setText(R.string.error_unknown);
                                    showGoodsInfo(isFirst, province, city, county);
                                } else {
                                    showToast(R.string.error_unknown);
                                }
                            }
                        } else {
                            // Any other code shows the server's message, in the empty view on the
                            // first load and as a toast on later loads.
                            if (isFirst) {
                                tvEmpty.setText(JsonParser.getContext(response));
                                showGoodsInfo(isFirst, province, city, county);
                            } else {
                                showToast(JsonParser.getContext(response));
                            }
                        }
                    }
                });
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
            return;
        }
        if (!PrefsUtil.isLogined(this)) {
            LoginAcivity.startForResult(this, 2);
        } else {
            DialogHelper.showDialog(this, R.string.dialog_adding);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAddToCart();
                }
            }, 200);
        }
    }

    /**
     * 添加到购物车的请求
     */
    private void requestAddToCart() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiUrls.cartUrl)
                .tag(this)
                .addParams("method", "cartAdd")
                .addParams("goodsID", goods.getGoodsID())
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("number", quantity + "")
                .addParams("goodsFormat", selectedFormat);
        if (!TextUtils.isEmpty(selectedFlavor)) {
            builder.addParams("goodsFlavor", selectedFlavor);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (call.isCanceled())
                            return;
                        DialogHelper.dismissDialog(GoodsDetailActivity.this);
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogHelper.dismissDialog(GoodsDetailActivity.this);
                        int code = JsonParser.getCode(response);
                        // 1 shows a success toast, -100 posts a ContextHolder event, and any other
                        // code shows the server's message.
                        if (code == 1) {
                            showToast(R.string.success_add);
                        } else if (code == -100) {
                            // 登录失效后发送消息
                            EventBus.getDefault().post(new ContextHolder(GoodsDetailActivity.this));
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }
    //--------------------------实现提醒和计时器相关的操作--------------------------------

    /**
     * 静态Handler内部类，避免内存泄漏
     */
    private static class CountdownHandler extends Handler {
        /**
         * 持有弱引用GoodsDetailActivity，当GC启动，因为是弱引用，所以避免内存泄漏
         */
        private final WeakReference<GoodsDetailActivity> mActivity;

        public CountdownHandler(GoodsDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Ticks arriving after the activity has been collected are dropped, because get() returns
         * null.
         */
        @Override
        public void handleMessage(Message msg) {
            GoodsDetailActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleTimerMessage(msg);
            }
        }
    }

    /**
     * 核心处理刷新的地方
     */
    private void handleTimerMessage(Message msg) {
        // Only message 1 is used; it is the one the TimerTask sends every second.
        switch (msg.what) {
            case 1:
                refreshCountdown();
                break;
        }
    }

    /**
     * 刷新函数
     */
    private void refreshCountdown() {
        millisToStart = startMillis - System.currentTimeMillis();
        millisToEnd = endMillis - System.currentTimeMillis();
        // The ended state gray-outs both buttons, cancels the timer and clears pending ticks, so
        // it is applied only once. onDestroy later sees timer as null.
        if (millisToEnd <= 0) {
            llStock.setVisibility(View.VISIBLE);
            llRemind.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
            btnRemind.setVisibility(View.VISIBLE);
            tvRemind.setText("已结束");
            tvTimeLeft.setText("0天0时0分0秒");
            btnRemind.setText("已结束");
            btnRemind.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            if (chooseDialog != null && addToCartButton != null) {
                addToCartButton.setText("已结束");
                addToCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            }
            timer.cancel();
            timer = null;
            timerTask = null;
            handler.removeCallbacksAndMessages(null);
        } else if (millisToStart <= 0) {
            llStock.setVisibility(View.VISIBLE);
            llRemind.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);
            btnRemind.setVisibility(View.GONE);
            tvRemind.setText("距结束：");
            tvTimeLeft.setText(formatDuration(millisToEnd));
            if (chooseDialog != null && addToCartButton != null) {
                addToCartButton.setText("加入购物车");
                addToCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            }
        } else {
            llStock.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
            llRight.setVisibility(View.GONE);
            btnRemind.setVisibility(View.VISIBLE);
            tvRemind.setText("距开始：");
            tvTimeLeft.setText(formatDuration(millisToStart));
            // Before the start, the stored reminder is re-read each second so that both buttons
            // show 提醒我 or 取消提醒 to match it.
            remindEntity = SeasonManager.getSeason(goodsId);
            if (remindEntity == null) {
                btnRemind.setText("提醒我");
                if (chooseDialog != null && addToCartButton != null) {
                    addToCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    addToCartButton.setText("提醒我");
                }
            } else {
                btnRemind.setText("取消提醒");
                if (chooseDialog != null && addToCartButton != null) {
                    addToCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    addToCartButton.setText("取消提醒");
                }
            }
        }
    }

    /**
     * 格式化剩余时间
     */
    private String formatDuration(long millSeconds) {
        long days = millSeconds / (24 * 60 * 60 * 1000);
        long hours = (millSeconds - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (millSeconds - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (millSeconds - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
        return (days > 9 ? days : "0" + days) + "天"
                + (hours > 9 ? hours : "0" + hours) + "时"
                + (minutes > 9 ? minutes : "0" + minutes) + "分"
                + (seconds > 9 ? seconds : "0" + seconds) + "秒";
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.ll_choose_spec, R.id.ll_choose_area,
            R.id.btn_remind, R.id.btn_add_to_cart, R.id.btn_go_to_cart, R.id.tv_comment_more,
            R.id.rl_check_more, R.id.btn_contact_shop, R.id.rl_story, R.id.btn_go_to_city,
            R.id.rl_company})
    public void onClick(View view) {
        if (goodsDetail != null) {
            switch (view.getId()) {
                /**
                 * 替换地址
                 */
                case R.id.ll_choose_area:
                    // Request code 1 makes onActivityResult reload the details for the chosen
                    // area.
                    AreaChooseActivity.startForResult(this, 1);
                    break;
                // 减
                case R.id.iv_minus:
                    // Same rules as the dialog counter: re-read the page value, stop at 1, and
                    // mirror it into the dialog once that exists.
                    quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                    if (quantity > 1) {
                        tvGoodsNum.setText((--quantity) + "");
                        if (dialogNum != null) {
                            dialogNum.setText(quantity + "");
                        }
                    }
                    break;
                // 加
                case R.id.iv_plus:
                    quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                    tvGoodsNum.setText((++quantity) + "");
                    if (dialogNum != null) {
                        dialogNum.setText(quantity + "");
                    }
                    break;
                // 加入购物车
                case R.id.btn_add_to_cart:
                    // Without a dialog there is nothing to choose, so the goods go straight to the
                    // cart; otherwise the dialog opens for the choice first.
                    if (chooseDialog == null) {
                        addToCart();
                    } else {
                        if (!chooseDialog.isShowing()) {
                            chooseDialog.show();
                        }
                    }
                    break;
                // 前往购物车
                case R.id.btn_go_to_cart:
                    if (!PrefsUtil.isLogined(this)) {
                        LoginAcivity.start(this);
                    } else {
                        startActivity(new Intent(this, CartActivity.class));
                    }
                    break;
                // 提交/取消提醒
                case R.id.btn_remind:
                    // Before the start, this toggles the reminder just like the dialog button
                    // does. During the sale it opens the dialog if one exists; after the end it
                    // does nothing.
                    if (millisToStart > 0) {
                        /**
                         * 提醒按钮
                         */
                        int remindNumber = preapay.getRemindNumber();
                        int newRemindNumber;
                        if (remindEntity == null) {
                            AlarmUtil.scheduleAlarm(new GoodsBean(startTime, endTime, goodsId, goods.getGoodsTitle()));
                            SeasonManager.insertSeason(new Season(goodsId, goods.getGoodsTitle()));
                            newRemindNumber = remindNumber + 1;
                            preapay.setRemindNumber(newRemindNumber);
                            requestRemind(goodsId, "1");
                            remindEntity = SeasonManager.getSeason(goodsId);
                        } else {
                            AlarmUtil.cancelAlarm(goodsId);
                            SeasonManager.delete(goodsId);
                            newRemindNumber = remindNumber == 0 ? 0 : remindNumber - 1;
                            preapay.setRemindNumber(newRemindNumber);
                            requestRemind(goodsId, "0");
                            remindEntity = null;
                        }
                        tvPersonNum.setText(getString(R.string.gd_remind_concerned, newRemindNumber));
                    } else {
                        if (millisToEnd > 0 && chooseDialog != null && !chooseDialog.isShowing()) {
                            chooseDialog.show();
                        }
                    }
                    break;
                // 前往商品评论
                case R.id.tv_comment_more:
                    if (goodsDetail.getComment() == null) {
                        showToast("没有更多评论");
                    } else {
                        Intent intent = new Intent(this, GoodsCommentActivity.class);
                        intent.putExtra("GoodsID", goodsDetail.getGoods().getGoodsID());
                        startActivity(intent);
                    }
                    break;
                // 联系店铺
                case R.id.btn_contact_shop:
                    if (!PrefsUtil.isLogined(this)) {
                        LoginAcivity.start(this);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, ChatActivity.class);
                        intent.putExtra("bussID", goodsDetail.getBussinessID());
                        intent.putExtra("shopName", goodsDetail.getShopName());
                        intent.putExtra("reMess", goodsDetail.getAutoReplyMessage());
                        intent.putExtra("shopLog", goodsDetail.getShopLogo());
                        startActivity(intent);
                    }
                    break;
                // 前往查看更多规格
                case R.id.ll_choose_spec:
                    if (chooseDialog != null && !chooseDialog.isShowing()) {
                        chooseDialog.show();
                    }
                    break;
                // 查看更多商品信息
                case R.id.rl_check_more:
                    if (goodsParam == null) {
                        showToast("没有更多详情");
                    } else {
                        ExamineMoreActivity.start(this, goodsDetail);
                    }
                    break;
                // 查看乡味故事/特产故事/作者介绍
                case R.id.rl_story:
                    Intent intent = new Intent(this, StoryActivity.class);
                    intent.putExtra("story", goodsDetail.getGoodsStory());
                    intent.putExtra("type", goodsType);
                    if (goodsType == 4) {
                        intent.putExtra("title", "特产故事");
                    } else if (goodsType == 5) {
                        intent.putExtra("title", "作者介绍");
                    } else {
                        intent.putExtra("title", "乡味故事");
                    }
                    startActivity(intent);
                    break;
                // 切换城市
                case R.id.btn_go_to_city:
                    // Copies the goods' province, city and county into UserLocation through
                    // setTownship, setCommunity and setAddress, posts a BooleanEvent, then opens
                    // the main screen.
                    UserLocation.getInstance().setTownship(goodsDetail.getCity().getProvince());
                    UserLocation.getInstance().setCommunity(goodsDetail.getCity().getCity());
                    UserLocation.getInstance().setAddress(goodsDetail.getCity().getCounty());
                    EventBus.getDefault().post(new BooleanEvent());
                    MainActivity.start(this);
                    break;
                // 查看其他商品
                case R.id.rl_company:
                    Intent intent1 = new Intent(this, CheckOtherActivity.class);
                    // Opens the brand's other goods, passing the brand id as text and the brand
                    // name as the title.
                    intent1.putExtra("ID", goods.getBrandID() + "");
                    intent1.putExtra("title", goods.getBrandName());
                    startActivity(intent1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (intent != null && intent.hasExtra("province")
                        && intent.hasExtra("city") && intent.hasExtra("county")) {
                    final String province = intent.getStringExtra("province");
                    final String city = intent.getStringExtra("city");
                    String county = intent.getStringExtra("county");
                    // A county equal to the _empty string resource is sent as "", which
                    // requestGoodsDetail then leaves out.
                    final String district = TextUtils.equals(county, getString(R.string._empty)) ? "" : county;
                    loadingDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestGoodsDetail(false, province, city, district);
                        }
                    }, 200);
                }
            } else if (requestCode == 2) {
                /**
                 * 添加到购物车
                 */
                addToCart();
            }
        }
    }

    //-------------------------实现标题收藏和分享的操作-------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_goods_detail, menu);
        // Kept so showGoodsInfo and requestCollect can update its checked state and icon.
        collectItem = menu.findItem(R.id.action_collect);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            /**
             * 返回
             */
            case android.R.id.home:
                exitPage();
                break;
            /**
             * 分享商品
             */
            case R.id.action_share:
                ShareUtil.share(this);
                break;
            /**
             * 收藏或取消收藏商品
             */
            case R.id.action_collect:
                if (!PrefsUtil.isLogined(this)) {
                    LoginAcivity.start(this);
                } else {
                    collectGoods();
                }
                break;
            default:
                break;
        }
        // Returns true for every item, so nothing further handles the selection.
        return true;
    }

    /**
     * 收藏商品
     */
    private void collectGoods() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
        } else {
            DialogHelper.showDialog(this, R.string.dialog_collect);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCollect();
                }
            }, 200);
        }
    }

    /**
     * 收藏/取消收藏 网络请求
     */
    private void requestCollect() {
        // The same request is used to add and to remove a favourite. On code 1 the local state
        // flips from whatever collectItem currently shows.
        OkHttpUtils.post()
                .url(ApiUrls.accountUrl)
                .tag(this)
                .addParams("method", "collection")
                .addParams("goodsID", goods.getGoodsID() + "")
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (call.isCanceled())
                            return;
                        DialogHelper.dismissDialog(GoodsDetailActivity.this);
                        showToast(R.string.error_server);
                    }

                    @Override
                    public void onResponse(String response) {
                        DialogHelper.dismissDialog(GoodsDetailActivity.this);
                        int code = JsonParser.getCode(response);
                        if (code == 1) {
                            if (collectItem.isChecked()) {
                                showToast(R.string.cancel_collect);
                                collectItem.setChecked(false);
                                collectItem.setIcon(R.drawable.ic_collect);
                            } else {
                                showToast(R.string.success_collect);
                                collectItem.setChecked(true);
                                collectItem.setIcon(R.drawable.collected);
                            }
                        } else if (code == -100) {
                            // 登录失效后发送消息
                            EventBus.getDefault().post(new ContextHolder(GoodsDetailActivity.this));
                        } else {
                            showToast(JsonParser.getContext(response));
                        }
                    }
                });
    }

    /**
     * 提醒/取消提醒请求
     */
    private void requestRemind(String goodsID, String type) {
        // The callback is null, so the reply is ignored; the shown count has already been changed
        // locally by the caller.
        OkHttpUtils.post()
                .url(ApiUrls.goodsUrl)
                .tag(this)
                .addParams("method", "remind")
                .addParams("goodsID", goodsID)
                .addParams("type", type)
                .build()
                .execute(null);
    }

    /**
     * Opens the page with no preset format, so the detail request has no "format" parameter.
     */
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    /**
     * Opens the page with a preset format, which is passed on to the detail request.
     */
    public static void startWithFormat(Context context, String id, String goodsFormat) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_FORMAT, goodsFormat);
        context.startActivity(intent);
    }

    //---------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Runs the normal back handling, then exitPage, which may open the main screen first.
        super.onBackPressed();
        exitPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts auto-scroll only when there are several pictures, matching initBanner.
        if (pictures != null && pictures.length > 1) {
            if (!banner.isTurning()) {
                banner.startTurning(6000L);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no more ticks are scheduled, and clears queued messages so a pending
        // tick can't reach the destroyed page.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 退出页面
     */
    private void exitPage() {
        // When this is the only activity on the stack, the main screen is opened before finishing,
        // so the app does not close.
        if (ActivityStackManager.getInstance().size() == 1) {
            // 如果堆栈中只有一个运行，则启动新的进入主界面
            MainActivity.start(this);
        }
        hideKeyboard();
        finish();
    }
}
