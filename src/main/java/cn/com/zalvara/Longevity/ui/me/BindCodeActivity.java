/*
 * Lets the user bind a shop code by typing and saving it, or unbind by sending an empty code to
 * the same endpoint. The "code" extra fills the input; when it is non-empty, the shop panel is
 * shown and shop details are fetched for the user. Save checks the trimmed input with
 * MyUtils.isString before calling bind. A successful bind or unbind toasts, sends the "ME_SELECT"
 * broadcast and closes the screen; a failure reply shows the server's message.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.javaBean.ShopInfoBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.RoundImageView;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

public class BindCodeActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_unbind)
    FancyButton btnUnbind;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    /**
     * Code passed at launch; when empty, the shop panel is hidden and no shop request is made.
     */
    private String code;
    /**
     * Set only by a successful getData reply.
     */
    ShopInfoBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_code);
        ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        initView();
        if (code.length() != 0) {
            llShop.setVisibility(View.VISIBLE);
            getData();
        } else {
            llShop.setVisibility(View.GONE);
        }
    }

    public void initView() {
        tvTitle.setText("绑定商家优惠码");
        btnTopRight.setText("保存");
        edCode.setText(code);
    }

    /**
     * Requests shop details by user id, not by code; on success it fills name and address and
     * loads the image from Config.DOMAN joined with the shop image path. On failure the panel is
     * left blank.
     */
    public void getData() {
        OkHttpUtils.post(Config.GET_SHOP, "para", HttpSend.getShopWeb(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String reslut) {
                final JsonObject object = (JsonObject) parser.parse(reslut);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(object)) {
                            bean = gson.fromJson(object, ShopInfoBean.class);
                            tvAddress.setText(bean.getData().getShop_address());
                            tvName.setText(bean.getData().getShop_name());
                            ImageUitl.getImageLoader().displayImage(Config.DOMAN + bean.getData().getShop_img(), ivHead,
                                    ImageUitl.optionPublic);
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * `code` is final so the UI-thread runnable can read it; an empty string selects the unbind
     * toast instead of the bind one.
     */
    public void bind(final String code) {
        OkHttpUtils.post(Config.BIND_CODE, "para", HttpSend.bindCode(pref.getUserId(), code), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String reslut) {
                final JsonObject object = (JsonObject) parser.parse(reslut);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(object)) {
                            ToastUtils.Toast(BindCodeActivity.this, code.equals("") ? "解绑成功" : "绑定成功");
                            Intent intent = new Intent("ME_SELECT");
                            // Sends the "ME_SELECT" broadcast so any listeners registered for it
                            // can react, then finishes.
                            sendBroadcast(intent);
                            finish();
                        } else {
                            // A failed reply is read again as MsgBean just to show its msg text.
                            MsgBean bean = gson.fromJson(object, MsgBean.class);
                            ToastUtils.Toast(BindCodeActivity.this, bean.getMsg());
                        }
                    }
                });
            }

            @Override
            public void fild() {
                ToastUtils.Toast(BindCodeActivity.this, "网络错误");
            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                // This local variable hides the field; it holds the trimmed text currently typed,
                // not the launch code.
                String code = edCode.getText().toString().trim();
                // Input that MyUtils.isString rejects gets a toast and no request.
                if (!MyUtils.isString(code)) {
                    ToastUtils.Toast(this, "请输入正确的优惠码");
                    return;
                }
                bind(code);
                break;
            case R.id.btn_unbind:
                // Unbinding uses the same request with an empty code.
                bind("");
                break;
        }
    }
}
