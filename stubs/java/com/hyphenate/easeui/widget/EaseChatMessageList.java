/*
 * Stand-in for EaseUI's EaseChatMessageList (chat UI of the Hyphenate service): a plain
 * replacement written from the app's calls. The messages of one conversation, oldest first; each
 * row shows the sender's avatar and the message: its text, or its picture (image messages), on the
 * right when sent by the logged-in user, on the left when received. Taps and long presses on the
 * avatar and taps on the message go to the MessageListItemClickListener; a long press on the
 * message goes to the app's own helpers: CopyShowerUtil copies a text, DownImgUtil saves a picture.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {

    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        /**
         * A row has just shown message in contentView: the TextView of a text message or the
         * ImageView of an image message (its click listeners are already set).
         */
        void onMessageViewShown(EMMessage message, View contentView);
    }

    private final List<EMMessage> messages = new ArrayList<>();
    private final BaseAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
        setAdapter(adapter);
    }

    public void init(String toChatUsername, int chatType, MessageListItemClickListener listener) {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        itemClickListener = listener;
        refresh();
    }

    public void refresh() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
    }

    /** refresh and scroll to the newest message */
    public void refreshSelectLast() {
        refresh();
        setSelection(messages.size() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = messages.get(position);
            Context context = parent.getContext();
            float density = getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            boolean sent = message.direct() == EMMessage.Direct.SEND;

            LinearLayout row = new LinearLayout(context);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(sent ? Gravity.END : Gravity.START);

            ImageView avatar = new ImageView(context);
            avatar.setImageResource(R.drawable.ease_default_avatar);
            avatar.setOnClickListener(v -> itemClickListener.onUserAvatarClick(message.getFrom()));
            avatar.setOnLongClickListener(v -> {
                itemClickListener.onUserAvatarLongClick(message.getFrom());
                return true;
            });
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density));

            View content;
            if (message.getType() == EMMessage.Type.IMAGE) {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setMaxWidth((int) (160 * density));
                image.setMaxHeight((int) (160 * density));
                image.setImageBitmap(ImageUtils.decodeScaleImage(((EMImageMessageBody) message.getBody()).getLocalUrl(), 320, 320));
                content = image;
            } else {
                TextView text = new TextView(context);
                text.setText(((EMTextMessageBody) message.getBody()).getMessage());
                text.setTextColor(sent ? Color.WHITE : Color.parseColor("#333333"));
                int bubble = sent ? Color.parseColor("#2961D2") : Color.parseColor("#EEEEEE");
                text.setBackgroundColor(bubble);
                text.setPadding(pad, pad, pad, pad);
                content = text;
                new CopyShowerUtil(context, text).setOriginalColor(bubble);
            }
            content.setOnClickListener(v -> itemClickListener.onBubbleClick(message));
            if (content instanceof ImageView) {
                new DownImgUtil(context, (ImageView) content, message).setOriginalColor(Color.TRANSPARENT);
            }
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(pad, 0, pad, 0);

            if (sent) {
                row.addView(content, contentParams);
                row.addView(avatar, avatarParams);
            } else {
                row.addView(avatar, avatarParams);
                row.addView(content, contentParams);
            }
            itemClickListener.onMessageViewShown(message, content);
            return row;
        }
    }
}
