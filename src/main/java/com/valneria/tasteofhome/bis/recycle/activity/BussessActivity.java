/*
 * Lists chat conversations under the title "店铺助理". loadConversations reads every conversation from
 * EMChatManager, skips empty ones, and sorts the rest newest first by last message time. It also
 * pulls out the conversation with user name "1000000" and keeps it in kefuConversation. initView
 * puts the remaining list into conversations, and ChatAllHistoryAdapter shows it in lvMsgBussness.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.app.BaseActivity;
import com.valneria.tasteofhome.bis.recycle.adapter.ChatAllHistoryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class BussessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_msg_bussness)
    ListView lvMsgBussness;
    private ChatAllHistoryAdapter adapter;
    /**
     * This is the adapter's backing list; initView fills it once.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    /**
     * loadConversations sets this only when the "1000000" conversation exists; otherwise it stays
     * null.
     */
    private EMConversation kefuConversation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussess);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("店铺助理");
        // 获取与店铺助理的会话
        conversations.addAll(loadConversations());
        adapter = new ChatAllHistoryAdapter(this, 1,
                conversations);
        lvMsgBussness.setAdapter(adapter);

        final String st2 = getResources().getString(R.string.Cant_chat_with_yourself);
        registerForContextMenu(lvMsgBussness);

        lvMsgBussness.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false lets the list still handle the touch, so scrolling and clicks
                // keep working after the keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * 获取所有会话
     */
    private List<EMConversation> loadConversations() {
        // 获取所有会话，包括陌生人
        Hashtable<String, EMConversation> conversations = EMChatManager
                .getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        /**
         * lastMsgTime будет стать время последнегообщения
         */
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, since they have no last message time
                // to sort by.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation
                            .getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting fails, the error is logged and the list keeps its unsorted order.
        try {
            // sort
            sortConversationsByTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        // Removing an item during a for-each is only allowed here because break follows at once.
        // Iterating further would throw ConcurrentModificationException.
        for (EMConversation conversation : list) {
            if (conversation.getUserName().equals("1000000")) {
                list.remove(conversation);
                // 将会话存入成员变量
                kefuConversation = conversation;
                break;
            }
        }
        return list;
    }

    /**
     * время для сортировки
     */
    private void sortConversationsByTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts in descending order. With times 100 and 200, compare(100, 200) returns 1, so 200
        // comes first. The tie check uses equals on the boxed Long values, so equal times compare
        // by value rather than by reference.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }
}
