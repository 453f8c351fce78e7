/*
 * Shows the signed-in user's membership. On creation it posts the user id to the level endpoint
 * and, when the reply counts as a success, fills in the level, store name, expiry date,
 * description and store image. The callback parses the reply, then switches to the UI thread with
 * runOnUiThread before it touches any view. A failed or unsuccessful reply leaves the screen as
 * laid out.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.LvBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 会员中心: the member's level, the store it was bought at and when it ends.
 */
public class LvActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to come before initData, whose callback writes to them.
        ButterKnife.bind(this);
        tvTitle.setText("会员中心");
        initData();
    }

    public void initData() {
        // The request carries one form field, para, built by HttpSend.lvInfo from the stored user
        // id, and the inherited loading object is passed along with it.
        OkHttpUtils.post(loading, Config.LV_INFO, "para", HttpSend.lvInfo(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                // The top level of the reply must be a JSON object for this cast to hold.
                JsonObject object = (JsonObject) parser.parse(s);
                runOnUiThread(() -> {
                    // Views change only on a reply that MyUtils.isSuccess accepts; otherwise, as
                    // in fild, nothing is shown.
                    if (MyUtils.isSuccess(object)) {
                        LvBean.DataBean bean = gson.fromJson(object, LvBean.class).getData();
                        tvLevel.setText(bean.getLevel_name());
                        tvShop.setText(bean.getShop_name());
                        // The end time is formatted through MyUtils.getDateFormateYMD and put
                        // after the 有效期至 label.
                        tvTime.setText("有效期至 " + MyUtils.getDateFormateYMD(bean.getEnd_time()));
                        tvDes.setText(bean.getDescribe());
                        // shop_img is appended to Config.DOMAN to form the image address, so the
                        // server's value is taken as a path under that prefix.
                        ImageUitl.getImageLoader().displayImage(Config.DOMAN + bean.getShop_img(), ivHead, ImageUitl.optionPublic);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * The back button is the only button bound in this class, and tapping it just finishes the
     * activity.
     */
    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
