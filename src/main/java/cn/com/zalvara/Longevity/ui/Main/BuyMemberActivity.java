/*
 * Shows a shop's membership levels and runs the purchase through WeChat or Alipay payment.
 * onCreate parses the shop from the "data" intent extra, fills the header and picture galleries,
 * requests the level list and registers a receiver for WeChat results. The buy button calls buy(),
 * which creates an order; once the user picks a payment type in a popup, getPayData() fetches
 * payment data and hands it to payWeiXin() or aliPay(). Both payment outcomes reach mHandler on
 * the main thread, which shows a toast and closes the activity. The level list, the selected index
 * and the order bean are shared fields read across these steps.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.MemberAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.AliPayBean;
import cn.com.zalvara.Longevity.javaBean.BuyLevelBean;
import cn.com.zalvara.Longevity.javaBean.MemberBean;
import cn.com.zalvara.Longevity.javaBean.PayResult;
import cn.com.zalvara.Longevity.javaBean.UnderLineBean;
import cn.com.zalvara.Longevity.javaBean.WXPayBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.DecorationLayout;
import cn.com.zalvara.Longevity.ui.other.LogActivity;
import cn.com.zalvara.Longevity.utils.CustomLoadingUIProvider2;
import cn.com.zalvara.Longevity.utils.GlideSimpleLoader;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.utils.Utils;
import cn.com.zalvara.Longevity.views.PopWindows.PayPop;
import cn.com.zalvara.Longevity.views.RoundImageView;
import cn.com.zalvara.Longevity.views.ShopPicturesLayout;

import com.alipay.sdk.app.PayTask;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

public class BuyMemberActivity extends BaseActivity implements ShopPicturesLayout.Callback {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.btn_buy)
    FancyButton btnBuy;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.l_show)
    ShopPicturesLayout lShow;
    @BindView(R.id.l_qua)
    ShopPicturesLayout lQua;
    /**
     * Shop parsed from the launching intent; its shop id goes into both the member-list and buy
     * requests, so it must be set before setView or getData run.
     */
    private UnderLineBean.DataBean bean;
    private static final int AL_PAY_FLAG = 1;
    private static final int WX_PAY_FLAG = 2;
    private MemberAdapter adapter;
    /**
     * Levels from the server; null until getData succeeds, and onViewClicked refuses to buy while
     * it is null or empty.
     */
    List<MemberBean.DataBean> beans;
    /**
     * Index into beans of the chosen level; 0 matches the first level that getData pre-checks, and
     * onSelect updates it on each tap.
     */
    public int indexs = 0;
    private IWXAPI api;
    private String app_id = "YOUR_WECHAT_APP_ID";
    /**
     * Order created by buy(); getPayData reads its id, so payment can only start after a
     * successful buy response.
     */
    BuyLevelBean payBean;
    /**
     * Payment type codes compared against the value PayPop passes to submit; 3 takes the WeChat
     * path, 4 the Alipay path.
     */
    private static final int PAY_TYPE_WEIXIN = 3;
    private static final int PAY_TYPE_ALI = 4;
    private DecorationLayout layDecoration;
    private ImageWatcherHelper iwHelper;
    /**
     * Stays false here, so the image viewer gets the full status bar height as its Y offset.
     */
    boolean isTranslucentStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_member);
        ButterKnife.bind(this);
        // setView must run before addFilter because setView creates the receiver that addFilter
        // registers.
        bean = gson.fromJson(parser.parse(getIntent().getStringExtra("data")), UnderLineBean.DataBean.class);
        setView();
        getData();
        addFilter();
    }

    public void setView() {
        // The API object is kept in a field so payWeiXin can later send its request through it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(app_id);
        receiver = new MyBroadCastReceiver();
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + bean.getShop_img(), ivHead, ImageUitl.optionPublic);
        tvTitle.setText(bean.getShop_name());
        tvContent.setText(bean.getShop_desc());
        layDecoration = new DecorationLayout(this);
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // 如果是透明状态栏，你需要给ImageWatcher标记 一个偏移值，以修正点击ImageView查看的启动动画的Y轴起点的不正确
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() { // 长按图片的回调
                    @Override
                    public void onPictureLongPress(ImageView v, Uri pictureUrl, int pos) {
                    }
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() { // 监听 ImageWatcher 的状态
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {
                    }
                })
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration) // 增加 页面变化通知给其他View
                .setLoadingUIProvider(new CustomLoadingUIProvider2());

        lShow.setCallback(this);
        List<Uri> list = new ArrayList<>();
        // A gallery is filled only when the server sent at least one path; each path is prefixed
        // with Config.DOMAN to form a full URI.
        if (bean.getShop_show() != null && bean.getShop_show().size() > 0) {
            for (int i = 0; i < bean.getShop_show().size(); i++) {
                list.add(Uri.parse(Config.DOMAN + bean.getShop_show().get(i)));
            }
            lShow.set(list, list);
        }
        lQua.setCallback(this);
        List<Uri> list1 = new ArrayList<>();
        if (bean.getShop_qualifications() != null && bean.getShop_qualifications().size() > 0) {
            for (int i = 0; i < bean.getShop_qualifications().size(); i++) {
                list1.add(Uri.parse(Config.DOMAN + bean.getShop_qualifications().get(i)));
            }
            lQua.set(list1, list1);
        }
    }

    public void getData() {
        // Posts the user and shop ids; the response is applied inside runOnUiThread because it
        // updates views.
        OkHttpUtils.post(loading, Config.GET_MEMBERS, "para", HttpSend.getMembers(pref.getUserId(), bean.getShop_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject object = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        MemberBean jsonBean = gson.fromJson(object, MemberBean.class);
                        beans = jsonBean.getData();
                        // The first level starts checked with its description shown, so pressing
                        // buy without tapping a level buys it (indexs is 0).
                        if (beans != null && beans.size() > 0) {
                            beans.get(0).setChecked(true);
                            tvDes.setText(beans.get(0).getDescribe());
                        }
                        // initView runs on any successful response, even when the list is empty.
                        initView();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void initView() {
        // Levels are laid out in three columns.
        rvMember.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MemberAdapter(this, R.layout.item_member, beans, new MemberAdapter.CallBack() {
            @Override
            public void onSelect(int index) {
                // Unchecks every level and checks only the tapped one so exactly one stays
                // selected, then redraws via setNewData; e.g. tapping index 2 leaves items 0 and 1
                // unchecked and sets indexs to 2.
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setChecked(false);
                }
                beans.get(index).setChecked(true);
                adapter.setNewData(beans);
                tvDes.setText(beans.get(index).getDescribe());
                indexs = index;
            }
        });
        rvMember.setAdapter(adapter);
    }

    public void buy() {
        // Creates an order for the level at indexs; callers must ensure beans is non-empty, as
        // onViewClicked does.
        OkHttpUtils.post(loading, Config.BUY_MEMBER, "para", HttpSend.buyMember(pref.getUserId(), bean.getShop_id(), beans.get(indexs).getLevel_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject object = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        payBean = gson.fromJson(object, BuyLevelBean.class);
                        // Only a level_state of "0" opens the payment-type popup; any other value
                        // shows a not-available toast and nothing is paid.
                        if (payBean.getData().getLevel_state().equals("0")) {
                            new XPopup.Builder(BuyMemberActivity.this).asCustom(new PayPop(BuyMemberActivity.this, new PayPop.PopCallBack() {
                                @Override
                                public void submit(int type) {
                                    getPayData(type);
                                }

                                @Override
                                public void cancle() {
                                    // Cancelling the payment popup closes the whole activity, not
                                    // just the popup.
                                    finish();
                                }
                            })).show();
                        } else {
                            ToastUtils.Toast(BuyMemberActivity.this, "暂不可购买");
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void getPayData(int type) {
        // The server gets "weixin" only for type 3; every other type is sent as "alipay".
        OkHttpUtils.post(loading, Config.BUY_LEVEL, "para", HttpSend.buyLevel(pref.getUserId(), payBean.getData().getId(), type == PAY_TYPE_WEIXIN ? "weixin" : "alipay"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject object = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        // The response is parsed into a different bean per path, chosen by the
                        // same type the user picked in PayPop.
                        if (type == PAY_TYPE_WEIXIN) {
                            //微信支付
                            WXPayBean wxPayBean = gson.fromJson(object, WXPayBean.class);
                            payWeiXin(wxPayBean.getData());
                        } else if (type == PAY_TYPE_ALI) {
                            //阿里支付
                            AliPayBean wxPayBean = gson.fromJson(object, AliPayBean.class);
                            aliPay(wxPayBean.getData().getJson());
                        }
                    } else {
                        // A failed payment-data request closes the screen after the toast.
                        ToastUtils.showToast(BuyMemberActivity.this, "订单数据获取失败，请稍候再试");
                        finish();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @Override
    public void onThumbPictureClick(ImageView i, SparseArray<ImageView> mThumbViewsByIndex, List<Uri> mDatas) {
        // Both picture layouts report thumbnail clicks here; the helper opens the full-screen
        // viewer starting from the clicked thumbnail and its neighbours.
        iwHelper.show(i, mThumbViewsByIndex, mDatas);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AL_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(BuyMemberActivity.this, "支付成功");
                    }
                    // Closes on every Alipay status, paid or not; only a matching status gets the
                    // success toast.
                    finish();
                    break;
                case 10:
                    // The receiver stores the int code in msg.obj as an Integer, so it is cast
                    // back here.
                    int code = (int) msg.obj;
                    if (code == 0) {
                        //0成功 -1错误 -2用户取消
                        ToastUtils.showToast(BuyMemberActivity.this, "支付成功");
                    } else if (code == -1) {
                        ToastUtils.Toast(BuyMemberActivity.this, "支付发生错误");
                    } else if (code == -2) {
                        ToastUtils.Toast(BuyMemberActivity.this, "您取消了支付");
                    }
                    // Codes other than 0, -1 and -2 also close the screen, with no toast.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    public void aliPay(String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 returns only when the Alipay flow finishes, so it runs on a separate
                // thread and hands its result map to mHandler instead of touching views.
                PayTask alipay = new PayTask(BuyMemberActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Logger.d("alipay" + result.toString());
                Message msg = new Message();
                msg.what = AL_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payWeiXin(WXPayBean.DataBean wxPayBean) {
        // Copies the prepay fields from the server response, including its sign, into the WeChat
        // request; the outcome arrives later as a PAY_WEIXIN broadcast, not from sendReq.
        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.getAppid();
        payReq.partnerId = wxPayBean.getPartnerid();
        payReq.prepayId = wxPayBean.getPrepayid();
        payReq.nonceStr = wxPayBean.getNoncestr();
        payReq.timeStamp = wxPayBean.getTimestamp();
        payReq.packageValue = wxPayBean.getPackageX();
        payReq.sign = wxPayBean.getSign();
        api.sendReq(payReq);
    }

    @OnClick({R.id.btn_top_left, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_buy:
                // Buy taps are ignored until the level list has at least one entry; a logged-out
                // user is sent to LogActivity instead of buying.
                if (beans != null && beans.size() > 0) {
                    if (pref.getIsLog()) {
                        buy();
                    } else {
                        startActivity(new Intent(this, LogActivity.class));
                    }
                }
                break;
        }
    }

    public void addFilter() {
        IntentFilter filter = new IntentFilter();
        // Listens only for the PAY_WEIXIN action, which carries WeChat results to this screen.
        filter.addAction("PAY_WEIXIN");
        registerReceiver(receiver, filter);
    }

    private MyBroadCastReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in addFilter during onCreate.
        unregisterReceiver(receiver);
    }

    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code extra defaults to 0, which the handler treats as success.
            if (intent.getAction().equals("PAY_WEIXIN")) {
                int code = intent.getIntExtra("code", 0);
                Message msg = new Message();
                // 10 is the case label mHandler uses for WeChat results.
                msg.what = 10;
                msg.obj = code;
                mHandler.sendMessage(msg);
            }
        }
    }
}
