/*
 * Extends the EaseUI chat screen for one conversation and acts as its own helper, so the base
 * fragment calls back into this class for bubble clicks and attribute hooks. setUpView wires
 * everything once. It fetches the peer's profile to set the title bar, builds the shop popup and
 * registers a local receiver for "SEND_MSG". Every outgoing message carries the user's nickname
 * and head image from MyPreference as attributes, whether the user typed it or the receiver built
 * it. Goods messages sent from the popup are tagged so that a later tap on their bubble opens
 * GoodInfoActivity, and onDestroy unregisters the receiver.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.ChatUserInfoBean;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.views.PopWindows.ShopPop;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.lxj.xpopup.XPopup;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * UserInfoCallBack uses these two fields through its fragment reference to parse the profile
     * response.
     */
    Gson gson = new Gson();
    JsonParser parser = new JsonParser();
    private MyPreference pref;
    private MyBroadcastReceiver receiver;
    /**
     * Built in setUpView. It is shown when the shop menu item is tapped and dismissed by the
     * receiver once a goods message has been sent.
     */
    private ShopPop pop;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Registering this fragment as the helper makes chatFragmentHelper non-null in
        // sendMessage, so onSetMessageAttributes runs for each typed message.
        setChatFragmentHelper(this);
        pref = MyPreference.getInstance(getActivity());
        getInfos();
        // The receiver and popup must exist before addFilter registers the receiver, because
        // onReceive reads pop.
        receiver = new MyBroadcastReceiver();
        pop = (ShopPop) new XPopup.Builder(getActivity()).asCustom(new ShopPop(getActivity(), getActivity()));
        addFilter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The right side of the title bar opens DietitianActivity.
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DietitianActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取环信此用户信息
     */
    public void getInfos() {
        // Posts the peer's username, wrapped by HttpSend.getChatUsers. The reply sets the title to
        // the returned nickname, or to the username when nothing usable comes back.
        OkHttpUtils.post(Config.CHAT_USERINFO, "para", HttpSend.getChatUsers(toChatUsername), new UserInfoCallBack(this));
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {//只有单聊的时候才有商城
            // Item id 13 is the value onExtendMenuItemClick checks before showing the shop popup.
            inputMenu.registerExtendMenuItem("商城", R.drawable.shop_selector, 13, extendMenuItemClickListener);
        }
    }

    @Override
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // Sender identity travels inside each message, and the stored head image path is prefixed
        // with Config.DOMAN.
        message.setAttribute("nickname", pref.getNickName());
        message.setAttribute("headimg", Config.DOMAN + pref.getHeadImg());

        if (chatFragmentHelper != null) {
            //设置消息extension
            chatFragmentHelper.onSetMessageAttributes(message);
        }

        // Single chat keeps the message's default chat type, and only group and chat-room
        // conversations change it before sending.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }

        //send message
        EMClient.getInstance().chatManager().sendMessage(message);

        //refresh ui
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Id 13, the shop item registered in registerExtendMenuItem, is the only id with an action
        // here.
        if (itemId == 13) {
            pop.show();
        }
        return false;
    }

    public void addFilter() {
        IntentFilter filter = new IntentFilter("SEND_MSG");
        // Registered on the local broadcast manager and paired with the unregister call in
        // onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 单个消息弹框的点击事件
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage emMessage) {
        // A bubble counts as a goods card only when its "type" attribute is "goods", as set by
        // MyBroadcastReceiver. Its goods_id is passed on with TYPE_CHAT, and true is returned,
        // while any other message returns false.
        if (emMessage.getStringAttribute("type",null)!=null){
            if (emMessage.getStringAttribute("type",null).equals("goods")){
                Intent intent = new Intent(getActivity(), GoodInfoActivity.class);
                intent.putExtra("id",emMessage.getStringAttribute("goods_id",null));
                intent.putExtra("type",GoodInfoActivity.TYPE_CHAT);
                getActivity().startActivity(intent);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    public void onEnterToChatDetails() {


    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    /**
     * Static class holding the fragment in an explicit field. It parses the reply on the calling
     * thread and changes the title bar inside runOnUiThread.
     */
    static class UserInfoCallBack implements OkHttpUtils.HttpCallBack {
        private final ChatFragment fragment;

        UserInfoCallBack(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void success(String s) {
            JsonObject obj = (JsonObject) fragment.parser.parse(s);
            // The activity is checked after parsing, so a fragment that is no longer attached
            // skips the title update.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().runOnUiThread(() -> {
                if (MyUtils.isSuccess(obj)) {
                    ChatUserInfoBean chatUserInfoBean = fragment.gson.fromJson(obj, ChatUserInfoBean.class);
                    // Only the first entry of data supplies the nickname. An empty or null list
                    // falls back to the raw username.
                    if (chatUserInfoBean.getData() != null && chatUserInfoBean.getData().size() > 0) {
                        fragment.titleBar.setTitle(chatUserInfoBean.getData().get(0).getNickname());
                    } else {
                        fragment.titleBar.setTitle(fragment.toChatUsername);
                    }
                } else {
                    fragment.titleBar.setTitle(fragment.toChatUsername);
                }
            });
        }

        @Override
        public void fild() {
            // A failed request shows the username as the title.
            fragment.titleBar.setTitle(fragment.toChatUsername);
        }
    }

    /**
     * Inner (non-static) class, so it can read the enclosing fragment's toChatUsername, pref and
     * pop.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SEND_MSG")) {//发送商品消息
                // Builds a text message with fixed body text and copies the goods fields from the
                // broadcast extras into attributes. The "type" value "goods" and goods_id are what
                // onMessageBubbleClick later reads.
                EMMessage message = EMMessage.createTxtSendMessage("[商品信息]", toChatUsername);
                message.setAttribute("nickname", pref.getNickName());
                message.setAttribute("headimg", Config.DOMAN + pref.getHeadImg());
                message.setAttribute("goodsname", intent.getStringExtra("goodsname"));
                message.setAttribute("spec", intent.getStringExtra("spec"));
                message.setAttribute("original_img", intent.getStringExtra("original_img"));
                message.setAttribute("price", intent.getStringExtra("price"));
                message.setAttribute("type","goods");
                message.setAttribute("goods_id", intent.getStringExtra("goods_id"));
                // Sent straight through the chat manager rather than through sendMessage, so the
                // onSetMessageAttributes hook and the list refresh there do not run for this
                // message.
                EMClient.getInstance().chatManager().sendMessage(message);
                // The popup is closed only if it is still showing.
                if (pop!=null&&pop.isShow()){
                    pop.dismiss();
                }
            }
        }
    }
}
