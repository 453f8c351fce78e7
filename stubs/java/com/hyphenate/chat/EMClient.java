/*
 * Stand-in for the Hyphenate chat SDK's EMClient (a chat service): a plain replacement written
 * from the app's calls, letting the app's code run without the chat server. login succeeds for the
 * user the app passes (no password check, nothing leaves the device); messages are kept in memory
 * by the chatManager() for the life of the process. Callbacks come on the main thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** error code of a login without a user name */
    public static final int INVALID_USER_NAME = 101;

    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            post(() -> callback.onError(INVALID_USER_NAME, "invalid user name"));
            return;
        }
        currentUser = username;
        post(callback::onSuccess);
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    /** the logged-in user, or null */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
