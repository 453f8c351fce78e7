/*
 * Collects feedback text and posts it with the user id. The top-right button, relabelled 提交, reads
 * and trims the input. Text that passes MyUtils.isString goes to commit; otherwise a toast asks
 * for content. commit shows a toast and finishes the activity only when the reply reports success.
 * Any other reply, or a failed request, leaves the screen open with the text kept.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ed_content)
    EditText edContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
        btnTopRight.setText("提交");
    }

    public void commit(String content) {
        // The user id comes from preferences, and the content is sent as already trimmed by the
        // caller.
        OkHttpUtils.post(loading, Config.FEED_BACK, "para", HttpSend.feedBack(pref.getUserId(), content), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                // The reply is parsed on the callback's thread; the toast and finish then run on
                // the UI thread.
                JsonObject object = (JsonObject) parser.parse(response);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        ToastUtils.Toast(FeedBackActivity.this, "提交成功");
                        finish();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                String content = edContent.getText().toString().trim();
                // Only text passing MyUtils.isString is sent; anything else stops at the toast.
                if (MyUtils.isString(content)) {
                    commit(content);
                } else {
                    ToastUtils.Toast(this, "请填写反馈内容");
                }
                break;
        }
    }
}
