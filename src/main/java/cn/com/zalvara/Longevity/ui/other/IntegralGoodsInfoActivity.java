/*
 * Points-goods detail screen: onCreate shows the points passed in, then initData fetches the
 * details. A successful reply, checked by MyUtils.isSuccess, fills goodBean and the name, points
 * and image on the UI thread. The exchange button reads goodBean, so it does nothing until that
 * reply has landed. A failed request, or a reply that fails the check, leaves the screen as first
 * shown.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.IntegralGoodInfoBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.Main.IntegralCommitActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 积分商品详情: extras "id" (goods_id) and "integral" (the goods' points, shown until the details
 * arrive); "立即兑换" opens IntegralCommitActivity with the whole IntegralGoodInfoBean as "data".
 */
public class IntegralGoodsInfoActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    /**
     * Null until a successful reply; written only inside runOnUiThread and read by the click
     * handler, both on the main thread.
     */
    IntegralGoodInfoBean goodBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_goods_info);
        ButterKnife.bind(this);
        tvTitle.setText("商品详情");
        tvPrice.setText(getIntent().getStringExtra("integral") + "积分");
        initData();
    }

    public void initData() {
        // Sends the body from HttpSend.getGoodsInfo, built from the stored user id and the "id"
        // extra, under the form key "para".
        OkHttpUtils.post(loading, Config.INTEGRAL_GOODS_INFO, "para", HttpSend.getGoodsInfo(pref.getUserId(), getIntent().getStringExtra("id")), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                // Parsed on the callback's thread; the reply must be a JSON object or this cast
                // throws.
                JsonObject object = (JsonObject) parser.parse(s);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        goodBean = gson.fromJson(object, IntegralGoodInfoBean.class);
                        tvName.setText(goodBean.getData().getGoods_name());
                        tvPrice.setText(goodBean.getData().getIntegral() + "积分");
                        // Config.DOMAN is prefixed to the image path from the reply.
                        ImageUitl.getImageLoader().displayImage(Config.DOMAN + goodBean.getData().getOriginal_img(), ivImg, ImageUitl.optionPublic);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_commit:
                // Only once the details have arrived.
                if (goodBean != null) {
                    Intent intent = new Intent(this, IntegralCommitActivity.class);
                    // The bean is serialised with Gson to a JSON string for the extra.
                    intent.putExtra("data", gson.toJson(goodBean));
                    startActivity(intent);
                }
                break;
        }
    }
}
