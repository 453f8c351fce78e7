/*
 * Stand-in for the Hyphenate chat SDK's EMMessage (a chat service): a plain replacement written
 * from the app's calls. A message with a text or image body, String attributes, and its sender,
 * receiver, time, read flag and send status; EMChatManager keeps it in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {TXT, IMAGE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private final String msgId = UUID.randomUUID().toString();
    private final Type type;
    private final EMMessageBody body;
    private final String to;
    String from;
    long msgTime;
    Status status = Status.CREATE;
    EMCallBack messageStatusCallback;
    private ChatType chatType = ChatType.Chat;
    private boolean unread = true;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(filePath), username);
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        String value = attributes.get(attribute);
        return value != null ? value : defaultValue;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * SEND when the logged-in user sent it, RECEIVE otherwise.
     */
    public Direct direct() {
        String me = EMClient.getInstance().getCurrentUser();
        return me != null && me.equals(from) ? Direct.SEND : Direct.RECEIVE;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Status status() {
        return status;
    }

    /**
     * Told how sending (EMChatManager.sendMessage) or downloading the attachment ends.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        messageStatusCallback = callback;
    }
}
