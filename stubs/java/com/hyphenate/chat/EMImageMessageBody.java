/*
 * Stand-in for the Hyphenate chat SDK's EMImageMessageBody (a chat service): a plain replacement.
 * With no server the picture stays on the device: the body holds its local file path.
 */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
