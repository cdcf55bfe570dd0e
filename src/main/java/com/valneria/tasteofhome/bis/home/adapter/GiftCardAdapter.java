/*
 * Lists gift cards in an AdapterView and handles taps on each card's action button. getView labels
 * the button by the card's station and stores the row position in the button's tag. The one click
 * listener created at inflation reads that tag to find the card. A card with a non-zero station
 * fetches winner data through requestWinner, which opens CardResultDetailActivity on success.
 * Station 0 opens GiftCardPayActivity.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.home.activity.CardResultDetailActivity;
import com.valneria.tasteofhome.bis.home.activity.GiftCardPayActivity;
import com.valneria.tasteofhome.comment.api.ApiUrls;
import com.valneria.tasteofhome.comment.bean.GiftCardBean;
import com.valneria.tasteofhome.comment.bean.GiftCardWinnerBean;
import com.valneria.tasteofhome.comment.util.JsonParser;
import com.valneria.tasteofhome.comment.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GiftCardAdapter extends BaseAdapter {

  List<GiftCardBean> cards;

  /**
   * Holds the winner parsed by the latest successful requestWinner response.
   */
  private GiftCardWinnerBean winnerInfo;

  private com.google.gson.Gson gson = new com.google.gson.Gson();

  Context context;

  @Override
  public Object getItem(int position) {
    return getCard(position);
  }

  public GiftCardAdapter(Context context, List<GiftCardBean> cards) {
    this.context = context;
    this.cards = cards;
  }

  @Override
  public int getCount() {
    return cards.size();
  }

  public GiftCardBean getCard(int position) {
    return cards.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_card, parent, false);
      holder = new ViewHolder(convertView);
      // The listener is created once per inflated row, so it cannot capture position. It reads the
      // tag that getView refreshes on every call.
      holder.btnAction.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          int position = (int) view.getTag();
          if (cards.get(position).getStation() != 0) {
            requestWinner(position, cards.get(position).getCardID() + "");
          } else {
            if (cards.get(position).getStation() != 0) {
              ToastUtil.showToast(context, "对不起，已抢完");
            } else {
              Intent intent = new Intent(context, GiftCardPayActivity.class);
              // Putting the bean in as an extra requires GiftCardBean to be Serializable or
              // Parcelable.
              intent.putExtra("data", cards.get(position));
              context.startActivity(intent);
            }
          }
        }
      });
      convertView.setTag(holder);
      com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Uses the same station test as the click handler: station 0 gets the grab label, any other
    // value gets the view-winners label.
    if (cards.get(position).getStation() == 0) {
      holder.btnAction.setText("我要抢");
    } else {
      holder.btnAction.setText("查看中奖者");
    }
    // Runs on every getView, recycled rows included, so the shared listener resolves the position
    // now shown.
    holder.btnAction.setTag(position);
    // If getMoney returns a fractional amount, the cast truncates it, e.g. 49.9 shows as 49.
    holder.tvType.setText((int) cards.get(position).getMoney() + "元礼品卡");
    holder.tvProgress.setText("进度" + cards.get(position).getProgress() + "%");
    holder.pbGc.setProgress(cards.get(position).getProgress());
    return convertView;
  }

  static class ViewHolder {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_gc)
    ProgressBar pbGc;
    @BindView(R.id.tv_owner)
    TextView tvOwner;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  private void requestWinner(final int position, String cardId) {
    // Posts method=cardWinner with the card id and that card's phase, both read when the request
    // starts. tag(this) groups the request under this adapter.
    OkHttpUtils.post().url(ApiUrls.crazyUrl)
        .tag(this)
        .addParams("method", "cardWinner")
        .addParams("cardID", cardId)
        .addParams("phase", cards.get(position).getPhase() + "")
        .build()
        .execute(new StringCallback() {
          @Override
          public void onResponse(String s) {
            // Only code 1 counts as success. A parse failure is printed without a toast; any other
            // code shows the server error toast.
            if (JsonParser.getCode(s) == 1) {
              try {
                String data = JsonParser.getData(s);
                winnerInfo = gson.fromJson(data, GiftCardWinnerBean.class);
                CardResultDetailActivity.start(context, true, null, winnerInfo);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              ToastUtil.showToast(context, R.string.error_server);
            }
          }

          @Override
          public void onError(Call call, Exception e) {
            // A cancelled call ends silently; any other failure shows the server error toast.
            if (call.isCanceled()) {
              // 请求被取消
            } else {
              ToastUtil.showToast(context, R.string.error_server);
            }

          }
        });
  }
}
