/*
 * Shows a list of gold merchants once the device location is known. onCreate shows the loading
 * dialog and starts a location service whose option depends on the "from" intent extra. The first
 * callback either rejects the fix or stores its coordinates and posts the merchant request; either
 * way it dismisses the dialog and stops the service. A successful response fills the list through
 * an adapter that also receives the coordinates. Tapping an item opens BuyMemberActivity with that
 * merchant serialized as JSON.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.UnderLineAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.UnderLineBean;
import cn.com.zalvara.Longevity.service.LocationService;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoldShopActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.rv_underline)
    RecyclerView rvUnderline;
    /**
     * Holds the last successful merchant list; the item click reads from this field, so positions
     * index into it.
     */
    List<UnderLineBean.DataBean> beans;


    public LocationService locationService;
    /**
     * Coordinates stay 0 until a usable fix arrives; they are set just before initData, so the
     * adapter always receives the fix's values.
     */
    private double longitude = 0d;
    private double latitude = 0d;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_line);
        ButterKnife.bind(this);
        tvTitle.setText("金牌商家");

        startLocation();
    }


    public void initData() {
        // Only the user id is sent; the coordinates reach the adapter, not the request.
        OkHttpUtils.post(loading, Config.GOLD_SHOP, "para", HttpSend.underLine(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject obj = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    // On a failed result nothing is bound and the list stays empty.
                    if (MyUtils.isSuccess(obj)) {
                        UnderLineBean bean = gson.fromJson(obj, UnderLineBean.class);
                        beans = bean.getData();
                        initView(beans);
                    }
                });

            }

            @Override
            public void fild() {

            }
        });
    }

    public void initView(List<UnderLineBean.DataBean> beans) {
        // Each call creates a new layout manager and adapter rather than updating an existing one.
        rvUnderline.setLayoutManager(new LinearLayoutManager(this));
        UnderLineAdapter adapter = new UnderLineAdapter(this, R.layout.item_under_line, beans, longitude, latitude);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoldShopActivity.this, BuyMemberActivity.class);
                // The merchant is passed as a JSON string under "data", so the receiver must parse
                // it back.
                intent.putExtra("data", gson.toJson(GoldShopActivity.this.beans.get(position)));
                startActivity(intent);
            }
        });
        rvUnderline.setAdapter(adapter);
    }


    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }

    public void startLocation() {
        loading.show();
        // The service is built with the application context, not the activity.
        locationService = new LocationService(getApplicationContext());
        locationService.registerListener(mListener);
        // A missing extra counts as 0 and uses the default option, 1 uses getOption(), and any
        // other value sets no option before start.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    /**
     * The listener is held in a field so the same instance can be unregistered, both here and in
     * onDestroy.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a failed one (server error, network or criteria failure) sends no
            // merchant request and leaves the list empty.
            if (location != null) {
                if (location.getLocType() != BDLocation.TYPE_SERVER_ERROR
                        && location.getLocType() != BDLocation.TYPE_NET_WORK_EXCEPTION
                        && location.getLocType() != BDLocation.TYPE_CRITERIA_EXCEPTION) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    initData();
                }
            }
            // Runs on every callback, so only the first fix is ever handled and the dialog shown
            // in startLocation is always dismissed.
            loading.dismiss();
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the first fix came: the listener must not outlive the screen.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }
}
