/*
 * Stand-in for EaseUI's EaseChatInputMenu (chat UI of the Hyphenate service): a plain replacement
 * written from the app's calls. An input box with a "+" button, which opens the row of extend menu
 * items (picture, the app's own items), and a send button.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatInputMenu extends LinearLayout {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public interface ChatInputMenuListener {
        /** the text typed, trimmed and not empty */
        void onSendMessage(String content);
    }

    private final EditText editText;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        extendMenu = new LinearLayout(context);
        extendMenu.setVisibility(GONE);
        LinearLayout primary = new LinearLayout(context);
        Button btnMore = new Button(context);
        btnMore.setText("+");
        btnMore.setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        primary.addView(btnMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        primary.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button btnSend = new Button(context);
        btnSend.setText("发送");
        btnSend.setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            if (!content.isEmpty() && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        primary.addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(primary);
        addView(extendMenu);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Adds an item (icon over its name) to the extend menu; a tap closes the menu and tells
     * listener the itemId.
     */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> {
            extendMenu.setVisibility(GONE);
            if (listener != null) {
                listener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }
}
