/*
 * Loads the user's pay points, a grid of exchangeable goods and a grid of events, and reloads them
 * whenever a REFRESH_INTEGRAL broadcast arrives while the activity exists. onCreate binds views,
 * sets the top-bar texts, creates the receiver, requests the data and then registers the receiver,
 * which onDestroy unregisters. A successful response is stored in bean and fanned out to
 * handGoods, handEvent and the points text. Goods clicks open IntegralGoodsInfoActivity. Leaving
 * by the back arrow or back key sets result code 11 first.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.IntegralEventAdapter;
import cn.com.zalvara.Longevity.adapter.IntegralGoodsAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.IntegralShopBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.IntegralGoodsInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class IntegralActivity extends BaseActivity {


    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Null until the first successful load; the goods grid exists only after that load, so the
     * click handler that reads bean never sees null.
     */
    IntegralShopBean bean;

    /**
     * Created in initView and registered in addFilter; onCreate calls them in that order, and
     * onDestroy unregisters this same instance.
     */
    private MyBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop);
        ButterKnife.bind(this);
        initView();
        // Data is requested before the receiver is registered, so a refresh broadcast can trigger
        // initData only after this first request is sent.
        initData();
        addFilter();
    }

    public void initView() {
        receiver = new MyBroadcastReceiver();
        tvTitle.setText("积分兑换");
        btnTopRight.setText("兑换记录");
    }

    public void initData() {
        // Called from onCreate and again from the receiver; each call sends a fresh request built
        // from the stored user id.
        OkHttpUtils.post(loading, Config.INTEGRAL_SHOP, "para", HttpSend.integralShop(pref.getUserId()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String result) {
                        JsonObject object = (JsonObject) parser.parse(result);
                        // A rejected load carries no data: the screen keeps what it shows.
                        if (!MyUtils.isSuccess(object)) {
                            return;
                        }
                        // bean is replaced on each successful load and read later by the goods click
                        // handler, so clicks use the latest response.
                        bean = gson.fromJson(object, IntegralShopBean.class);
                        // Points, goods and events are updated together from one response, posted
                        // through runOnUiThread so the view changes run on the UI thread.
                        runOnUiThread(() -> {
                            handGoods(bean.getData().getList());
                            handEvent(MyUtils.getEvient(bean));
                            tvIntegral.setText(bean.getData().getPay_points());
                        });
                    }

                    @Override
                    public void fild() {

                    }
                }
        );
    }

    public void handEvent(final List<IntegralShopBean.Event> list) {
        // The event grid is rebuilt with a new two-column adapter on each load; its list is
        // derived from the bean by MyUtils.getEvient.
        rvEvent.setLayoutManager(new GridLayoutManager(this, 2));
        IntegralEventAdapter eventAdapter = new IntegralEventAdapter(this, R.layout.item_integral_event, list);
        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rvEvent.setAdapter(eventAdapter);
    }

    public void handGoods(final List<IntegralShopBean.DataBean.ListBean> list) {
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        // Nested scrolling is off here as in the search grid, and this adapter is likewise
        // replaced on each load.
        rvGoods.setNestedScrollingEnabled(false);
        IntegralGoodsAdapter goodsAdapter = new IntegralGoodsAdapter(R.layout.item_integral, list, this);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(IntegralActivity.this, IntegralGoodsInfoActivity.class);
                // This reads the bean field rather than the list argument; after a load both hold
                // the same list, so position lines up. "integral" is the goods' points, as the
                // history and event rows send it.
                intent.putExtra("integral", bean.getData().getList().get(position).getIntegral());
                intent.putExtra("id", bean.getData().getList().get(position).getGoods_id());
                startActivity(intent);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvGoods.setAdapter(goodsAdapter);

    }


    @OnClick({R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // Result code 11 is set both here and for the back key, so the caller gets the
                // same result whichever way the screen is left.
                setResult(11);
                finish();
                break;
            case R.id.btn_top_right:
                startActivity(new Intent(this,IntegralHistiryActivity.class));
                break;
        }
    }
    public void addFilter() {
        // The action string matches the one onReceive compares against.
        IntentFilter filter = new IntentFilter("REFRESH_INTEGRAL");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in addFilter; without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(11);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * An inner class, so onReceive can call the enclosing activity's initData directly.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action; the check repeats it before reloading.
            if(intent.getAction().equals("REFRESH_INTEGRAL")){
                initData();
            }
        }
    }
}
