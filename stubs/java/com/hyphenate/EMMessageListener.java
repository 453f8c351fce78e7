/*
 * Stand-in for the Hyphenate chat SDK's EMMessageListener (a chat service): a plain replacement.
 * EMChatManager tells it, on the main thread, of messages that arrive for the logged-in user. With
 * no server, the only ones that can arrive while that user is logged in are those addressed to
 * that user on this device; messages to other users wait in memory until they log in here.
 * Only onMessageReceived must be written; the others default to doing nothing.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}
