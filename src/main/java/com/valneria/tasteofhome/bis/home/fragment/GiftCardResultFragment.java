/*
 * Fetches the card results for the phase given in the arguments with one POST to crazyUrl's
 * historyCard method and lists them; tapping a row opens CardResultDetailActivity for that result.
 * The request starts 200 ms after the first view creation, behind a non-cancellable loading dialog
 * that both the response and error paths dismiss. A handled response never leaves results null,
 * and the first response attaches the adapter and the empty view.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseFragment;
import com.valneria.tasteofhome.bis.home.activity.CardResultDetailActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftCardResultBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.ToastUtil;
import com.valneria.tasteofhome.comment.widgets.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史的中奖信息
 */

public class GiftCardResultFragment extends BaseFragment {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.lv_gift_win)
    ListView lvGiftWin;
    private String phase;
    /**
     * The adapter shows this list, and the click handler uses it to pick the tapped result.
     */
    private ArrayList<GiftCardResultBean> results;
    private GiftWinAdapter adapter;
    /**
     * Created in startLoading, before the delayed request needs it.
     */
    com.google.gson.Gson gson;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is reused when the fragment's view is recreated, so binding runs once
        // per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gift_card_results, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // startLoading clears firstLoad, so the request runs once per fragment instance, while the
        // click listener is reattached on every view creation.
        if (firstLoad) {
            startLoading();
        }
        setItemClickListener();
    }

    private void startLoading() {
        firstLoad = false;
        phase = getArguments().getString("phase");
        gson = new com.google.gson.Gson();
        loadingDialog = new LoadingDialog(getActivity());
        // Without cancel, the dialog stays up until the response or error handler dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchData();
            }
        }, 200);
    }

    private void setItemClickListener() {
        lvGiftWin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the adapter is built over results, so position indexes
                // results directly.
                CardResultDetailActivity.start(getActivity(),false,results.get(position),null);
            }
        });
    }

    private void fetchData() {
        OkHttpUtils.post()
                .url(ApiUrls.crazyUrl)
                .tag(this)
                .addParams("method","historyCard")
                .addParams("phase",phase + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Cancelled calls are ignored. Otherwise a server-error toast appears and
                        // the dialog closes, and no adapter or empty view is attached.
                        if (!call.isCanceled()) {
                            ToastUtil.showToast(getActivity(), getString(R.string.error_server));
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    public void handleResponse(String response) {
                        int code = JsonParser.getCode(response);
                        // On code 1, results is cleared and then replaced by Gson's list. If
                        // parsing throws JsonSyntaxException, the cleared list remains; if Gson
                        // returns null, the check below supplies an empty list.
                        if (code == 1) {
                            String data = JsonParser.getData(response);
                            Type type = new com.google.gson.reflect.TypeToken<List<GiftCardResultBean>>() {
                            }.getType();
                            if (results == null) {
                                results = new ArrayList<GiftCardResultBean>();
                            } else {
                                results.clear();
                            }
                            try {
                                results = gson.fromJson(data, type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Shows the server's message in the empty view.
                            tvEmpty.setText(JsonParser.getContext(response));
                        }
                        // A failed request or parse leaves an empty list, not null.
                        if (results == null) {
                            results = new ArrayList<GiftCardResultBean>();
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The adapter is created over results only on the first response, and the
                        // empty view is set with it, so an empty list shows emptyView with
                        // tvEmpty's text.
                        if (adapter == null) {
                            adapter = new GiftWinAdapter(getContext(),results);
                            lvGiftWin.setAdapter(adapter);
                            lvGiftWin.setEmptyView(emptyView);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
