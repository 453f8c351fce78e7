/*
 * Shows the dietitian rating screen with a star indicator. onCreate sets the title and the
 * top-right button's label, and a click on the top-left button finishes the activity.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.views.StarIndicator;

import mehdi.sakout.fancybuttons.FancyButton;

public class DietitianScoreActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.star)
    StarIndicator star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietitian_score);
        ButterKnife.bind(this);
        tvTitle.setText("评分");
        btnTopRight.setText("提交");
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        // The clicked view's id selects the action in this switch.
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
    }
}
