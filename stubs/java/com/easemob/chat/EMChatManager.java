// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: a local in-memory chat.
// - login / logout / createAccountOnServer succeed for any non-empty user name (results on the main
//   thread); conversations are kept per logged-in user ("" while nobody is logged in).
// - sendMessage keeps the message in the conversation with its receiver and tells the listeners
//   EventConversationListChanged (a sent message is not an incoming one, so no EventNewMessage).
// - receiveMessage(msg) is the push of an incoming message (e.g. a shop's answer; tests use it):
//   kept unread in the conversation with its sender, listeners get EventNewMessage.
// - reset() forgets everything (users, conversations, listeners), as a fresh install; for tests.
// Listeners are called on the main thread, after the call that caused the event has returned.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {

    /** Error code for an empty or missing user name. */
    private static final int ILLEGAL_USER_NAME = -1025;

    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    private final Map<String, Hashtable<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    /** The logged-in user's name, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        if (username == null || username.trim().isEmpty()) {
            throw new EaseMobException(ILLEGAL_USER_NAME, "illegal user name");
        }
        synchronized (this) {
            table(username);
        }
    }

    public void login(final String username, String password, final EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ILLEGAL_USER_NAME, "illegal user name");
                    }
                }
            });
            return;
        }
        synchronized (this) {
            currentUser = username;
            table(username);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
                for (EMConnectionListener l : connectionListenersCopy()) {
                    l.onConnected();
                }
            }
        });
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The live table of the logged-in user's conversations by peer id; lock it to walk it. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return table(currentUser == null ? "" : currentUser);
    }

    /** The conversation with this peer, made empty if there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        Hashtable<String, EMConversation> table = getAllConversations();
        EMConversation conversation = table.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            table.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        if (message.getTo() == null) {
            throw new IllegalArgumentException("a message to send needs its receiver (setReceipt)");
        }
        synchronized (this) {
            message.direct = EMMessage.Direct.SEND;
            if (message.getFrom() == null) {
                message.setFrom(currentUser);
            }
            message.setUnread(false);
            message.status = EMMessage.Status.SUCCESS;
            getConversation(message.getTo()).addMessage(message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        dispatch(EMNotifierEvent.Event.EventConversationListChanged, message);
    }

    public void sendMessage(EMMessage message) {
        sendMessage(message, null);
    }

    /** An incoming message arrives, as the server's push would bring it. */
    public void receiveMessage(EMMessage message) {
        if (message.getFrom() == null) {
            throw new IllegalArgumentException("an incoming message needs its sender (setFrom)");
        }
        synchronized (this) {
            message.direct = EMMessage.Direct.RECEIVE;
            if (message.getTo() == null) {
                message.setReceipt(currentUser);
            }
            message.setUnread(true);
            message.status = EMMessage.Status.SUCCESS;
            getConversation(message.getFrom()).addMessage(message);
        }
        dispatch(EMNotifierEvent.Event.EventNewMessage, message);
    }

    /** Listens to every event. */
    public synchronized void registerEventListener(EMEventListener listener) {
        if (listener != null) {
            eventListeners.put(listener, EnumSet.allOf(EMNotifierEvent.Event.class));
        }
    }

    /** Listens to the given events only. */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        if (listener != null) {
            Set<EMNotifierEvent.Event> set = EnumSet.noneOf(EMNotifierEvent.Event.class);
            set.addAll(Arrays.asList(events));
            eventListeners.put(listener, set);
        }
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    /** Hears onConnected after each login, and at once if a user is logged in already. */
    public void addConnectionListener(final EMConnectionListener listener) {
        if (listener == null) {
            return;
        }
        boolean connected;
        synchronized (this) {
            connectionListeners.add(listener);
            connected = currentUser != null;
        }
        if (connected) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    public synchronized void reset() {
        currentUser = null;
        conversationsByUser.clear();
        eventListeners.clear();
        connectionListeners.clear();
    }

    private Hashtable<String, EMConversation> table(String user) {
        Hashtable<String, EMConversation> table = conversationsByUser.get(user);
        if (table == null) {
            table = new Hashtable<>();
            conversationsByUser.put(user, table);
        }
        return table;
    }

    private synchronized List<EMConnectionListener> connectionListenersCopy() {
        return new ArrayList<>(connectionListeners);
    }

    private void dispatch(final EMNotifierEvent.Event event, final EMMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                List<EMEventListener> targets = new ArrayList<>();
                synchronized (EMChatManager.this) {
                    for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> e : eventListeners.entrySet()) {
                        if (e.getValue().contains(event)) {
                            targets.add(e.getKey());
                        }
                    }
                }
                EMNotifierEvent notifierEvent = new EMNotifierEvent(event, message);
                for (EMEventListener l : targets) {
                    synchronized (EMChatManager.this) {
                        if (!eventListeners.containsKey(l)) {
                            continue;
                        }
                    }
                    l.onEvent(notifierEvent);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
