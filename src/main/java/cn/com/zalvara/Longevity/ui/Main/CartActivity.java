/*
 * Shows the user's shopping cart. initData posts the user id to the cart endpoint, fills the
 * shared bean from the reply, restores each row's selection from the local DBHelper store and
 * rebuilds the list. The footer shows the total and a checkout button, blue when something is
 * selected and gray otherwise. The adapter's callbacks send quantity changes to addCart, deletions
 * to delCart and selection changes back into bean. The server calls change bean and the footer
 * only when the result code is "0". A "CART_SELECT" broadcast clears bean and reloads, and
 * checkout passes the selected cart ids to ConfirmOrderActivity.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.CartListAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.db.DBHelper;
import cn.com.zalvara.Longevity.javaBean.CartBean;
import cn.com.zalvara.Longevity.javaBean.CartStatusBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.ConfirmOrderActivity;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.SmoothCheckBox;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CartActivity extends BaseActivity {

    /**
     * Quantity-change directions passed from the adapter's onAdd into addCart. TYPE_ADD sends a
     * delta of "1" to the server, and any other value sends "-1".
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_LESS = 2;
    @BindView(R.id.btn_top_left) FancyButton btnTopLeft;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rv_cart) RecyclerView rvCart;
    @BindView(R.id.checkbox_all) SmoothCheckBox checkboxAll;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.btn_commit) FancyButton btnCommit;
    /**
     * Last cart reply. Its data list is the one model shared by the adapter, the footer totals and
     * checkout. It is null before the first load and again while a broadcast-triggered reload
     * runs, and the handlers test for that.
     */
    CartBean bean;
    CartListAdapter adapter;
    @BindView(R.id.progress) ProgressLinearLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityt_cart);
        ButterKnife.bind(this);
        tvTitle.setText("购物车");
        // The receiver must exist before filter() registers it.
        receiver = new MyBroadcastReceiver();
        filter();
        initData();
    }

    public void initData() {
        loading.show();
        // The loading dialog is dismissed on both the success and failure paths before the page
        // state changes.
        OkHttpUtils.post(Config.CART, "para", HttpSend.cart(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                loading.dismiss();
                JsonObject jsonObject = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    // 请求成功
                    if (MyUtils.isSuccess(jsonObject)) {
                        bean = gson.fromJson(jsonObject, CartBean.class);
                        // Selection is not part of the server reply, so each row's check flag is
                        // restored from the local store, keyed by its cart id parsed as a long.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            bean.getData().get(i).setCheck(
                                    DBHelper.isHave(Long.parseLong(bean.getData().get(i).getId())));
                        }
                        // initView builds a fresh adapter and re-attaches the select-all listener.
                        // handCheck then fills the footer from the restored flags. The select-all
                        // box is set without firing its listener, so the restored per-row choices
                        // are not overwritten.
                        initView(bean.getData());
                        handCheck();
                        checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                        progress.showContent();
                    } else {
                        // Any reply that is not a success is shown as an empty cart rather than as
                        // an error.
                        progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                    }
                });
            }

            @Override public void fild() {
                loading.dismiss();
                progress.showEmpty(null, "网络错误", "请稍候再试", skipIds);
            }
        });
    }

    /**
     * 添加购物车
     * @param position
     */
    public void addCart(final int position, int type) {
        // Returns without a request while no cart is loaded.
        if (this.bean == null) return;
        loading.show();
        CartBean.DataBean bean = this.bean.getData().get(position);
        OkHttpUtils.post(Config.ADD_CART,
                "para",
                HttpSend.addCart(pref.getUserId(), bean.getGoods_id(), bean.getItem_id(),
                        (type == TYPE_ADD) ? "1" : "-1"),
                new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                loading.dismiss();
                JsonObject jsonObject = (JsonObject) parser.parse(json);
                String result = MyUtils.getResult(jsonObject);
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // On result "0" the local count changes by one instead of reloading. For
                        // example, goods_num "3" with TYPE_LESS becomes "2". The footer is
                        // refreshed only when at least one row is selected; otherwise it is left
                        // as it is.
                        if (result.equals("0")) {
                            CartBean.DataBean bean = CartActivity.this.bean.getData().get(position);
                            bean.setGoods_num(
                                    (type == TYPE_ADD) ?
                                    (Integer.parseInt(CartActivity.this.bean
                                    .getData().get(position).getGoods_num()) + 1) + ""
                                            :
                                    (Integer.parseInt(CartActivity.this.bean
                                            .getData().get(position).getGoods_num()) - 1 + ""));
                            adapter.setNewData(CartActivity.this.bean.getData());
                            if (MyUtils.isHaveChecked(CartActivity.this.bean.getData())) {
                                tvPrice.setText("合计 : ￥" + MyUtils.getPrice(CartActivity.this.bean.getData()));
                                btnCommit.setText("去结算 ( " + MyUtils.getCount(CartActivity.this.bean.getData()) + " )");
                                btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
                            }
                        }
                    }
                });
            }

            @Override public void fild() {
                loading.dismiss();
                ToastUtils.Toast(CartActivity.this, "网络错误，请稍候再试");
            }
        });

    }

    /**
     * 删除购物车
     * @param position
     */
    public void delCart(int position) {
        if (bean == null) return;
        loading.show();
        OkHttpUtils.post(Config.DEL_CART,
                "para", HttpSend.delCart(pref.getUserId(), bean.getData().get(position).getId()),
                new OkHttpUtils.HttpCallBack() {
                    @Override public void success(String json) {
                        loading.dismiss();
                        JsonObject jsonObject = (JsonObject) parser.parse(json);
                        String result = MyUtils.getResult(jsonObject);
                        runOnUiThread(() -> {
                            if (result.equals("0")) {
                                //删除这一项
                                Intent intent = new Intent("CART_NUM");
                                // A "CART_NUM" broadcast is sent after each successful delete;
                                // this activity itself listens only for "CART_SELECT".
                                sendBroadcast(intent);

                                // The id is read at position before the row is removed. After
                                // remove(position) that index holds the next row, so swapping
                                // these steps would delete the wrong stored status.
                                DBHelper.deleteStatus(Long.parseLong(
                                        bean.getData().get(position).getId()));
                                bean.getData().remove(position);
                                adapter.setNewData(bean.getData());
                                // With rows left, the footer is recomputed the same way handCheck
                                // does it. With no rows left, the empty state is shown and the
                                // footer and select-all box are reset.
                                if (bean.getData().size() > 0) {
                                    if (MyUtils.isHaveChecked(bean.getData())) {
                                        tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                                        btnCommit.setText("去结算 ( " +
                                                MyUtils.getCount(bean.getData()) + " )");
                                        btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
                                    } else {
                                        tvPrice.setText("合计 : ￥");
                                        btnCommit.setText("去结算");
                                        btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
                                    }
                                } else {
                                    progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                                    if (checkboxAll.isChecked()) checkboxAll.setChecked(false);
                                    tvPrice.setText("合计 : ￥");
                                    btnCommit.setText("去结算");
                                    btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
                                }
                            }
                        });
                    }

                    @Override public void fild() {
                        loading.dismiss();
                        ToastUtils.Toast(CartActivity.this, "网络错误，请稍候再试");
                    }
                });
    }

    public void initView(List<CartBean.DataBean> datas) {
        // Checking select-all marks every row and stores a status for each id in DBHelper.
        // Unchecking clears every flag and deletes those statuses, and then the footer goes to the
        // gray empty state. Because initView runs on each load, this listener is replaced every
        // time.
        checkboxAll.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (bean == null) return;
            if (isChecked) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    bean.getData().get(i).setCheck(true);
                    DBHelper.insertStatus(new CartStatusBean(Long.parseLong(bean.getData().get(i).getId()), true));
                }
                adapter.setNewData(bean.getData());
                tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
            } else {
                for (int i = 0; i < bean.getData().size(); i++) {
                    bean.getData().get(i).setCheck(false);
                    DBHelper.deleteStatus(Long.parseLong(bean.getData().get(i).getId()));
                }
                adapter.setNewData(bean.getData());
                tvPrice.setText("合计 : ￥");
                btnCommit.setText("去结算");
                btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
            }
        });
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is made on each load over datas, which is bean's own data list, so row
        // changes made through bean show after setNewData.
        adapter = new CartListAdapter(this, R.layout.item_cart_list, datas, new CartListAdapter.CartCallBack() {
            @Override
            public void onAdd(int position, int type) {
                addCart(position, type);
            }

            @Override
            public void onCheckChange(int position, boolean isChecked) {
                // Only the in-memory flag changes here, and then the footer is recomputed.
                // Select-all is set without its listener so that listener does not re-mark every
                // row, and the all-selected state is saved in pref.
                if (bean == null) return;
                bean.getData().get(position).setCheck(isChecked);
                handCheck();
                checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                pref.setCheckAll(MyUtils.isAllChecked(bean.getData()));
            }

            @Override
            public void onDelete(int position) {
                delCart(position);
            }
        });
        // A row tap opens the goods detail page by goods_id, not by cart id.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (bean == null) return;
            Intent intent = new Intent(this, GoodInfoActivity.class);
            intent.putExtra("id", bean.getData().get(position).getGoods_id());
            intent.putExtra("type", GoodInfoActivity.TYPE_GOOD);
            startActivity(intent);
        });
        rvCart.setAdapter(adapter);
    }

    /**
     * Needs bean to be loaded. When any row is checked, the button is blue and shows the selected
     * count, with the total in the price label. Otherwise the button is gray and the price label
     * is bare.
     */
    public void handCheck() {
        if (MyUtils.isHaveChecked(bean.getData())) {
            tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
            btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
            btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
        } else {
            tvPrice.setText("合计 : ￥");
            btnCommit.setText("去结算");
            btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
        }
    }

    @OnClick({R.id.btn_top_left, R.id.btn_commit}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_commit:
                // Does nothing when there is no cart or it is empty. With rows but none selected,
                // it shows a prompt instead.
                if (bean == null || bean.getData().size() <= 0) {
                    return;
                }
                if (MyUtils.isHaveChecked(bean.getData())) {
                    // Selected cart ids are joined with a trailing comma that substring then
                    // drops. For example, ids 12 and 15 give "12,15," and then "12,15".
                    String cartIds = "";
                    for (CartBean.DataBean dataBean : bean.getData()) {
                        if (dataBean.isCheck()) {
                            cartIds += dataBean.getId() + ",";
                        }
                    }
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("ORDER_TYPE", "ORDER_TYPE_CART");
                    intent.putExtra("ORDER_CARTS_ID", cartIds.substring(0, cartIds.length() - 1));
                    startActivity(intent);
                } else {
                    ToastUtils.Toast(this, "请先勾选商品");
                }
                break;
        }
    }

    private MyBroadcastReceiver receiver;
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CART_SELECT")) {
                // Clearing bean makes commit and the row taps return early until the reload fills
                // it again.
                bean = null;
                initData();
            }
        }
    }

    /**
     * Registers the receiver for "CART_SELECT" only. onDestroy unregisters it, so the two must
     * stay paired.
     */
    public void filter() {
        IntentFilter filter = new IntentFilter("CART_SELECT");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
