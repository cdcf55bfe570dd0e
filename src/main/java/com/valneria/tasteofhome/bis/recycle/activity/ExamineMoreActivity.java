/*
 * Shows a goods item's details across three swipeable pages and lets the user pick format, flavor
 * and quantity before adding it to the cart. onCreate builds the pager from the Parcelable detail
 * bean passed by start. bindGoodsData then derives formats, flavors and prices, and pre-builds the
 * chooser dialog only when there is more than one format or flavor. For pre-sale goods a Timer
 * ticks once a second into ExamineHandler, which calls refreshCountdown on the main thread to
 * switch the page and dialog buttons between remind, add-to-cart and ended states. Cart additions
 * pass a network check and a login check before the form POST.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.greenDao.Season;
import com.valneria.tasteofhome.bis.login.activity.LoginAcivity;
import com.valneria.tasteofhome.bis.recycle.adapter.ExamineFragmentPagerAdapter;
import com.valneria.tasteofhome.bis.recycle.fragment.ExamineFragment;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GoodsBean;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.event.ContextHolder;
import com.valneria.tasteofhome.comment.glide.RoundedCornersTransform;
import com.valneria.tasteofhome.comment.util.AlarmUtil;
import com.valneria.tasteofhome.comment.util.DateUtils2;
import com.valneria.tasteofhome.comment.util.DecimalUtils;
import com.valneria.tasteofhome.comment.util.DialogHelper;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.NetworkUtils;
import com.valneria.tasteofhome.comment.util.PrefsUtil;
import com.valneria.tasteofhome.comment.util.SeasonManager;
import com.valneria.tasteofhome.comment.widgets.MultiLineRadioGroup;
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

public class ExamineMoreActivity extends BaseActivity {


    @BindView(R.id.btn_examine_server)
    RadioButton btnExamineServer;
    @BindView(R.id.btn_examine_pic)
    RadioButton btnExaminePic;
    @BindView(R.id.btn_examine_more)
    RadioButton btnExamineMore;
    @BindView(R.id.rg_examine)
    RadioGroup rgExamine;
    @BindView(R.id.vp_examine)
    ViewPager vpExamine;

    /**
     * Three pages in the same order as the radio buttons, built once in setupPager.
     */
    private List<ExamineFragment> fragments;
    /**
     * Read from the launching Intent; bindGoodsData dereferences it straight away, and every page
     * and the cart logic derive from it.
     */
    private GoodsDetailBean detailBean;
    /*---------------------------------------下面是加入购物车的信息-------------------------------------------------*/
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;

    /**
     * Stays null when the goods have at most one format and one flavor; the add-to-cart and remind
     * buttons branch on that null.
     */
    private Dialog dialog;
    private String startTime;
    private String endTime;
    /**
     * Non-null while a local reminder record exists for goodsId; toggled by the remind actions and
     * reloaded on each pre-sale countdown tick.
     */
    private Season reminder;
    private ImageView dialogGoodsImage;
    private TextView dialogGoodsName;
    private TextView dialogPriceText;
    private TextView dialogStockText;
    private MultiLineRadioGroup formatGroup;
    private MultiLineRadioGroup flavorGroup;
    private LinearLayout flavorLayout;
    private ImageView dialogMinusButton;
    private ImageView dialogPlusButton;
    private TextView dialogGoodsNum;
    private Button addCartButton;
    Timer timer;
    TimerTask timerTask;
    /**
     * formats and prices are parallel: entry i of formats names the format whose price is
     * prices.get(i), which the format listener relies on.
     */
    private List<String> formats = new ArrayList<>();
    private List<String> flavors = new ArrayList<>();
    private String selectedFormat;
    private String selectedFlavor;
    /**
     * Mirrored in tvGoodsNum and dialogGoodsNum; the counters reparse tvGoodsNum before each
     * change and never go below 1.
     */
    private int quantity = 1;
    private int goodsType = 0;//3预购
    private long startMillis;
    private long endMillis;
    /**
     * Milliseconds from now to endMillis and to startMillis, recomputed by refreshCountdown on
     * each tick; both stay 0 for goods that are not pre-sale, so the remind branches do nothing
     * for them.
     */
    private long remainMillis;
    private long untilStartMillis;
    GoodsDetailBean.Preapay preapay;
    @BindView(R.id.btn_remind)
    Button btnRemind;
    /**
     * Created on the main thread in bindGoodsData, so ticks sent from the Timer's background
     * thread are handled where views may be touched.
     */
    ExamineMoreActivity.ExamineHandler handler;
    private GoodsDetailBean.Goods goods;
    private List<GoodsDetailBean.Price> prices;
    private String stockText;
    private String goodsId;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_more);
        ButterKnife.bind(this);
       setupPager();
        bindGoodsData();
    }

    /**
     * 初始化ViewPager
     */
    private void setupPager() {
        // The same bean goes to all three fragments; their arguments differ only in the int
        // "data", which is 0, 1 or 2.
        detailBean = getIntent().getParcelableExtra("param_detail_bean");
        fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ExamineFragment fragment = new ExamineFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("detailBean", detailBean);
            bundle.putInt("data", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ExamineFragmentPagerAdapter pagerAdapter = new ExamineFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpExamine.setAdapter(pagerAdapter);
        //设置ViewPager默认选择第一页
        vpExamine.setCurrentItem(0);
        //设置RadioGroup选择事件
        rgExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its child index, so the radio children must be in
                // page order; the page changes without animation.
                vpExamine.setCurrentItem(rgExamine.indexOfChild(findViewById(checkedId)), false);
            }
        });
        //设置ViewPager滑动事件
        vpExamine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio row in step when the user swipes: page n checks the nth child.
                RadioButton radioButton = (RadioButton) rgExamine.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
    }

    /**
     * 刷新界面
     */
    private void bindGoodsData() {
        // goodsType 3 with a preapay block enables the countdown; other goods skip it and leave
        // the millis fields at 0.
        goods = detailBean.getGoods();
        preapay = detailBean.getPreapay();
        prices = detailBean.getPrice();
        goodsId = goods.getGoodsID();
        goodsType = goods.getGoodsType();

        if (goodsType == 3 && preapay != null) {
            startTime = preapay.getStartTime();
            endTime = preapay.getEndTime();
            // Both times are parsed at minute precision into millisecond values that are compared
            // against System.currentTimeMillis.
            startMillis = DateUtils2.parseDate(startTime, "yyyy-MM-dd HH:mm");
            endMillis = DateUtils2.parseDate(endTime, "yyyy-MM-dd HH:mm");

            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            timer = new Timer();
            // handler must exist before refreshCountdown below and before the first tick one
            // second later, since both use it; refreshCountdown may also cancel timer, so the
            // Timer is created first as well.
            handler = new ExamineMoreActivity.ExamineHandler(this);
            timer.schedule(timerTask, 1000, 1000);
            // Runs once immediately so the buttons show the right state before the first tick, and
            // so remainMillis is set before showCartDialog reads it.
            refreshCountdown();
        }

        stockText = getString(R.string.gd_store_format, goods.getGoodsNumber());

        // A comma list such as "hot,mild" becomes two flavors; an empty or null flavor string
        // leaves the list empty.
        String goodsFlavor = goods.getGoodsFlavor();
        flavors.clear();
        if (!TextUtils.isEmpty(goodsFlavor))
            flavors.addAll(Arrays.asList(goodsFlavor.split(",")));
        // Activity goods offer only their own format and price, so a single synthetic Price entry
        // keeps formats and prices parallel.
        if (detailBean.getActivityGoods() == 1) {
            formats = new ArrayList<>();
            formats.add(goods.getGoodsFormat());
            prices = new ArrayList<>();
            prices.add(new GoodsDetailBean.Price(goodsId, String.valueOf(goods.getGoodsPrice()), goods.getGoodsFormat()));
        } else {
            // Otherwise each server price row contributes its format, in the same order as prices.
            formats = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (GoodsDetailBean.Price price : prices) {
                formats.add(price.getFormat());
                builder.append(price.getFormat()).append("；");
            }
        }

        // With at most one choice of each there is nothing to pick, so the selection is fixed here
        // and no dialog is built; formats needs at least one entry for get(0). For example, one
        // format with flavors "hot" and "mild" takes the dialog branch.
        if (flavors.size() <= 1 && formats.size() <= 1) {
            selectedFormat = formats.get(0);
            selectedFlavor = flavors.size() == 0 ? "" : flavors.get(0);
        } else {
            // The dialog is built but not shown; btn_add_to_cart opens it. A repeat call with the
            // dialog already built only refreshes the stock text.
            if (dialog == null) showCartDialog();
            else dialogStockText.setText(stockText);
        }
    }

    /**
     * 加入购物车的dialog
     */
    private void showCartDialog() {
        // 商品选择dialog
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cart_choose, null);
        dialogGoodsImage = (ImageView) dialogView.findViewById(R.id.iv_goods);
        dialogGoodsName = (TextView) dialogView.findViewById(R.id.tv_name);
        dialogPriceText = (TextView) dialogView.findViewById(R.id.tv_price);
        dialogStockText = (TextView) dialogView.findViewById(R.id.tv_stock);
        formatGroup = (MultiLineRadioGroup) dialogView.findViewById(R.id.rg_format);
        flavorGroup = (MultiLineRadioGroup) dialogView.findViewById(R.id.rg_flavor);
        flavorLayout = (LinearLayout) dialogView.findViewById(R.id.ll_flavor);
        ImageView dialogDismissButton = (ImageView) dialogView.findViewById(R.id.iv_dismiss);
        dialogMinusButton = (ImageView) dialogView.findViewById(R.id.iv_minus);
        dialogPlusButton = (ImageView) dialogView.findViewById(R.id.iv_plus);
        dialogGoodsNum = (TextView) dialogView.findViewById(R.id.tv_goods_num);
        dialogGoodsNum.setText("" + quantity);
        addCartButton = (Button) dialogView.findViewById(R.id.btn_add_to_cart);

        // Reached only after bindGoodsData's first refreshCountdown, so for pre-sale goods
        // remainMillis already reflects the current time; later ticks relabel the same button.
        if (goodsType == 3 && preapay != null && remainMillis <= 0) {
            addCartButton.setText("已结束");
            addCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        }

        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(dialogView);
        // The dialog is anchored to the bottom of the screen, full width, with its height wrapping
        // the content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // The first format and the first flavor start checked, so a selection exists before the
        // user touches either group.
        formatGroup.setItems(formats);
        formatGroup.setItemChecked(0);
        selectedFormat = formats.get(0);
        if (flavors.size() == 0) {
            flavorLayout.setVisibility(View.GONE);
        } else {
            flavorLayout.setVisibility(View.VISIBLE);
            flavorGroup.setItems(flavors);
            flavorGroup.setItemChecked(0);
            selectedFlavor = flavors.get(0);
        }

        // Uses the first ';'-separated picture path and turns each backslash into a slash, so
        // "img\a.jpg;img\b.jpg" loads "img/a.jpg".
        String url = goods.getGoodsPicture().split(";")[0].replaceAll("\\\\", "/");
        Glide.with(this).load(url)
                .placeholder(R.drawable.ph_avtive).bitmapTransform(new Transformation[]{new RoundedCornersTransform(this, 30, 0,
                RoundedCornersTransform.CornerType.ALL)})
                .into(dialogGoodsImage);
        dialogGoodsName.setText(goods.getGoodsTitle());
        // The initial price matches the pre-checked first format.
        dialogPriceText.setText(getString(R.string.price_format,
                DecimalUtils.setScale2(prices.get(0).getPrice() + "", null, 2)));
        dialogStockText.setText(stockText);

        //数量
        dialogMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the page counter rather than the dialog one, and writes both, so the two
                // views stay equal after each click.
                quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                if (quantity > 1) {
                    tvGoodsNum.setText("" + --quantity);
                    dialogGoodsNum.setText("" + quantity);
                }
            }
        });
        dialogPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                tvGoodsNum.setText("" + ++quantity);
                dialogGoodsNum.setText("" + quantity);

            }
        });

        // position indexes formats and prices alike; unchecking re-checks index 0 and restores its
        // price, so a format is always selected.
        formatGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked) {
                if (isChecked) {
                    dialogPriceText.setText(getString(R.string.price_format,
                            DecimalUtils.setScale2(prices.get(position).getPrice() + "", null, 2)));
                    selectedFormat = formats.get(position);
                } else {
                    dialogPriceText.setText(getString(R.string.price_format,
                            DecimalUtils.setScale2(prices.get(0).getPrice() + "", null, 2)));
                    formatGroup.setItemChecked(0);
                    selectedFormat = formats.get(0);
                }
            }
        });
        // The same fallback applies to flavors: losing the check returns to the first flavor.
        flavorGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked) {
                if (isChecked) {
                    selectedFlavor = flavors.get(position);
                } else {
                    flavorGroup.setItemChecked(0);
                    selectedFlavor = flavors.get(0);
                }
            }
        });

        dialogDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For pre-sale goods with both times set, the button toggles the reminder and
                // keeps the dialog open before the start, adds to the cart during the sale, and
                // does nothing after the end.
                if (goodsType == 3 && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    if (untilStartMillis > 0) {
                        // Setting a reminder schedules a local alarm, stores a Season record,
                        // tells the server with type "1" and reloads reminder from storage;
                        // cancelling reverses all three and sends type "0".
                        if (reminder == null) {
                            AlarmUtil.scheduleAlarm(new GoodsBean(startTime, endTime, goodsId, goods.getGoodsTitle()));
                            SeasonManager.insertSeason(new Season(goodsId, goods.getGoodsTitle()));
                            sendRemind(goodsId, "1");
                            // Button labels switch on the next tick, when refreshCountdown rereads
                            // the stored record.
                            reminder = SeasonManager.getSeason(goodsId);
                        } else {
                            AlarmUtil.cancelAlarm(goodsId);
                            SeasonManager.delete(goodsId);
                            sendRemind(goodsId, "0");
                            reminder = null;
                        }
                    } else if (remainMillis > 0) {
                        dialog.dismiss();
                        addToCart();
                    }
                } else {
                    dialog.dismiss();
                    addToCart();
                }
            }
        });
    }

    /**
     * Holds the activity weakly so queued tick messages do not keep a destroyed activity
     * reachable; every message, whatever its what value, triggers one refresh.
     */
    private static class ExamineHandler extends Handler {
        private final WeakReference<ExamineMoreActivity> activityRef;

        public ExamineHandler(ExamineMoreActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExamineMoreActivity activity = activityRef.get();
            if (activity != null) {
                activity.refreshCountdown();
            }
        }
    }

    /**
     * Picks one of three states from the current time. Example: start 10:00, end 12:00 and now
     * 09:59 give untilStartMillis 60000, so the remind button shows; at 10:30 untilStartMillis is
     * negative and remainMillis is 5400000, so the cart controls return; after 12:00 the ended
     * state stops the timer.
     */
    private void refreshCountdown() {
        untilStartMillis = startMillis - System.currentTimeMillis();
        remainMillis = endMillis - System.currentTimeMillis();

        if (remainMillis <= 0) {
            llRight.setVisibility(View.GONE);
            btnRemind.setVisibility(View.VISIBLE);
            btnRemind.setText("已结束");
            btnRemind.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            if (dialog != null && addCartButton != null) {
                addCartButton.setText("已结束");
                addCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            }
            // The ended state is final, so the Timer and pending messages are dropped; timer is
            // nulled so onDestroy skips a second cancel.
            timer.cancel();
            timer = null;
            timerTask = null;
            handler.removeCallbacksAndMessages(null);
        } else if (untilStartMillis <= 0) {
            llRight.setVisibility(View.VISIBLE);
            btnRemind.setVisibility(View.GONE);
            if (dialog != null && addCartButton != null) {
                addCartButton.setText("加入购物车");
                addCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            }
        } else {
            llRight.setVisibility(View.GONE);
            btnRemind.setVisibility(View.VISIBLE);
            // Reloaded on each tick so the label follows reminders set or cleared from either
            // button.
            reminder = SeasonManager.getSeason(goodsId);
            if (reminder == null) {
                btnRemind.setText("提醒我");
                if (dialog != null && addCartButton != null) {
                    addCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    addCartButton.setText("提醒我");
                }
            } else {
                btnRemind.setText("取消提醒");
                if (dialog != null && addCartButton != null) {
                    addCartButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    addCartButton.setText("取消提醒");
                }
            }
        }
    }

    /**
     * Bound by ButterKnife to the page's own controls; the dialog's buttons use the listeners set
     * in showCartDialog.
     */
    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.btn_add_to_cart, R.id.btn_go_to_cart, R.id.btn_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // Quantity is reparsed from the page counter, kept at 1 or more, and copied into
                // the dialog counter once that exists.
                quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                if (quantity > 1) {
                    tvGoodsNum.setText("" + --quantity);
                    if (dialogGoodsNum != null) dialogGoodsNum.setText("" + quantity);
                }
                break;

            case R.id.iv_plus:
                quantity = Integer.parseInt(tvGoodsNum.getText().toString());
                tvGoodsNum.setText("" + ++quantity);
                if (dialogGoodsNum != null) dialogGoodsNum.setText("" + quantity);
                break;

            case R.id.btn_add_to_cart:
                // A null dialog means the single format and flavor were already fixed in
                // bindGoodsData, so the item is added at once.
                if (dialog == null) addToCart();
                else if (!dialog.isShowing()) dialog.show();
                break;

            case R.id.btn_go_to_cart:
                if (!PrefsUtil.isLogined(this))
                    LoginAcivity.start(this);
                else
                    startActivity(new Intent(this, CartActivity.class));
                break;

            case R.id.btn_remind:
                // The same reminder toggle as in the dialog; during the sale this button opens the
                // chooser, which happens only when one was built.
                if (untilStartMillis > 0) {
                    if (reminder == null) {
                        AlarmUtil.scheduleAlarm(new GoodsBean(startTime, endTime, goodsId, goods.getGoodsTitle()));
                        SeasonManager.insertSeason(new Season(goodsId, goods.getGoodsTitle()));
                        sendRemind(goodsId, "1");
                        reminder = SeasonManager.getSeason(goodsId);
                    } else {
                        AlarmUtil.cancelAlarm(goodsId);
                        SeasonManager.delete(goodsId);
                        sendRemind(goodsId, "0");
                        reminder = null;
                    }
                } else if (remainMillis > 0)
                    if (dialog != null && !dialog.isShowing()) dialog.show();
                break;
        }
    }

    private void addToCart() {
        // The checks run in order: network, then login. A login started for result with request
        // code 0 resumes through onActivityResult.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_isnot_available);
        } else if (!PrefsUtil.isLogined(this)) {
            LoginAcivity.startForResult(this, 0);
        } else {
            // The progress dialog shows first, and the request starts 200 ms later through a new
            // Handler on the calling thread.
            DialogHelper.showDialog(this, R.string.dialog_adding);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postCartAdd();
                }
            }, 200);
        }
    }

    private void postCartAdd() {
        // Sends the current quantity, selectedFormat and the saved credentials; the flavor is
        // added only when one was chosen.
        PostFormBuilder form = OkHttpUtils.post()
                .url(ApiUrls.cartUrl).tag(this)
                .addParams("method", "cartAdd")
                .addParams("goodsID", goods.getGoodsID())
                .addParams("userID", PrefsUtil.getString2(this, "userID", ""))
                .addParams("userToken", PrefsUtil.getString2(this, "userToken", ""))
                .addParams("number", quantity + "")
                .addParams("goodsFormat", selectedFormat);
        if (!TextUtils.isEmpty(selectedFlavor))
            form.addParams("goodsFlavor", selectedFlavor);
        form.build().execute(new StringCallback() {
            public void handleResponse(String response) {
                DialogHelper.dismissDialog(ExamineMoreActivity.this);
                // Code 1 is success, -100 posts a ContextHolder event carrying this activity on
                // the EventBus, -3 to -5 show fixed stock or limit messages, and any other code
                // shows the server's message text.
                int code = JsonParser.getCode(response);
                if (code == 1) {
                    showToast(R.string.success_add);
                } else if (code == -100) {
                    EventBus.getDefault().post(new ContextHolder(ExamineMoreActivity.this));
                } else if (code == -3) {
                    showToast("商品库存不足");
                } else if (code == -4) {
                    showToast("活动库存不足");
                } else if (code == -5) {
                    showToast("超过活动限购");
                } else {
                    showToast(JsonParser.getContext(response));
                }
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A cancelled call shows no error and leaves the progress dialog alone.
                if (!call.isCanceled()) {
                    DialogHelper.dismissDialog(ExamineMoreActivity.this);
                    showToast(R.string.error_server);
                }
            }
        });
    }

    /**
     * No callback is passed, so nothing here reads the server's reply to the reminder flag.
     */
    private void sendRemind(String ID, String type) {
        OkHttpUtils.post().url(ApiUrls.goodsUrl).tag(this)
                .addParams("method", "remind")
                .addParams("goodsID", ID)
                .addParams("type", type).build()
                .execute(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes only from addToCart's login redirect, so a successful login retries
        // the add.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            addToCart();
        }
    }

    /**
     * The bean travels as a Parcelable extra under "param_detail_bean", the key that setupPager
     * reads.
     */
    public static void start(Context context, GoodsDetailBean bean) {
        Intent intent = new Intent(context, ExamineMoreActivity.class);
        intent.putExtra("param_detail_bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Stops the ticks before teardown; messages already queued are removed afterwards, so none
        // of them runs refreshCountdown later.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        super.onDestroy();
        if (handler != null) handler.removeCallbacksAndMessages(null);

    }


}
