/*
 * Builds the home screen. onCreateView binds the views, then starts independent asynchronous work:
 * an app update check, a one-shot location fix, the home data request, a chat login (only when
 * logged in) and the latest-activity request. Each network callback parses the response into a
 * JsonObject and moves to the UI thread before touching views. The home data is split across the
 * banner, shortcut grid, goods grid and event grid builders. activityBean, filled by getActivitys,
 * is shared state that the shortcut at position 5 reads later, and the shortcuts at positions 6
 * and 8 start status requests whose result code picks between opening an application screen and
 * showing a toast.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.EventAdapter;
import cn.com.zalvara.Longevity.adapter.GoodsAdapter;
import cn.com.zalvara.Longevity.adapter.MainItemAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.ActivityBean;
import cn.com.zalvara.Longevity.javaBean.MainBean;
import cn.com.zalvara.Longevity.service.LocationService;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.ui.other.LogActivity;
import cn.com.zalvara.Longevity.ui.other.WebActivity;
import cn.com.zalvara.Longevity.utils.GlideImageLoader;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.utils.UpdateAppHttpUtil;
import cn.com.zalvara.Longevity.views.BufferDialog;
import cn.com.zalvara.Longevity.views.PopWindows.ActivityPop;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.stat.StatService;
import com.vector.update_app.UpdateAppManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 主界面
 */
@SuppressLint("ValidFragment")
public class MainFragment extends Fragment {
    @BindView(R.id.btn_search)
    FancyButton btnSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View v;
    /**
     * Source of the login flag, user id, chat password and the stored activity time compared in
     * getActivitys.
     */
    MyPreference pref;
    /**
     * Shared loading dialog: startLocation shows it, and it is handed to the home, dealer and
     * dietitian requests.
     */
    private BufferDialog loading;

