/*
 * Runs the registration screen. The user requests a code for a phone number, which starts a
 * 100-second countdown on the code button, and then submits phone, code and password. A success
 * reply is saved to pref, result 0 is set for the login screen that started this one, the home
 * screen is opened and this one finishes. Leaving by the top-left button or the back key sets
 * result 1 instead, which keeps the login screen open.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.LogBean;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

public class RegActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_reg)
    FancyButton tvReg;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    /**
     * True while the code countdown runs. Only set() reads it here, so the code button itself is
     * not blocked.
     */
    private boolean isTiming = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
    }

    /**
     * 获取验证码请求
     *
     * @param phone 手机号
     */
    public void getCode(String phone) {
        // Toasts only the reply's message on the UI thread, whatever its status. A network failure
        // does nothing and the countdown keeps going.
        OkHttpUtils.post(loading, Config.GET_CODE, "para", HttpSend.getCode("1", phone), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                    ToastUtils.Toast(RegActivity.this, msgBean.getMsg());
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 注册请求
     */
    public void reg(String phone, String code) {
        // The password is read straight from edPwd here instead of being passed in by the click
        // handler; this post overload is given the loading dialog.
        OkHttpUtils.post(loading, Config.REG, "para", HttpSend.reg(phone, code, edPwd.getText().toString().trim()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jsonObject)) {
                        // Only the login flag, id, mobile and password are saved here; nickname
                        // and avatar are not, unlike the login screen.
                        LogBean logBean = gson.fromJson(jsonObject, LogBean.class);
                        ToastUtils.Toast(RegActivity.this, logBean.getData().getMsg());
                        pref.setIsLog(true);
                        pref.setUserId(logBean.getData().getUser_id());
                        pref.setUserName(logBean.getData().getMobile());
                        pref.setUserPwd(logBean.getData().getPassword());
                        Intent intent = new Intent();
                        // Result 0 is set before finish so that LogActivity's onActivityResult
                        // closes the login screen as well, leaving the home screen opened here.
                        setResult(0, intent);
                        Intent intent1 = new Intent(RegActivity.this, HomeActivity.class);
                        startActivity(intent1);
                        finish();
                    } else {
                        // Any reply that is not a success shows a fixed failure toast; the
                        // server's message is not read.
                        ToastUtils.Toast(RegActivity.this, "注册失败");
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.tv_get_code, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // Result 1 tells LogActivity to stay open.
                setResult(1);
                finish();
                break;
            case R.id.tv_get_code:
                String phone = edUsername.getText().toString().trim();
                if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                    ToastUtils.Toast(this, "请输入正确的手机号码");
                    return;
                }
                set(100000);
                getCode(phone);
                edCode.setText("");
                break;
            case R.id.tv_reg:
                // The code is checked before the phone, so when both are empty the code error is
                // shown.
                String code = edCode.getText().toString().trim();
                if (!MyUtils.isString(code)) {
                    ToastUtils.Toast(this, "请输入正确的验证码");
                    return;
                }
                String phone2 = edUsername.getText().toString().trim();
                if (!MyUtils.isString(phone2) || !MyUtils.isMobile(phone2)) {
                    ToastUtils.Toast(this, "请输入正确的手机号码");
                    return;
                }
                reg(phone2,code);
                break;
        }
    }

    public void set(long m) {
        if (!isTiming) {
            isTiming = true;
            Time time = new Time(m, 1000);
            time.start();
        }
    }

    /**
     * Same countdown as on the login screen but with no mode check, so every tick writes the
     * seconds onto tvGetCode.
     */
    class Time extends CountDownTimer {
        public Time(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets the next code tap start a new countdown.
            isTiming = false;
            tvGetCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 99,300 ms shows "99", and 5,200 ms shows "05".
            long minute = (millisUntilFinished / 1000);
            if (minute == 0 || minute == 1 || minute == 2 || minute == 3 || minute == 4 || minute == 5 || minute == 6 || minute == 7 || minute == 8 || minute == 9) {
                tvGetCode.setText("0" + minute);
            } else {
                tvGetCode.setText("" + minute);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling the back key and returning true skips the default back handling, so leaving
        // this way always reports result 1.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(1);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
