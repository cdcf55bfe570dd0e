/*
 * Shows a winner's details in a list header, with up to nine purchasing members below it. The data
 * comes either from a GiftCardWinnerBean or from a GiftCardResultBean plus a server request. start
 * builds the intent, and initView picks the source by the isWinner flag. In the request path, a
 * loading dialog that cannot be cancelled stays up until the request answers, and the adapter is
 * set only after memberList is filled. The header's check row opens BuyCardDetailActivity for the
 * full history.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.GiftCardDynamicAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftCardResultBean;
import com.valneria.tasteofhome.comment.bean.GiftCardWinnerBean;
import com.valneria.tasteofhome.comment.bean.GiftMemBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CardResultDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_gcr)
    ListView lvGcr;

    private ArrayList<GiftMemBean> memberList;
    private GiftCardDynamicAdapter adapter;
    private GiftCardResultBean resultBean;
    private ArrayList<String> stringItems = new ArrayList<>();

    private ImageView avatarView;
    private com.google.gson.Gson gson;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_result_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("中奖详情");
        resultBean = getIntent().getParcelableExtra("data");

        // isWinner decides which bean every header field and the member source are read from; the
        // other bean is not used.
        boolean isWinner = getIntent().getBooleanExtra("isWinner",false);
        GiftCardWinnerBean winnerBean = getIntent().getParcelableExtra("giftCardWinnerBean");

        View view = LayoutInflater.from(this).inflate(R.layout.head_card_detail,null,false);
        view.setBackgroundColor(getResources().getColor(R.color.white));

        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        TextView tvName  = (TextView) view.findViewById(R.id.tv_name);
        TextView tvTimes = (TextView) view.findViewById(R.id.tv_times);
        TextView tvLuckyNumber = (TextView) view.findViewById(R.id.tv_luck);
        RelativeLayout rlCheck = (RelativeLayout) view.findViewById(R.id.rl_check_detail);

        // phone numbers are shown with the middle four digits masked
        tvName.setText(isWinner?(TextUtils.isEmpty(winnerBean.getWinnerName())?winnerBean.getWinnerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2").toString():winnerBean.getWinnerName()):resultBean.getWinnerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2").toString());
        // The lucky number comes from the chosen bean; the result bean's value is turned into a
        // string with +"".
        tvLuckyNumber.setText(isWinner?winnerBean.getLuckyNumber():resultBean.getLuckyNumber()+"");
        // The count is wrapped in the fixed text around it, for example a count of 3 reads as the
        // prefix, 3, then the suffix.
        tvTimes.setText("购买"+(isWinner?winnerBean.getTime():resultBean.getParticipateTime())+"次");

        // Backslashes in the photo path become forward slashes, so a path such as a\b.png loads as
        // a/b.png; Glide shows ic_avatar until the image arrives.
        String photo = isWinner?winnerBean.getWinnerPhoto().replaceAll("\\\\","/"):resultBean.getWinnerPhoto().replaceAll("\\\\","/");
        Glide.with(this).load(photo).centerCrop().placeholder(R.drawable.ic_avatar).into(avatarView);

        if (memberList == null) {
            memberList = new ArrayList<>();
        }

        // The header is added before setAdapter in both paths, so it is part of the list whenever
        // the adapter is attached.
        lvGcr.addHeaderView(view);
        adapter = new GiftCardDynamicAdapter(this,memberList);

        // In the winner path the adapter gets its rows through setWinnerMembers, and memberList
        // stays empty.
        if (isWinner) {
            // At most nine members are shown; for example, 12 members give subList(0, 9), so
            // positions 0 to 8 are shown.
            if (winnerBean.getMemberList().size()>9) {
                adapter.setWinnerMembers(winnerBean.getMemberList().subList(0,9));
            } else {
                adapter.setWinnerMembers(winnerBean.getMemberList());
            }

            lvGcr.setAdapter(adapter);
        } else {
            // The Gson instance and the dialog are created only in this path, and the loadMembers
            // callbacks use both.
            gson = new com.google.gson.Gson();
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            loadMembers();
        }

        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWinner) {
                    Intent intent = new Intent(CardResultDetailActivity.this, BuyCardDetailActivity.class);
                    intent.putExtra("giftCardWinnerBean", winnerBean);
                    startActivity(intent);
                } else {
                    // For the result bean, the full history opens only when more than one member
                    // row was loaded, so an empty or failed load leaves the row inert.
                    if (memberList.size() > 1) {
                        Intent intent = new Intent(CardResultDetailActivity.this, BuyCardDetailActivity.class);
                        intent.putExtra("phase", resultBean.getPhase()+"");
                        intent.putExtra("giftCardID", resultBean.getCardID()+"");
                        startActivity(intent);
                    }
                }
            }
        });

        lvGcr.setFocusable(false);
    }

    /**
     * initView reads "data" when isWinner is false and "giftCardWinnerBean" when it is true, so
     * only the bean matching the flag has to be filled.
     */
    public static void start(Context context, boolean isWinner, GiftCardResultBean data, GiftCardWinnerBean winnerBean) {
        Intent intent = new Intent(context,CardResultDetailActivity.class);
        intent.putExtra("isWinner",isWinner);
        intent.putExtra("data",data);
        intent.putExtra("giftCardWinnerBean",winnerBean);
        context.startActivity(intent);
    }

    private void loadMembers() {
        // Sends the same method, phase and card id as the history screen, but no page parameter.
        OkHttpUtils.post().url(ApiUrls.crazyUrl).tag(this)
                .addParams("method","historyCardMember")
                .addParams("phase",resultBean.getPhase()+"")
                .addParams("giftCardID",resultBean.getCardID()+"").build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String)response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The dialog is dismissed before the cancel check, so even a cancelled
                        // call does not leave it on screen.
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                        if (call.isCanceled()) {
                            return;
                        }
                    }

                    // Holds the last parsed list; a failed parse leaves it null, and the check
                    // below turns that into an empty list.
                    private List<GiftMemBean> members;

                    public void handleResponse(String response) {
                        int code = JsonParser.getCode(response);
                        Type type;
                        if (code == 1) {
                            String data = JsonParser.getData(response);
                            type = new com.google.gson.reflect.TypeToken<List<GiftMemBean>>() {
                            }.getType();
                            try {
                                // Any exception from parsing is caught, so malformed data shows an
                                // empty member list rather than stopping the screen.
                                members = gson.fromJson(data, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (members == null) members = new ArrayList<>();
                            memberList.clear();
                            // Same nine-row cap as the winner path; a reply with 9 or fewer
                            // members is copied whole.
                            if (members.size() > 9) {
                                memberList.addAll(members.subList(0, 9));
                            } else {
                                memberList.addAll(members);
                            }
                            // The adapter is attached only after memberList is filled, so the list
                            // first draws with the loaded rows.
                            lvGcr.setAdapter(adapter);
                        } else {
                            // A non-success code shows a toast and leaves memberList empty, so the
                            // check row opens nothing.
                            showToast(R.string.error_server);
                        }
                        // Runs after both branches, so the dialog closes whether or not the reply
                        // was a success.
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    }
                });
    }

}