    public static MainFragment getInstance() {
        return new MainFragment();
    }

    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    Unbinder unbinder;
    MainBean mainBean;//首页数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout_ attributes from XML are not resolved
        // against a container; the fragment manager attaches the returned view.
        v = inflater.inflate(R.layout.fragment_main, null);
        // Binding must happen before the calls below, because their callbacks and handlers write
        // to the bound views; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, v);
        pref = MyPreference.getInstance(getActivity());
        loading = new BufferDialog(getActivity());
        // All of these calls are asynchronous, so their order here does not fix the order of their
        // results; for example, getMain and getActivitys can finish in either order.
        upDate();//版本更新
        startLocation();//百度地图定位
        getMain();//获取首页数据
        if (pref.getIsLog()) {
            logHuanXin();//登陆环信
        }
        getActivitys();//获取最新活动
        return v;
    }

    /**
     * 地图定位
     */
    public void startLocation() {
        loading.show();
        // The location service is built on the application context rather than the activity, and
        // it is stored in the field that onDestroyView later stops.
        locationService = new LocationService(getActivity().getApplicationContext());
        // The listener is registered and the default options are set before start, so the first
        // fix reaches mListener.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    /**
     * Assigned only in startLocation; onDestroyView dereferences it, which relies on startLocation
     * having run in onCreateView.
     */
    public LocationService locationService;
    /**
     * One-shot listener: after the first fix it unregisters itself and stops the service, so the
     * city is written once per startLocation call. onDestroyView does the same if no fix came.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            tvAddress.setText(bdLocation.getCity());
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    };

    /**
     * The update URL is Config.UPDATE followed by the installed version name, so the server
     * receives the current version with the check; exceptions are only printed and the screen
     * carries on.
     */
    public void upDate() {
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(getActivity())
                //更新地址
                .setUpdateUrl(Config.UPDATE + MyUtils.getVersionName(getActivity()))
                //异常处理
                .handleException(e -> e.printStackTrace())
                //设置网络请求
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .update();
    }

    /**
     * Null until getActivitys succeeds; the activity shortcut (position 5) treats null as "no
     * activity".
     */
    ActivityBean activityBean = null;

    /**
     * 获取最新活动
     */
    public void getActivitys() {
        // Posted with an empty "para" value and no loading dialog, so this request runs without
        // visible progress.
        OkHttpUtils.post(Config.GET_ACTIVITY, "para", "", new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                // Returns before runOnUiThread when the fragment is no longer attached, since
                // getActivity() would then be null.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        activityBean = gson.fromJson(object, ActivityBean.class);
                        // The popup needs is_open to equal "1" and the stored activity value to
                        // differ from the server's time. For example, with is_open "1", a stored
                        // value "T1" and a server time "T2", it shows; if the stored value is also
                        // "T2", nothing shows.
                        if (activityBean.getData().getIs_open().equals("1") && !pref.getActivity().equals(activityBean.getData().getTime())) {
                            new XPopup.Builder(getActivity())
                                    .asCustom(new ActivityPop(getActivity(), activityBean))
                                    .show();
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
     * 获取首页数据
     */
    public void getMain() {
        // Sends the user id plus two "0" arguments; the loading dialog is passed so the request
        // can drive it.
        OkHttpUtils.post(loading, Config.MAIN, "para", HttpSend.getMain(pref.getUserId(), "0", "0"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                // The views are unbound once the user has left the screen.
                if (banner == null) return;
                getActivity().runOnUiThread(() -> {
                    // Checked again inside the runnable because the views can be unbound between
                    // posting it and it running.
                    if (banner == null) return;
                    if (MyUtils.isSuccess(object)) {
                        mainBean = gson.fromJson(object, MainBean.class);
                        handBanner(mainBean.getData().getAd());
                        handItem(mainBean.getData().getNav());
                        handGoods(mainBean.getData().getRecommend_goods());
                        // Events are derived by MyUtils.getEvient from the whole bean rather than
                        // read from a single data field.
                        handEvent(MyUtils.getEvient(mainBean));
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 获取经销商检测
     */
    public void getShopStatus() {
        // Only reachable from shortcut 6 when logged in; the response's result code decides the
        // next screen.
        OkHttpUtils.post(loading, Config.SHOP_STATUS, "para", HttpSend.getShopStatus(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    // Result "0" opens the investment application, "1" and "2" only show a toast,
                    // and "3" shows a toast and reopens the application. Any other code does
                    // nothing.
                    if (MyUtils.getResult(object).equals("0")) {
                        Intent intent = new Intent(getActivity(), InvestmentActivity.class);
                        startActivity(intent);
                    } else if (MyUtils.getResult(object).equals("1")) {
                        ToastUtils.Toast(getActivity(), "申请中，请耐心等待");
                    } else if (MyUtils.getResult(object).equals("2")) {
                        ToastUtils.Toast(getActivity(), "申请已通过，请使用经销商版客户端登录");
                    } else if (MyUtils.getResult(object).equals("3")) {
                        ToastUtils.Toast(getActivity(), "申请未通过，请重新申请");
                        Intent intent = new Intent(getActivity(), InvestmentActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 获取营养师检测
     */
    public void getDietitianStatus() {
        // Same pattern as getShopStatus, but for dietitian status and routing to
        // ApplyDietitianActivity.
        OkHttpUtils.post(loading, Config.DIETITIAN_STATUS, "para", HttpSend.getDietitianStatus(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    // The codes map the same way as the dealer check: "0" and "3" open the
                    // application screen, while "1" and "2" only show a toast.
                    if (MyUtils.getResult(object).equals("0")) {
                        Intent intent = new Intent(getActivity(), ApplyDietitianActivity.class);
                        startActivity(intent);
                    } else if (MyUtils.getResult(object).equals("1")) {
                        ToastUtils.Toast(getActivity(), "申请中，请耐心等待");
                    } else if (MyUtils.getResult(object).equals("2")) {
                        ToastUtils.Toast(getActivity(), "申请已通过，请使用营养师版客户端登录");
                    } else if (MyUtils.getResult(object).equals("3")) {
                        ToastUtils.Toast(getActivity(), "申请未通过，请重新申请");
                        Intent intent = new Intent(getActivity(), ApplyDietitianActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 设置头部
     */
    public void handBanner(List<MainBean.DataBean.AdBean> list) {

        // The banner is sized to the full window width and one third of it in height, using
        // integer division; for example, a width of 1080 gives a height of 360.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = MyUtils.getWindowWith(getActivity());
        layoutParams.height = MyUtils.getWindowWith(getActivity()) / 3;
        banner.setLayoutParams(layoutParams);
        List<String> imageUrl = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each image URL is Config.DOMAN followed by the ad's ad_code, one URL per ad and in
            // list order.
            imageUrl.add(Config.DOMAN + list.get(i).getAd_code());
        }
        // Pages advance every 4000 ms.
        banner.setDelayTime(4000);

        // start() comes last so the images, loader and listener are set before the banner begins;
        // the click listener is empty, so tapping a banner does nothing.
        banner.setImages(imageUrl)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                    }
                }).start();
    }

    /**
     * 设置快捷入口
     */
    public void handItem(List<MainBean.DataBean.NavBean> list) {
        // Four columns; for example, 9 nav items fill rows of 4, 4 and 1.
        rvItem.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        MainItemAdapter adapter = new MainItemAdapter(R.layout.item_main_item, list, getActivity());

        // Clicks are routed by position, not by the nav item's content, so the server's nav order
        // must match this 0–8 mapping. Positions above 8 do nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == 0) {//公告
                startActivity(new Intent(getActivity(), NoticeActivity.class));
            } else if (position == 1) {//新闻
                Intent intent = new Intent(getActivity(), NewsActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);

            } else if (position == 2) {//签到
                // Positions 2, 3, 6 and 8 require login; a logged-out user is sent to LogActivity
                // instead.
                if (pref.getIsLog()) {
                    startActivity(new Intent(getActivity(), CheckInActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LogActivity.class));
                }

            } else if (position == 3) {//积分商城
                if (pref.getIsLog()) {
                    startActivity(new Intent(getActivity(), IntegralActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LogActivity.class));
                }
            } else if (position == 4) {//案例共享
                Intent intent = new Intent(getActivity(), NewsActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);

            } else if (position == 5) {//活动
                // Reads the activityBean cached by getActivitys, so this shows "暂无活动" if that
                // request has not succeeded yet or is_open is not "1".
                if (activityBean != null && activityBean.getData().getIs_open().equals("1")) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", activityBean.getData().getLink_url());
                    intent.putExtra("title", "活动详情");
                    startActivity(intent);

                } else {
                    ToastUtils.Toast(getActivity(), "暂无活动");
                }
            } else if (position == 6) {//经销商
                if (pref.getIsLog()) {
                    getShopStatus();
                } else {
                    startActivity(new Intent(getActivity(), LogActivity.class));
                }
            } else if (position == 7) {//线下门店
                startActivity(new Intent(getActivity(), UnderLineActivity.class));
            } else if (position == 8) {//营养师入驻
                if (pref.getIsLog()) {
                    getDietitianStatus();
                } else {
                    startActivity(new Intent(getActivity(), LogActivity.class));
                }
            }
        });
        // A child-click listener is registered but does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        rvItem.setAdapter(adapter);
    }

    /**
     * 设置最新事件
     */
    public void handEvent(List<MainBean.Event> list) {
        // Events are laid out two per row, with no click handling.
        rvEvent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        EventAdapter adapter = new EventAdapter(getActivity(), R.layout.item_event, list);
        rvEvent.setAdapter(adapter);
    }

    /**
     * 设置推荐商品
     */
    public void handGoods(List<MainBean.DataBean.RecommendGoodsBean> list) {
        rvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Nested scrolling is disabled, so this grid does not scroll by itself and scroll gestures
        // are passed to its parent.
        rvGoods.setNestedScrollingEnabled(false);
        GoodsAdapter adapter = new GoodsAdapter(R.layout.item_goods, list, getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodInfoActivity.class);
                // position indexes the same list passed to the adapter, captured from the method
                // argument; the goods id and TYPE_GOOD tell GoodInfoActivity what to show.
                intent.putExtra("id", list.get(position).getGoods_id());
                intent.putExtra("type", GoodInfoActivity.TYPE_GOOD);
                startActivity(intent);
            }
        });
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, which is what the banner null checks in getMain rely
        // on.
        unbinder.unbind();
        // If no fix arrived, the listener is still registered, so it is removed and the service
        // stopped here as well.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), GoodsSelectActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 此处调用了以自动打点
        StatService.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // 此处调用了以自动打点
        StatService.onPause(getActivity());
    }

    /**
     * 环信登陆
     */
    public void logHuanXin() {
        // Logs in to the chat client with the stored user id and password; success and progress
        // are ignored, and errors are only logged.
        EMClient.getInstance().login(pref.getUserId(), pref.getUserPwd(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Logger.d("==============" + message);
            }
        });
    }
}
