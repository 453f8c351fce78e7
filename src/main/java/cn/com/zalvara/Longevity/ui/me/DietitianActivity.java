/*
 * Shows the dietitian screen opened from the chat title bar, with a switch that mirrors the
 * new-message preference. The switch starts from pref.getNewMsg and writes each change back at
 * once, so no save step is needed. The back button and the chat row both close this screen and
 * return to the screen that started it. The score row opens DietitianScoreActivity.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.views.StarIndicator;

import com.suke.widget.SwitchButton;

import mehdi.sakout.fancybuttons.FancyButton;

public class DietitianActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.star)
    StarIndicator star;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.switch_newmsg)
    SwitchButton switchNewmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietitian);
        ButterKnife.bind(this);
        tvTitle.setText("营养师");

        switchNewmsg.setChecked(pref.getNewMsg());
        switchNewmsg.setOnCheckedChangeListener((view, isChecked) -> pref.setNewMsg(isChecked));
    }

    @OnClick({R.id.btn_top_left, R.id.ll_chat, R.id.ll_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both cases reach finish, so the chat row returns to the screen below instead of
            // opening a new chat.
            case R.id.btn_top_left:
            case R.id.ll_chat:
                finish();
                break;
            case R.id.ll_score:
                startActivity(new Intent(this, DietitianScoreActivity.class));
                break;
        }
    }
}
