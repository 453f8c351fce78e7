/*
 * Stand-in for the Hyphenate chat SDK's EMConversation (a chat service): a plain replacement.
 * The messages between the logged-in user and one other user, read from EMChatManager's store.
 */
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {
    private final EMChatManager chatManager;
    private final String username;

    EMConversation(EMChatManager chatManager, String username) {
        this.chatManager = chatManager;
        this.username = username;
    }

    /** the other user's name */
    public String conversationId() {
        return username;
    }

    /** oldest first */
    public List<EMMessage> getAllMessages() {
        return chatManager.messagesWith(username);
    }

    public EMMessage getLastMessage() {
        List<EMMessage> messages = getAllMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** messages from the other user not read yet */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : getAllMessages()) {
            if (message.direct() == EMMessage.Direct.RECEIVE && message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : getAllMessages()) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                message.setUnread(false);
            }
        }
    }
}
