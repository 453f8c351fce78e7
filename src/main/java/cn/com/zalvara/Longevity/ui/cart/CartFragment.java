/*
 * Shows the user's cart and lets them change counts, delete rows, check rows and go to checkout.
 * initData posts the user id to the cart endpoint and parses the reply into bean. It marks each
 * row checked from DBHelper, then initView builds the adapter and the check-all listener, and
 * handCheck fills in the total and the commit button. The adapter routes row events to addCart,
 * delCart and the check handler; each server reply switches to the UI thread before it touches
 * bean or the views. A receiver registered in onCreateView clears bean and reloads on
 * "CART_SELECT", and the row and checkbox handlers return early while bean is null.
 */
package cn.com.zalvara.Longevity.ui.cart;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.CartListAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.db.DBHelper;
import cn.com.zalvara.Longevity.javaBean.CartBean;
import cn.com.zalvara.Longevity.javaBean.CartStatusBean;
import cn.com.zalvara.Longevity.ui.other.ConfirmOrderActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.SmoothCheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.stat.StatService;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("ValidFragment")
public class CartFragment extends Fragment {

    private View v;
    public MyPreference pref;
    Unbinder unbinder;
    /**
     * The adapter passes one of these as type to onAdd; addCart sends "1" for TYPE_ADD and "-1"
     * for any other value.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_LESS = 2;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    private MyBroadcastReceiver receiver;
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.checkbox_all)
    SmoothCheckBox checkboxAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    /**
     * The last cart loaded from the server; it is null before the first reply and after a
     * "CART_SELECT" broadcast until the reload finishes.
     */
    CartBean bean;
    CartListAdapter adapter;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    /**
     * View ids that the progress layout leaves visible when it shows the empty state, so the top
     * bar stays on screen.
     */
    private List<Integer> skipIds = new ArrayList<>();

