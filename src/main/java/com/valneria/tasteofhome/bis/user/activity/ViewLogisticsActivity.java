/*
 * Shows shipment tracking for one order. start puts the order id into the intent, and initViews
 * reads it back. initViews also adds a header with status, carrier and waybill labels, attaches an
 * adapter over logisticsList, and posts the "express" request. When the response code is 1, the
 * data part is parsed with Gson into a LogisticsBean, its entries replace the list contents and
 * the header is filled in. Any other code shows the message from the response, and errors on
 * cancelled calls are not shown.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.user.adapter.LogisticsAdapter;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.LogisticsBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 查看物流界面
 *
 */
public class ViewLogisticsActivity extends BaseActivity{

	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.lv_logistic) ListView lv;

	TextView statusText, companyText, orderIdText;
	/**
	 * The adapter holds this same list object, so results clear and refill it in place and then
	 * notify the adapter rather than replace the list.
	 */
	List<LogisticsBean.Logistics> logisticsList;
	LogisticsBean logisticsBean;
	LogisticsAdapter logisticsAdapter;
	com.google.gson.Gson gson = new com.google.gson.Gson();

	String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_logistics);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews(){
		tvTitle.setText("物流");
		initPopupMenu();
		// Read only here, so the id must be in the intent before requestLogistics runs.
		orderId = getIntent().getStringExtra("param_order_id");

		//添加到ListHeadView中
		View header = LayoutInflater.from(this).inflate(R.layout.item_logistis_header, null);
		statusText = (TextView) header.findViewById(R.id.tv_logistic_status);
		companyText = (TextView) header.findViewById(R.id.tv_logistic_name);
		orderIdText = (TextView) header.findViewById(R.id.tv_logistic_id);
		// The header is added before setAdapter, which older ListView versions require.
		lv.addHeaderView(header);
		logisticsList = new ArrayList<>();
		logisticsAdapter = new LogisticsAdapter(this, logisticsList);
		lv.setAdapter(logisticsAdapter);

		requestLogistics();
	}

	private void requestLogistics(){
		OkHttpUtils
				.post().url(ApiUrls.orderUrl).tag(this)
				.addParams("method", "express")
				.addParams("orderID", orderId)
				.build()
				.execute(new StringCallback(){
					@Override
					public void onResponse(String response) {
						handleResponse(response);
					}

					@Override
					public void onError(Call call, Exception e) {
						 // Cancelled calls end silently; any other failure shows a generic error.
						 if(!call.isCanceled()){
							 showToast(R.string.error_unknown);
						 }
					}

					@SuppressLint("SetTextI18n")
					public void handleResponse(String response){
						// Only code 1 counts as success.
						int status = JsonParser.getCode(response);
						if(status == 1){
							String data = JsonParser.getData(response);
							logisticsBean = gson.fromJson(data, LogisticsBean.class);
							// Gson returns null for empty or null data; that case shows a parse
							// error and keeps the old list.
							if(logisticsBean != null) {
								logisticsList.clear();
								logisticsList.addAll(logisticsBean.getData());
								logisticsAdapter.notifyDataSetChanged();
								statusText.setText("物流状态：" + getStatusText(logisticsBean.getStatus()));
								companyText.setText("物流公司：" + logisticsBean.getName());
								orderIdText.setText("货运单号："+logisticsBean.getOrder());
							} else {
								showToast("解析错误");
							}
						} else {
							 showToast(JsonParser.getContext(response));
						}
					}

				});
	}

	/**
	 * Maps the status code to a label. Codes -1 to 9 have their own text, and any other value
	 * gives the unknown-error text; e.g. 4 gives 已签收.
	 */
	private String getStatusText(int status){
		String text ;
		switch (status) {
		case 0:
			text = "查询异常";
			break;
		case 1:
			text = "暂无记录";
			break;
		case 2:
			text = "在途中";
			break;
		case 3:
			text = "派送中";
			break;
		case 4:
			text = "已签收";
			break;
		case 5:
			text = "用户拒收";
			break;
		case 6:
			text = "疑难件，因为某些原因无法进行派送";
			break;
		case 7:
			text = "无效单";
			break;
		case 8:
			text = "超时单";
			break;
		case 9:
			text = "签收失败";
			break;
		case -1:
			text = "待查询";
			break;
		default:
			text = "未知错误";
			break;
		}

		return text;
	}

	/**
	 * Puts orderId under the key that initViews reads, then starts the screen from the given
	 * context.
	 */
	public static void start(Context context, String orderId) {
		Intent intent =new Intent(context, ViewLogisticsActivity.class);
		intent.putExtra("param_order_id", orderId);
		context.startActivity(intent);
	}
}
