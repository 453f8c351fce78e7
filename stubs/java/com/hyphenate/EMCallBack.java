/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack (a chat service): a plain replacement written
 * from the app's calls. The stand-in SDK calls it on the main thread.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
