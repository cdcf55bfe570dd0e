/*
 * Lists four fixed message categories, each an icon drawable and a name, and opens a screen for
 * the tapped one. initMessages builds the Message2 list in array order, hands it to MessageAdapter
 * and sets a click handler. Rows 0 to 2 open SystemActivity with type 1, 3 or 4 and store "0"
 * under the preference key system, deliver or bussiness. Row 3 opens BussessActivity instead.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.home.adapter.MessageAdapter;
import com.valneria.tasteofhome.bis.home.model.Message2;
import com.valneria.tasteofhome.comment.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_msg)
    ListView lv;

    MessageAdapter adapter;
    List<Message2> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTitle();
        initMessages();
    }

    private void initTitle() {
        tvTitle.setText(R.string.msg_title);

    }

    private void initMessages() {
        messages = new ArrayList<>();
        // ids and names are paired by index, and the loop count of 4 relies on both arrays holding
        // four entries.
        int[] ids = {R.drawable.system_message, R.drawable.logistic_aide, R.drawable.transaction_alert, R.drawable.shop_name};
        String[] names = {"系统消息", "物流助手", "交易提醒", "店铺助理"};

        for (int i = 0; i < 4; i++) {
            Message2 m = new Message2();
            m.setId(ids[i]);
            m.setName(names[i]);
            messages.add(m);
        }

        adapter = new MessageAdapter(this, messages);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageActivity.this, SystemActivity.class);
                // Example: tapping the second row sends type 3 and stores "0" under deliver before
                // SystemActivity starts.
                switch (position) {
                    case 0:
                        intent.putExtra("type", 1);
                        PrefsUtil.putString(MessageActivity.this, "system", "0");
                        break;
                    case 1:
                        intent.putExtra("type", 3);
                        PrefsUtil.putString(MessageActivity.this, "deliver", "0");
                        break;
                    case 2:
                        intent.putExtra("type", 4);
                        PrefsUtil.putString(MessageActivity.this, "bussiness", "0");
                        break;
                    case 3:
                        intent = new Intent(MessageActivity.this, BussessActivity.class);
                        break;
                }
                startActivity(intent);
                // Makes the adapter rebuild its rows after the preference write.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, MessageActivity.class));
    }
}