    public static CartFragment getInstance() {
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_cart, null);
        // Binding must come before initData, because its callbacks read the bound views.
        unbinder = ButterKnife.bind(this, v);
        pref = MyPreference.getInstance(getActivity());
        // Created here so that filter(), called next, has a receiver to register.
        receiver = new MyBroadcastReceiver();
        skipIds.add(R.id.ll_topbar);
        initData();
        filter();
        return v;
    }

    public void initData(){
        // The reply is parsed on the callback's thread, and only the view work runs inside
        // runOnUiThread. The null check on progress is repeated inside run because the view can be
        // unbound between the two.
        OkHttpUtils.post(Config.CART, "para", HttpSend.cart(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String ret) {
                JsonObject obj = (JsonObject) parser.parse(ret);
                // The views are unbound once the user has left the screen.
                if (progress == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress == null) return;
                        if (MyUtils.isSuccess(obj)){
                            bean = gson.fromJson(obj, CartBean.class);
                            for (int i = 0; i < bean.getData().size(); i++){
                                // Each row's check comes from DBHelper.isHave on its id, parsed as
                                // a long, so checks saved by the check-all listener survive a
                                // reload; a non-numeric id throws NumberFormatException.
                                bean.getData().get(i).setCheck(DBHelper.isHave(Long.parseLong(bean.getData().get(i).getId())));
                            }
                            initView(bean.getData());
                            handCheck();
                            // setCheckedNoListener keeps the listener set in initView from firing,
                            // which would rewrite every row's saved status.
                            checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
                            progress.showContent();
                        }else{
                            // Any reply that MyUtils.isSuccess rejects lands here, not only an
                            // empty cart.
                            progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                        }
                    }
                });
            }

            @Override
            public void fild() {
                if (progress == null) return;
                // A failed request leaves bean as it was and only swaps the content for the empty
                // state.
                progress.showEmpty(null, "网络错误", "请稍候再试", skipIds);
            }
        });
    }

    /**
     * position indexes bean.getData(), and the same index is read again in the callback. The local
     * count changes only when the server code is "0": for example, goods_num "3" becomes "4" for
     * TYPE_ADD and "2" for TYPE_LESS. Total and button are rewritten only if some row is checked;
     * otherwise they keep the cleared text.
     */
    public void addCart(final int position, final int type){
        if (bean == null) return;
        CartBean.DataBean item = bean.getData().get(position);
        OkHttpUtils.post(Config.ADD_CART, "para",
                HttpSend.addCart(pref.getUserId(),
                item.getGoods_id(),
                item.getItem_id(),
                type == TYPE_ADD ? "1" : "-1"),
                new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String ret) {
                JsonObject obj = (JsonObject) parser.parse(ret);
                final String code = MyUtils.getResult(obj);
                // tvPrice is null once onDestroyView has unbound the views, so a late reply is
                // dropped.
                if (tvPrice == null) return;
                getActivity().runOnUiThread(() -> {
                    if (code.equals("0")){
                        bean.getData().get(position).setGoods_num(type==TYPE_ADD?
                                (Integer.parseInt(bean.getData().get(position).getGoods_num()) + 1)+"" :
                                (Integer.parseInt(bean.getData().get(position).getGoods_num()) - 1)+"");
                        adapter.setNewData(bean.getData());
                        if (MyUtils.isHaveChecked(bean.getData())){
                            tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                            btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                            btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
                        }
                    }
                });
            }

            @Override
            public void fild() {
                ToastUtils.showToast(getActivity(), "网络错误，请稍候再试");
            }
        });
    }

    public void delCart(final int position){
        if (bean == null) return;
        OkHttpUtils.post(Config.DEL_CART, "para", HttpSend.delCart(pref.getUserId(),
                bean.getData().get(position).getId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String ret) {
                JsonObject obj = (JsonObject) parser.parse(ret);
                final String code = MyUtils.getResult(obj);
                if (tvPrice == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //刷新购物车数量
                        if (code.equals("0")){
                            Intent intent = new Intent("CART_NUM");
                            getActivity().sendBroadcast(intent);
                            // The saved check is deleted before the row is removed, because its id
                            // is read from the row at position; after removal that index points at
                            // another row or past the end.
                            DBHelper.deleteStatus(
                                    Long.parseLong(bean.getData().get(position).getId()));
                            bean.getData().remove(position);
                            adapter.setNewData(bean.getData());
                            if (bean.getData().size() <= 0){
                                progress.showEmpty(null, "购物车空空如也", "快去添加商品吧", skipIds);
                                // setChecked goes through the check-all listener, which clears
                                // pref's check-all flag and loops over the now empty list.
                                if (checkboxAll.isChecked()) checkboxAll.setChecked(false);
                                tvPrice.setText("合计 : ￥");
                                btnCommit.setText("去结算");
                                btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
                            }else{
                                if (MyUtils.isHaveChecked(bean.getData())){
                                    tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                                    btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                                    btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
                                }else{
                                    tvPrice.setText("合计 : ￥");
                                    btnCommit.setText("去结算");
                                    btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void fild() {
                ToastUtils.showToast(getActivity(), "网络错误，请稍候再试");
            }
        });
    }

    /**
     * initData calls this on every successful load, so each reload replaces the check-all listener
     * and builds a new adapter over the fresh list.
     */
    public void initView(List<CartBean.DataBean> data){
        checkboxAll.setOnCheckedChangeListener((checkBox, check) -> {
            if (bean == null) return;
            pref.setCheckAll(check);
            if (check){
                // Checking all saves every row id as checked in DBHelper, and unchecking deletes
                // each one; initData reads these back with isHave.
                for (int i = 0; i < bean.getData().size(); i++){
                    bean.getData().get(i).setCheck(true);
                    DBHelper.insertStatus(new CartStatusBean(
                            Long.parseLong(bean.getData().get(i).getId()), true));
                }
                adapter.setNewData(bean.getData());
                tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
                btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
                btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
            }else{
                for (int i = 0; i < bean.getData().size(); i++){
                    bean.getData().get(i).setCheck(false);
                    DBHelper.deleteStatus(Long.parseLong(bean.getData().get(i).getId()));
                }
                adapter.setNewData(bean.getData());
                tvPrice.setText("合计 : ￥");
                btnCommit.setText("去结算");
                btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
            }
        });
        rvCart.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CartListAdapter(getActivity(),
                R.layout.item_cart_list,
                data, new CartListAdapter.CartCallBack() {
            @Override
            public void onAdd(int position, int type) {
                addCart(position, type);
            }

            @Override
            public void onCheckChange(int position, boolean check) {
                if (bean == null) return;
                // setCheckedNoListener keeps the check-all box in step with the rows without
                // running its listener, which would set or clear every row.
                bean.getData().get(position).setCheck(check);
                handCheck();
            checkboxAll.setCheckedNoListener(MyUtils.isAllChecked(bean.getData()));
            pref.setCheckAll(MyUtils.isAllChecked(bean.getData()));
            }

            @Override
            public void onDelete(int position) {
                delCart(position);
            }
        });
        rvCart.setAdapter(adapter);
    }

    /**
     * Expects bean to be loaded; it is only called after initData has set it or from a row
     * callback that has already tested it.
     */
    public void handCheck(){
        if (MyUtils.isHaveChecked(bean.getData())){
            tvPrice.setText("合计 : ￥" + MyUtils.getPrice(bean.getData()));
            btnCommit.setText("去结算 ( " + MyUtils.getCount(bean.getData()) + " )");
            btnCommit.setBackgroundColor(Color.parseColor("#2661D3"));
        }else{
            tvPrice.setText("合计 : ￥");
            btnCommit.setText("去结算");
            btnCommit.setBackgroundColor(Color.parseColor("#B3B3B3"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the network callbacks test so that replies
        // arriving after this point touch no views.
        unbinder.unbind();
        getActivity().unregisterReceiver(receiver);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Builds a comma list of checked ids: with ids 12 and 15 checked the loop gives "12,15,"
        // and substring drops the last comma to give "12,15". If no id were added, substring(0,
        // -1) would throw, so this relies on isHaveChecked being true only when some row's isCheck
        // is set.
        if (bean != null && bean.getData().size() > 0){
            if (MyUtils.isHaveChecked(bean.getData())){
                String cartsId = "";
                for (CartBean.DataBean item : bean.getData()){
                    if (item.isCheck()) cartsId += item.getId() + ",";
                }
                Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                intent.putExtra("ORDER_TYPE", "ORDER_TYPE_CART");
                intent.putExtra("ORDER_CARTS_ID", cartsId.substring(0, cartsId.length() - 1));
                startActivity(intent);
            }else {
                ToastUtils.Toast(getActivity(), "请先勾选商品");
            }
        }
    }

    public void filter(){
        // Registered on every onCreateView, matched by the unregister in onDestroyView.
        IntentFilter intentFilter = new IntentFilter("CART_SELECT");
        // The receiver is registered on the activity, so it is unregistered there as well, in
        // onDestroyView: each new view registers its own.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService gets resume and pause in pairs with the fragment's own lifecycle.
        StatService.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
    }

    /**
     * An inner class, so it can clear this fragment's bean and call its initData.
     */
    class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops the current cart and loads it again from the server; the row taps do nothing
            // until it is back.
            if (intent.getAction().equals("CART_SELECT")){
                // Clearing bean first makes the row and checkbox handlers return early until the
                // new reply sets it again.
                bean = null;
                initData();
            }
        }
    }
}
