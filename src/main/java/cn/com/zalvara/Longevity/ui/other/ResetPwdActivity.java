/*
 * Drives a password reset form made of a phone number, an SMS code and a new password. All three
 * clickable views share onViewClicked, which the binding class wires up. Asking for a code starts
 * a 60 s countdown through set and Time, and isTiming blocks further requests until Time finishes.
 * Submitting checks the fields in order and posts them; every reply is toasted, and the screen
 * closes only when the reset succeeds.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 忘记密码 (type 0, 登录界面) / 修改密码 (设置界面): 手机号 + 短信验证码 + 新密码
 */
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    /**
     * True from the moment set starts a countdown until Time.onFinish; both the code button and
     * set check it, so only one countdown runs at a time.
     */
    private boolean isTiming = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        // A missing type extra reads as 0 and gets the same title as type 0; any other value
        // selects the second title.
        tvTitle.setText(getIntent().getIntExtra("type", 0) == 0 ? "忘记密码" : "修改密码");
    }

    /**
     * 获取验证码请求
     */
    public void getCode(String phone) {
        // Sent with the loading dialog under the form field para. The server's msg is toasted
        // whatever the result, and a failed call does nothing, so the countdown keeps running
        // either way.
        OkHttpUtils.post(loading, Config.GET_CODE, "para", HttpSend.getCode("1", phone), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                // Parsing happens before runOnUiThread; only the Gson mapping and the toast run on
                // the UI thread.
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                    ToastUtils.Toast(ResetPwdActivity.this, msgBean.getMsg());
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 重置密码请求
     */
    public void resetPwd(String phone, String code, String pwd) {
        OkHttpUtils.post(loading, Config.RESET_PWD, "para", HttpSend.resetPwd(phone, code, pwd), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                    ToastUtils.Toast(ResetPwdActivity.this, msgBean.getMsg());
                    // The message is toasted for both outcomes, but finish runs only when result
                    // is "0", so a rejected code leaves the form filled in for another try.
                    if (MyUtils.isSuccess(jsonObject)) {
                        finish();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.tv_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Trimmed once and shared by the code and submit branches, so surrounding spaces never
        // reach the checks or the server.
        String phone = edUsername.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_get_code:
                // While a countdown runs, the tap is ignored silently: no toast and no request.
                if (!isTiming) {
                    // Both checks must pass: non-empty, then a 1 followed by ten more digits.
                    if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                        ToastUtils.Toast(this, "请输入正确的手机号码");
                        return;
                    }
                    set(60000);
                    getCode(phone);
                }
                break;
            case R.id.btn_commit:
                // Checks run phone, then code, then new password, and stop at the first failure
                // with its own toast; the code and password only need to be non-empty after
                // trimming.
                if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                    ToastUtils.Toast(this, "请输入正确的手机号码");
                    return;
                }
                String code = edCode.getText().toString().trim();
                if (!MyUtils.isString(code)) {
                    ToastUtils.Toast(this, "请输入正确的验证码");
                    return;
                }
                String pwd = edPwd.getText().toString().trim();
                if (!MyUtils.isString(pwd)) {
                    ToastUtils.Toast(this, "请输入新密码");
                    return;
                }
                resetPwd(phone, code, pwd);
                break;
        }
    }

    /**
     * Does nothing while a countdown runs; m is the total in milliseconds, and the label updates
     * once per second.
     */
    public void set(long m) {
        if (!isTiming) {
            isTiming = true;
            Time time = new Time(m, 1000);
            time.start();
        }
    }

    class Time extends CountDownTimer {
        public Time(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Clearing the flag here is what lets the next tap request a new code.
            isTiming = false;
            tvGetCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division: 59,400 ms left gives 59 and shows "59"; 8,700 ms gives 8 and
            // shows "08".
            long second = millisUntilFinished / 1000;
            tvGetCode.setText(second < 10 ? "0" + second : "" + second);
        }
    }
}
