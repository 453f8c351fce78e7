/*
 * Runs the login screen, which switches between verification-code login and password login using
 * the same two input fields. The click handler validates the phone number and the second field,
 * then posts either a code-login or a password-login request. On a success reply both paths save
 * the returned profile in pref and sign in to the Hyphenate chat client with the returned user id
 * and password. Only when that sign-in succeeds are two broadcasts sent and the screen closed. A
 * countdown timer reads the same mode flag, limits how often codes can be requested and drives the
 * code button's label, while registration is started for a result and closes this screen when it
 * returns 0.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.content.Intent;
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
import cn.com.zalvara.Longevity.javaBean.LogBean;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import mehdi.sakout.fancybuttons.FancyButton;

public class LogActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.view_pwd)
    View viewPwd;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    FancyButton tvLogin;
    @BindView(R.id.tv_code_log)
    TextView tvCodeLog;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * True while a code countdown is running; both set() and the code-request branch check it, so
     * no second request or countdown starts until Time.onFinish clears it.
     */
    private boolean isTiming = false;

    /**
     * Login mode: 0 is verification-code login and is the starting mode, 1 is password login. It
     * decides what the login button and tvForgetPwd do and whether timer ticks may write
     * tvForgetPwd's label.
     */
    private int LogType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // Binding must follow setContentView, because the generated binder looks the ids up in the
        // inflated layout and throws if a required one is missing.
        ButterKnife.bind(this);

    }

    /**
     * 获取验证码请求
     *
     * @param phone 手机号
     */
    public void getCode(String phone) {
        // This overload is given the loading dialog. The reply is parsed and only its message is
        // toasted on the UI thread, whatever its status. A network failure does nothing, so the
        // countdown the caller already started keeps running.
        OkHttpUtils.post(loading, Config.GET_CODE, "para", HttpSend.getCode("1", phone), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                    ToastUtils.Toast(LogActivity.this, msgBean.getMsg());
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 密码登录请求
     */
    public void pwdLog(String phone, String pwd) {
        // The dialog shown here is dismissed on an error reply or a network failure. For a success
        // reply it is dismissed only when logHuanXin's sign-in ends, in either outcome.
        loading.show();
        OkHttpUtils.post(Config.LOG, "para", HttpSend.Log(phone, pwd), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    // The profile is saved before the chat sign-in, so pref already reports the
                    // user as logged in even if logHuanXin then fails and the screen stays open.
                    if (MyUtils.isSuccess(jsonObject)) {
                        LogBean logBean = gson.fromJson(jsonObject, LogBean.class);
                        pref.setIsLog(true);
                        pref.setUserId(logBean.getData().getUser_id());
                        pref.setUserName(logBean.getData().getMobile());
                        pref.setUserPwd(logBean.getData().getPassword());
                        pref.setNickName(logBean.getData().getNickname());
                        pref.setHeadImg(logBean.getData().getHead_pic());
                        // The chat credentials are the user id and the password returned by the
                        // server, not the typed ones; from here logHuanXin dismisses the dialog
                        // and, on success, closes the screen.
                        logHuanXin(logBean.getData().getUser_id(), logBean.getData().getPassword());
                    } else {
                        loading.dismiss();
                        MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                        ToastUtils.Toast(LogActivity.this, msgBean.getMsg());
                    }
                });
            }

            @Override
            public void fild() {
                loading.dismiss();
                ToastUtils.Toast(LogActivity.this, "网络错误，请稍候再试");
            }
        });
    }

    /**
     * 验证码登录请求
     */
    public void codeLog(String phone, String code) {
        loading.show();
        // Code login posts to the registration endpoint with the two-argument reg payload, so
        // phone plus code signs the user in. The reply is handled as in pwdLog, except that a
        // success toast comes first.
        OkHttpUtils.post(Config.REG, "para", HttpSend.reg(phone, code), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jsonObject)) {
                        LogBean logBean = gson.fromJson(jsonObject, LogBean.class);
                        ToastUtils.Toast(LogActivity.this,"登录成功");
                        pref.setIsLog(true);
                        pref.setUserId(logBean.getData().getUser_id());
                        pref.setUserName(logBean.getData().getMobile());
                        pref.setUserPwd(logBean.getData().getPassword());
                        pref.setNickName(logBean.getData().getNickname());
                        pref.setHeadImg(logBean.getData().getHead_pic());
                        logHuanXin(logBean.getData().getUser_id(), logBean.getData().getPassword());
                    } else {
                        loading.dismiss();
                        MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                        ToastUtils.Toast(LogActivity.this, msgBean.getMsg());
                    }
                });
            }

            @Override
            public void fild() {
                loading.dismiss();
                ToastUtils.Toast(LogActivity.this, "网络错误，请稍候再试");
            }
        });
    }

    /**
     * 登录环信
     */
    public void logHuanXin(String name, String pwd) {
        // onError does its UI work through runOnUiThread, while onSuccess dismisses the dialog,
        // broadcasts the REF_DIETITIAN and CART_NUM actions to any registered receivers, and then
        // finishes.
        EMClient.getInstance().login(name, pwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                loading.dismiss();
                Logger.d("EMClient登录成功");
                Intent intent = new Intent("REF_DIETITIAN");
                sendBroadcast(intent);
                Intent intent2 = new Intent("CART_NUM");
                sendBroadcast(intent2);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Logger.d("==============" + message);
                runOnUiThread(() -> {
                    loading.dismiss();
                    ToastUtils.Toast(LogActivity.this, "聊天服务登录失败，请重试");
                });
            }
        });
    }

    /**
     * All six bound views reach this method through the generated binder. The tv_forget_pwd and
     * tv_login branches read LogType, so they follow the last toggle.
     */
    @OnClick({R.id.btn_top_left, R.id.tv_forget_pwd, R.id.tv_login, R.id.tv_code_log, R.id.tv_reg, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", Config.AGREEMENT);
                intent.putExtra("title", "使用协议");
                startActivity(intent);
                break;
            case R.id.tv_code_log:
                // Entering password mode (1) shows the forgot-password text and a password hint;
                // returning to code mode (0) restores the get-code text and a code hint. If a
                // countdown is still running, the next tick overwrites the restored text with the
                // remaining seconds.
                if (LogType == 0) {
                    LogType = 1;
                    tvCodeLog.setText("验证码登录");
                    tvForgetPwd.setText("忘记密码？");
                    edPassword.setHint("请输入登录密码");
                } else {
                    LogType = 0;
                    tvCodeLog.setText("密码登录");
                    tvForgetPwd.setText("获取验证码");
                    edPassword.setHint("请输入验证码");
                }
                break;
            case R.id.tv_forget_pwd:
                if (LogType == 0) {
                    // While a countdown runs, a tap in code mode does nothing. Otherwise the phone
                    // is checked, the 120-second countdown starts before the request is sent, and
                    // the second field is emptied for the new code.
                    if (!isTiming) {
                        String phone = edUsername.getText().toString().trim();
                        if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                            ToastUtils.Toast(this, "请输入正确的手机号码");
                            return;
                        }
                        set(120000);
                        getCode(phone);
                        edPassword.setText("");
                    }
                } else {
                    // In password mode the same view opens the password-reset screen with type 0.
                    Intent intent2 = new Intent(this, ResetPwdActivity.class);
                    intent2.putExtra("type", 0);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_login:
                // Mode 0 checks the phone and then the code and calls codeLog; mode 1 checks the
                // phone and then the password and calls pwdLog. Each failed check toasts and
                // returns early, so no request is sent and no dialog is shown.
                if (LogType == 0) {
                    String phone = edUsername.getText().toString().trim();
                    if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                        ToastUtils.Toast(this, "请输入正确的手机号码");
                        return;
                    }
                    String code = edPassword.getText().toString().trim();
                    if (!MyUtils.isString(code)) {
                        ToastUtils.Toast(this, "请输入正确的验证码");
                        return;
                    }
                    codeLog(phone, code);
                } else {
                    String phone = edUsername.getText().toString().trim();
                    if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                        ToastUtils.Toast(this, "请输入正确的手机号码");
                        return;
                    }
                    String pwd = edPassword.getText().toString().trim();
                    if (!MyUtils.isString(pwd)) {
                        ToastUtils.Toast(this, "请输入正确的密码");
                        return;
                    }
                    pwdLog(phone, pwd);
                }
                break;
            case R.id.tv_reg:
                Intent intent1 = new Intent(this, RegActivity.class);
                // Started with request code 0. onActivityResult ignores the request code and acts
                // only on the result code.
                startActivityForResult(intent1, 0);
                break;
        }
    }

    /**
     * Starts a countdown of m milliseconds that ticks every second, unless one is already running.
     * The flag is set before start, so a repeated call is refused.
     */
    public void set(long m) {
        if (!isTiming) {
            isTiming = true;
            Time time = new Time(m, 1000);
            time.start();
        }
    }

    /**
     * Writes the remaining seconds onto tvForgetPwd and clears isTiming at the end. It reads
     * LogType on every callback, so a mode switch during the count takes effect on the next tick.
     */
    class Time extends CountDownTimer {
        public Time(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // The flag is cleared in either mode so a new request is allowed; the retry label is
            // written only while code mode is showing.
            isTiming = false;
            if (LogType == 0) {
                tvForgetPwd.setText("重新获取");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated. For example 119,400 ms gives 119 and shows "119", and
            // 7,800 ms gives 7 and shows "07" through the single-digit branch below.
            long minute = (millisUntilFinished / 1000);
            // In password mode the label holds the forgot-password text, so ticks leave it alone
            // while the count keeps running.
            if (LogType == 1) {
                return;
            }
            if (minute == 0 || minute == 1 || minute == 2 || minute == 3 || minute == 4 || minute == 5 || minute == 6 || minute == 7 || minute == 8 || minute == 9) {
                tvForgetPwd.setText("0" + minute);
            } else {
                tvForgetPwd.setText("" + minute);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegActivity sets 0 after a successful registration, which has already opened the home
        // screen, and sets 1 when backed out, which keeps this screen open. 0 is also
        // Activity.RESULT_CANCELED, the value delivered when no result is set.
        if (resultCode == 0) {
            finish();
        }
    }

}
