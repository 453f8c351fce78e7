/*
 * Shows the user's orders split by status across six tabs, each page an OrderFragment created with
 * a status key. titles and keys are parallel arrays: tab i shows titles[i] and its fragment gets
 * keys[i], with the empty key under "全部". The starting tab comes from the "curent" intent extra.
 * Leaving through the top-left button or the back key broadcasts "ME_SELECT" before finishing.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderActivity extends FragmentActivity implements OnTabSelectListener {

  @BindView(R.id.btn_top_left) FancyButton btnTopLeft;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tab) SlidingTabLayout tab;
  @BindView(R.id.vp) ViewPager vp;
  private ArrayList<Fragment> fragments;
  private MyPagerAdapter mAdapter;
  private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价", "退款"};
  /**
   * Must stay the same length as titles, since the loop indexes both by the titles index.
   */
  private String[] keys =
      { "", "WAITPAY", "WAITSEND", "WAITRECEIVE", "WAITCCOMMENT", "CANCEL_REFUND" };
  private ArrayList<String> tabTitles = new ArrayList<>();
  /**
   * Tab index to open first, read from the intent; 0 when the extra is missing.
   */
  private int curent = 0;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order);
    ButterKnife.bind(this);
    curent = getIntent().getIntExtra("curent", 0);
    initData();
  }

  public void initData() {
    tvTitle.setText("我的订单");
    fragments = new ArrayList<>();
    for (int i = 0; i < titles.length; i++) {
      fragments.add(OrderFragment.newInstance(keys[i]));
      tabTitles.add(titles[i]);
    }
    mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    vp.setAdapter(mAdapter);
    tab.setOnTabSelectListener(this);
    // Example: on a 1080 px wide window each of the six tabs gets 180 px, converted to dp for
    // setTabWidth.
    tab.setTabWidth(MyUtils.px2dp(this, MyUtils.getWindowWith(this) / 6));
    tab.setViewPager(vp);
    // ViewPager clamps an out-of-range index, so a bad extra opens the first or last tab.
    vp.setCurrentItem(curent);
  }

  /**
   * Serves the prebuilt fragments and tabTitles; both lists are filled before this adapter is set.
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return tabTitles.get(position);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

  @Override public void onTabSelect(int position) {

  }

  @Override public void onTabReselect(int position) {

  }

  @OnClick(R.id.btn_top_left) public void onViewClicked() {
    sendBroadcast(new Intent("ME_SELECT"));
    finish();
  }

  /**
   * Consumes the back key so the same broadcast is sent as for the top-left button.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      sendBroadcast(new Intent("ME_SELECT"));
      this.finish();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }
}
