/*
 * Stand-in for the Hyphenate chat SDK's EMMessageBody (a chat service): a plain replacement.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
