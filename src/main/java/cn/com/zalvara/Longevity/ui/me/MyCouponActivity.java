/*
 * Loads the signed-in user's coupons once on creation and lists them inside a progress layout.
 * getData posts the user id. On a success reply it parses the coupon list, builds the adapter in
 * initView, and switches the layout to its content. Any other reply shows an empty state.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.MyCouponAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MyCouponBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class MyCouponActivity extends BaseActivity {
  @BindView(R.id.btn_top_left)
  FancyButton btnTopLeft;
  @BindView(R.id.tv_title)
  TextView    tvTitle;
  @BindView(R.id.rv_coupon)
  RecyclerView       rvCoupon;
  @BindView(R.id.progress)
  ProgressLinearLayout progress;

  /**
   * Filled only by getData; initView must run after it so the adapter receives the parsed list.
   */
  List<MyCouponBean.DataBean> beans;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_coupon);
    ButterKnife.bind(this);
    tvTitle.setText("我的优惠券");
    getData();
  }

  public void getData() {
    OkHttpUtils.post(loading, Config.MY_COUPON_LIST, "para", HttpSend.couponList(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
      @Override public void success(String json) {
        JsonObject jsonObject = (JsonObject) parser.parse(json);
        // Parsing happens in the callback, but view work is moved onto the UI thread.
        runOnUiThread(() -> {
          if (MyUtils.isSuccess(jsonObject)) {
            beans = gson.fromJson(jsonObject, MyCouponBean.class)
                .getData();
            initView();
            progress.showContent();
          } else {
            // Every non-success reply lands here; the empty view shows "暂无优惠券" with skipIds passed
            // through.
            progress.showEmpty(null, "暂无优惠券", "", skipIds);
          }
        });
      }

      // A failed request changes nothing, so the progress layout keeps whatever state it had.
      @Override public void fild() {

      }
    });
  }

  /**
   * Creates a new layout manager and adapter on each call rather than updating an existing one.
   */
  public void initView() {
    rvCoupon.setLayoutManager(new LinearLayoutManager(this));
    MyCouponAdapter adapter = new MyCouponAdapter(R.layout.item_my_coupon, beans);
    rvCoupon.setAdapter(adapter);
  }
  @OnClick(R.id.btn_top_left) public void onViewClicked() {
    finish();
  }
}
