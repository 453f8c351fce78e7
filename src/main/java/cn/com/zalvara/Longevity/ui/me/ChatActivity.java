package cn.com.zalvara.Longevity.ui.me;

import android.os.Bundle;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.BaseActivity;

/**
 * 聊天: hosts ChatFragment; the extra "userId" (EaseConstant.EXTRA_USER_ID) is the chat user name of
 * the other side, passed on as the fragment's arguments.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
