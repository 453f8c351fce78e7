/*
 * Stand-in for EaseUI's EaseConstant (chat UI of the Hyphenate service): a plain replacement
 * written from the app's calls.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /** EaseChatFragment argument: the other user's name (String) */
    public static final String EXTRA_USER_ID = "userId";
    /** EaseChatFragment argument: one of the CHATTYPE_ values (int, default CHATTYPE_SINGLE) */
    public static final String EXTRA_CHAT_TYPE = "chatType";
}
