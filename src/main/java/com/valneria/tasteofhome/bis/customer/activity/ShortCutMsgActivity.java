/*
 * Lets the user pick one quick reply from a fixed list and returns it to the caller as the
 * "content" extra with RESULT_OK; leaving with back returns no data.
 */
package com.valneria.tasteofhome.bis.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easeui.ui.EaseBaseActivity;
import com.valneria.tasteofhome.R;

public class ShortCutMsgActivity extends EaseBaseActivity
{
    private ListView listView;
    private TextView titleView;
    private ArrayAdapter<String> adapter;

    /**
     * Each entry becomes one list row in this order and is returned verbatim when tapped.
     */
    protected String quickReplies[] =  {"邮费怎么算？", "退货怎么算？",
    		"快递是统一的吗？", "想要个美女客服。"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shortcut);

        bindViews();

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (String s : quickReplies) {
            adapter.add(s);
        }

        listView.setAdapter(adapter);
        titleView.setText("常用语");

        listView.setOnItemClickListener(new ItemClickListener());
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.list);
        titleView = (TextView)findViewById(R.id.txtTitle);
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the text from the adapter at the tapped position, so the returned reply
            // matches the row shown.
            String picked = parent.getItemAtPosition(position).toString();
            setResult(RESULT_OK, new Intent().putExtra("content", picked));
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling finishes the screen without setting a result, so the caller sees
        // a canceled result.
        super.onBackPressed();
        finishActivity();
    }

    private void finishActivity() {
        finish();
    }
}
