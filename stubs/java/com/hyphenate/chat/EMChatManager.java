/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager (a chat service): a plain replacement
 * written from the app's calls. With no server, sending stores the message in memory (one copy per
 * message: sending the same message again only updates it) and tells its status callback; a
 * user's conversations and unread counts are read from that store, so what user A sent to user B
 * shows up, unread, once B logs in on this device. Attachments are the device's own files.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** error code of sending while no user is logged in */
    public static final int USER_NOT_LOGIN = 201;
    /** error code of an attachment whose file is missing */
    public static final int FILE_NOT_FOUND = 401;

    /** every message, by id, in the order first sent */
    private final Map<String, EMMessage> messages = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            message.status = EMMessage.Status.FAIL;
            if (message.messageStatusCallback != null) {
                EMClient.post(() -> message.messageStatusCallback.onError(USER_NOT_LOGIN, "User is not logged in"));
            }
            return;
        }
        message.from = me;
        if (message.msgTime == 0) {
            message.msgTime = System.currentTimeMillis();
        }
        message.status = EMMessage.Status.SUCCESS;
        boolean isNew;
        synchronized (messages) {
            isNew = messages.put(message.getMsgId(), message) == null;
        }
        if (message.messageStatusCallback != null) {
            EMClient.post(() -> message.messageStatusCallback.onSuccess());
        }
        if (isNew && me.equals(message.getTo())) {
            EMClient.post(() -> {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(Collections.singletonList(message));
                }
            });
        }
    }

    /**
     * The attachment is already on the device: success when its file is there.
     */
    public void downloadAttachment(EMMessage message) {
        EMMessageBody body = message.getBody();
        boolean present = body instanceof EMImageMessageBody
                && ((EMImageMessageBody) body).getLocalUrl() != null
                && new File(((EMImageMessageBody) body).getLocalUrl()).exists();
        if (message.messageStatusCallback != null) {
            EMClient.post(() -> {
                if (present) {
                    message.messageStatusCallback.onSuccess();
                } else {
                    message.messageStatusCallback.onError(FILE_NOT_FOUND, "附件不存在");
                }
            });
        }
    }

    /**
     * The logged-in user's conversation with username (empty when they have no messages).
     */
    public EMConversation getConversation(String username) {
        return new EMConversation(this, username);
    }

    /** the logged-in user's conversations, by the other user's name */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = new LinkedHashMap<>();
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : snapshot()) {
            String other = me == null ? null : me.equals(message.getFrom()) ? message.getTo()
                    : me.equals(message.getTo()) ? message.getFrom() : null;
            if (other != null && !conversations.containsKey(other)) {
                conversations.put(other, getConversation(other));
            }
        }
        return conversations;
    }

    /** unread messages of all the logged-in user's conversations */
    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** messages between the logged-in user and username, oldest first */
    List<EMMessage> messagesWith(String username) {
        List<EMMessage> result = new ArrayList<>();
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null || username == null) {
            return result;
        }
        for (EMMessage message : snapshot()) {
            if ((me.equals(message.getFrom()) && username.equals(message.getTo()))
                    || (username.equals(message.getFrom()) && me.equals(message.getTo()))) {
                result.add(message);
            }
        }
        return result;
    }

    private List<EMMessage> snapshot() {
        synchronized (messages) {
            return new ArrayList<>(messages.values());
        }
    }
}
