// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: one chat message with its
// kind, direction, peers, time, body, read/delivery state and extra attributes. Parcelable, so it
// can travel in an Intent. A missing attribute read without a default throws EaseMobException.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public Direct direct;
    public Status status = Status.CREATE;

    private final Type type;
    private MessageBody body;
    private String from;
    private String to;
    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private boolean delivered;
    private boolean acked;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    /** A message the user sends, from the logged-in user; set its receiver with setReceipt. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** A message the user receives, to the logged-in user (unread); set its sender with setFrom. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMChatManager.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(to);
        return message;
    }

    public Type getType() {
        return type;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return value.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int getIntAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                throw new EaseMobException("attribute " + key + " is not an int");
            }
        }
        throw new EaseMobException("attribute " + key + " not found");
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (EaseMobException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        throw new EaseMobException("attribute " + key + " not found");
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        try {
            return getBooleanAttribute(key);
        } catch (EaseMobException e) {
            return defaultValue;
        }
    }

    public JSONObject getJSONObjectAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                throw new EaseMobException("attribute " + key + " is not a JSON object");
            }
        }
        throw new EaseMobException("attribute " + key + " not found");
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", body:" + body
                + ", direct:" + direct + ", time:" + msgTime + ", id:" + msgId + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(direct.name());
        dest.writeString(status.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(msgId);
        dest.writeLong(msgTime);
        dest.writeInt(unread ? 1 : 0);
        dest.writeInt(delivered ? 1 : 0);
        dest.writeInt(acked ? 1 : 0);
        // Only text and image bodies go into the parcel. Any other body is written as kind 0 and
        // read back as a null body, so voice, video, location and file messages lose their body
        // when they travel in an Intent. The Easemob SDK carries the body of every message type
        // through a Parcel.
        if (body instanceof TextMessageBody) {
            dest.writeInt(1);
            dest.writeString(((TextMessageBody) body).getMessage());
        } else if (body instanceof ImageMessageBody) {
            dest.writeInt(2);
            dest.writeString(((ImageMessageBody) body).getFileName());
            dest.writeString(((ImageMessageBody) body).getLocalUrl());
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(attributes.size());
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            Object v = e.getValue();
            dest.writeString(e.getKey());
            if (v instanceof Integer) {
                dest.writeInt(1);
                dest.writeInt((Integer) v);
            } else if (v instanceof Boolean) {
                dest.writeInt(2);
                dest.writeInt((Boolean) v ? 1 : 0);
            } else if (v instanceof JSONObject) {
                dest.writeInt(3);
                dest.writeString(v.toString());
            } else {
                dest.writeInt(0);
                dest.writeString((String) v);
            }
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage m = new EMMessage(Type.valueOf(in.readString()), Direct.valueOf(in.readString()));
            m.status = Status.valueOf(in.readString());
            m.from = in.readString();
            m.to = in.readString();
            m.msgId = in.readString();
            m.msgTime = in.readLong();
            m.unread = in.readInt() == 1;
            m.delivered = in.readInt() == 1;
            m.acked = in.readInt() == 1;
            int bodyKind = in.readInt();
            if (bodyKind == 1) {
                m.body = new TextMessageBody(in.readString());
            } else if (bodyKind == 2) {
                m.body = new ImageMessageBody(in.readString(), in.readString());
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readString();
                int kind = in.readInt();
                if (kind == 1) {
                    m.attributes.put(key, in.readInt());
                } else if (kind == 2) {
                    m.attributes.put(key, in.readInt() == 1);
                } else if (kind == 3) {
                    try {
                        m.attributes.put(key, new JSONObject(in.readString()));
                    } catch (JSONException e) {
                        // written from a JSONObject, so it parses back
                    }
                } else {
                    m.attributes.put(key, in.readString());
                }
            }
            return m;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
