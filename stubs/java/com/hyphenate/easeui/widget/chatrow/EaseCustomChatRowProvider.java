/*
 * Stand-in for EaseUI's EaseCustomChatRowProvider (chat UI of the Hyphenate service): a plain
 * replacement. The app only returns it (null) from EaseChatFragmentHelper, so the stand-in
 * message list always draws its own rows and this type carries nothing.
 */
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
