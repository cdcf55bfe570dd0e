/*
 * Shows one of three product-detail pages, chosen by an integer type taken from the fragment
 * arguments. Type 0 loads the detail URL in a WebView, type 1 builds spec sections from the goods
 * parameters, and type 2 builds hint and after-sales sections. onCreateView inflates and binds the
 * layout once, and onViewCreated reads the arguments and calls showGoodsInfo only the first time.
 * addSection turns a ';'-separated, ','-keyed string into a bold title plus one TextView per
 * entry. When the needed data is missing, the empty view is shown and the back-to-top button is
 * hidden.
 */
package com.valneria.tasteofhome.bis.recycle.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.comment.bean.GoodsDetailBean;
import com.valneria.tasteofhome.comment.widgets.CustomWebViewClient;

/**
 * @desc 参数查看3种页面
 */
public class ExamineFragment extends BaseFragment {
    /**
     * -1 matches no case in showGoodsInfo or onClick, so nothing is set up until the arguments
     * supply 0, 1 or 2.
     */
    private int type = -1;//默认参数类型
    private GoodsDetailBean goodsDetail;//商品详情

    @BindView(R.id.sv_examine_server)
    ScrollView svExamineServer;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.wv_pic)
    WebView wv_pic;
    @BindView(R.id.sv_head)
    ScrollView svHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_burden)
    LinearLayout llBurden;
    @BindView(R.id.ll_origin)
    LinearLayout llOrigin;
    @BindView(R.id.ll_package)
    LinearLayout llPackage;
    @BindView(R.id.ll_deliver)
    LinearLayout llDeliver;
    @BindView(R.id.ll_specific)
    LinearLayout llSpecific;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Scratch state used only inside one addSection call, reassigned for the title and for every
     * entry.
     */
    private String[] sections;//每个商品信息的部分
    private TextView currentTextView;//当前创建的文本控件

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused when the view is created again, so inflation and ButterKnife binding
        // happen only once per fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_examine, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // isLoaded keeps the pages from being rebuilt each time the reused view is attached again,
        // and it is set only after showGoodsInfo returns. A missing "data" key reads as 0 by the
        // Bundle default, which selects the web page.
        if (!isLoaded) {
            type = getArguments().getInt("data");
            goodsDetail = getArguments().getParcelable("detailBean");
            showGoodsInfo();
            isLoaded = true;
        }
    }

    /**
     * @desc 展示对应商品信息，没有信息时显示空页面
     */
    private void showGoodsInfo() {
        // The empty icon and text are set before the switch, so every branch that reveals
        // emptyView shows the same server-error message.
        ivEmpty.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_goods_empty));
        tvEmpty.setText(R.string.error_server);
        switch (type) {
            case 0://图文详情
                // Type 0 needs both a detail object and a non-empty URL; otherwise only the empty
                // view is made visible.
                if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.getMoreURL())) {
                    emptyView.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    wv_pic.setVisibility(View.VISIBLE);
                    // The regex "\\\\" matches one literal backslash, so every backslash becomes a
                    // forward slash; for example, a\b\c loads as a/b/c.
                    String url = goodsDetail.getMoreURL().replaceAll("\\\\", "/");
                    // 设置WebSettings
                    WebSettings webSettings = wv_pic.getSettings();
                    //打开js功能
                    webSettings.setJavaScriptEnabled(true);
                    //设置可以访问文件
                    webSettings.setAllowFileAccess(true);
                    //设置支持缩放
                    webSettings.setBuiltInZoomControls(true);
                    //隐藏缩放工具按钮
                    webSettings.setDisplayZoomControls(false);
                    //不使用缓存
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // 设置WebViewClient
                    wv_pic.setWebViewClient(new CustomWebViewClient(getContext(), url));
                    // 只放置网址，让WebView对象自己加载
                    wv_pic.loadUrl(url);
                    //不显示其他两类页面
                    svExamineServer.setVisibility(View.GONE);
                    // The scroll containers of types 1 and 2 are hidden so that only the WebView
                    // occupies the page.
                    svHead.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                }
                break;
            case 1://规格参数
                wv_pic.setVisibility(View.GONE);
                svExamineServer.setVisibility(View.GONE);
                // Types 1 and 2 show their page only when the goods parameter object is present.
                if (goodsDetail.getGoodsParam() != null) {
                    emptyView.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    svHead.setVisibility(View.VISIBLE);
                    //基本参数
                    addSection(llHead, R.string.baseInfo, goodsDetail.getGoodsParam().getBaseInfo());
                    //风格口味 or 其它参数
                    String otherInfo = goodsDetail.getGoodsParam().getOtherInfo();
                    // Other-info text starting with 风格 gets the style heading. Anything else,
                    // including null, gets the generic heading, and null then leaves the section
                    // cleared with no title at all.
                    if (otherInfo != null && otherInfo.startsWith("风格")) {
                        addSection(llBurden, R.string.otherInfo_style, goodsDetail.getGoodsParam().getOtherInfo());
                    } else {
                        addSection(llBurden, R.string.otherInfo, goodsDetail.getGoodsParam().getOtherInfo());
                    }
                    // Each addSection call first empties its target layout, so re-running
                    // showGoodsInfo replaces the sections rather than appending to them.
                    addSection(llOrigin, R.string.placeInfo, goodsDetail.getGoodsParam().getPlaceInfo());
                    addSection(llPackage, R.string.packInfo, goodsDetail.getGoodsParam().getPackInfo());
                    addSection(llDeliver, R.string.deliveryInfo, goodsDetail.getGoodsParam().getDeliveryInfo());
                    addSection(llSpecific, R.string.formatInfo, goodsDetail.getGoodsParam().getFormatInfo());
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                }
                break;
            case 2://售后服务
                wv_pic.setVisibility(View.GONE);
                svHead.setVisibility(View.GONE);
                if (goodsDetail.getGoodsParam() != null) {
                    svExamineServer.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    //温馨提示
                    addSection(llHint, 0, goodsDetail.getGoodsParam().getHintInfo());
                    //售后服务
                    addSection(llServer, 0, goodsDetail.getGoodsParam().getServiceInfo());
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param linearLayout 总线性布局
     * @param id           标题字符串资源，为0时使用第一项的键作为标题
     * @param str          每一个部分的总描述，各属性之间用“;”分开，一个属性的键值之间用“,”分开
     */
    private void addSection(LinearLayout linearLayout, int id, String str) {
        // Clearing first keeps a repeated call from stacking duplicate entries; an empty or null
        // string then returns with the layout left empty.
        if (linearLayout.getChildCount() > 0) {
            //清除已有内容
            linearLayout.removeAllViews();
        }
        if (TextUtils.isEmpty(str))
            return;
        //对字符串做拆分
        sections = splitSections(str);
        //创建textVIew将内容写入
        currentTextView = new TextView(getActivity());
        // The same text style is applied to the title and to every entry; only the size and bold
        // face differ.
        currentTextView.setTextAppearance(getActivity(), R.style.tv_examine_more);
        // With id 0, the title is the text before the first ',' of the first entry; for example,
        // "Notice,keep dry;Return,7" is titled "Notice".
        if (id == 0)
            currentTextView.setText(sections[0].split(",")[0]);
        else
            currentTextView.setText(getString(id));
        //粗体显示
        currentTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        currentTextView.setTextSize(16);
        linearLayout.addView(currentTextView);
        //逐项添加内容
        for (int i = 0; i < sections.length; i++) {
            currentTextView = new TextView(getActivity());
            currentTextView.setTextAppearance(getActivity(), R.style.tv_examine_more);
            StringBuffer sb = new StringBuffer();
            //对sections[i]字符拆分
            String[] mstr = sections[i].split(",");
            // An entry without ',' is shown as it is. An entry made only of commas splits to an
            // empty array and shows as an empty line.
            if (mstr.length < 2) {
                currentTextView.setText(sb.append(mstr.length > 0 ? mstr[0] : "").toString());
            } else if (id == 0) {
                currentTextView.setText(sb.append(mstr[1]).toString());
            } else if ("保质期".equals(mstr[0])) {
                currentTextView.setText(sb.append(mstr[0]).append(":").append(mstr[1]).append("天").toString());
            } else if ("口味".equals(mstr[0])) {
                // Taste lists every value after the key, so "口味,sweet,salty" becomes
                // "口味:sweet,salty".
                sb.append(mstr[0]).append(":");
                for (int j = 1; j < mstr.length; j++) {
                    sb.append(mstr[j] + ",");
                }
                // This branch has at least two parts, so at least one comma was appended, and
                // cutting the last character removes only the trailing comma.
                currentTextView.setText(sb.substring(0, sb.length() - 1).toString());
            } else {
                // Any other key shows as key:value; parts after the second comma are ignored.
                currentTextView.setText(sb.append(mstr[0]).append(":").append(mstr[1]).toString());
            }
            // Entries use size 15, one step below the size-16 bold title.
            currentTextView.setTextSize(15);
            linearLayout.addView(currentTextView);
        }
    }

    /**
     * String.split drops trailing empty strings, so "a,b;" yields one entry. The empty check
     * repeats the early return already done in addSection.
     */
    private String[] splitSections(String str) {
        if (TextUtils.isEmpty(str))
            return new String[]{};
        else
            return str.split(";");
    }

    /**
     * Scrolls the page for the current type back to its top; ivBack is visible only while one of
     * those pages is shown.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        switch (type) {
            case 0:
                wv_pic.scrollTo(0, 0);
                break;
            case 1:
                svHead.scrollTo(0, 0);
                break;
            case 2:
                svExamineServer.scrollTo(0, 0);
                break;
            default:
                break;
        }
    }
}
