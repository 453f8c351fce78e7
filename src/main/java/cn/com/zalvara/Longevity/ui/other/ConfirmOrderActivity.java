/*
 * Loads an order summary from the server, lets the user pick a delivery address and a coupon,
 * submits the order and then pays for it through Alipay or WeChat. onCreate reads either
 * single-goods extras or cart ids. initData fills orderBean, which setData renders and commitOrder
 * needs. commitOrder stores commitOrderBean, whose order id getPayData sends. Payment outcomes
 * reach mHandler either from the Alipay worker thread or from the PAY_WEIXIN broadcast caught by
 * MyBroadCastReceiver, and both paths toast, close the screen and broadcast CART_SELECT.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.SureOrderAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.AliPayBean;
import cn.com.zalvara.Longevity.javaBean.CommitOrderBean;
import cn.com.zalvara.Longevity.javaBean.PayResult;
import cn.com.zalvara.Longevity.javaBean.SureOrderBean;
import cn.com.zalvara.Longevity.javaBean.WXPayBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.Main.UnderLineActivity;
import cn.com.zalvara.Longevity.ui.me.AddressActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.PopWindows.CouponPop;
import cn.com.zalvara.Longevity.views.PopWindows.PayPop;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The order-confirmation screen. Its fields hold the request parameters from the intent plus the
 * server replies that later steps read.
 */
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * 支付宝
     */
    private static final int AL_PAY_FLAG = 1;
    /**
     * 微信
     */
    private static final int WX_PAY_FLAG = 2;

    /**
     * Payment codes handed back by PayPop to getPayData. Code 3 asks the server for WeChat data
     * and every other code asks for Alipay data, but only 3 and 4 are acted on when the reply
     * arrives.
     */
    private static final int PAY_TYPE_WEIXIN = 3;
    private static final int PAY_TYPE_ALI = 4;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_end_price)
    TextView tvEndPrice;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    @BindView(R.id.btn_bind)
    Button btnBind;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user)
    TextView tvUser;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;


    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * These default to empty strings, so the request parameters that do not apply to the chosen
     * path are sent as "" rather than null.
     */
    private String goodsId = "";
    private String goodsNum = "";
    private String itemId = "";
    private String cartIds = "";
    private String action = "";
    private String type;
    /**
     * Stays null until initData succeeds. The commit handler, the coupon handler and
     * onActivityResult check for null before reading it.
     */
    SureOrderBean.DataBean orderBean;
    CommitOrderBean commitOrderBean;

    private IWXAPI api;
    private String app_id = "YOUR_WX_APP_ID";

    /**
     * Created in initView and registered in addFilter, so initView has to run first or
     * registerReceiver would get null.
     */
    private MyBroadCastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // Only the exact value ORDER_TYPE_GOOD takes the single-goods path. Any other value reads
        // cart ids instead.
        type = getIntent().getStringExtra("ORDER_TYPE");
        if (type.equals("ORDER_TYPE_GOOD")){
            goodsId = getIntent().getStringExtra("ORDER_GOODS_ID");
            goodsNum = getIntent().getStringExtra("ORDER_GOODS_NUM");
            itemId = getIntent().getStringExtra("ORDER_ITEM_ID");
            action = getIntent().getStringExtra("ORDER_ACTION");
        }else {
            cartIds = getIntent().getStringExtra("ORDER_CARTS_ID");
        }
        initView();
        initData();
        addFilter();
    }

    public void initView() {
        receiver = new MyBroadCastReceiver();
        tvTitle.setText("确认订单");
        // The IWXAPI is registered once here and reused by payWeiXin for every request.
        api = WXAPIFactory.createWXAPI(this,null);
        api.registerApp(app_id);
        // Sizes btnBind to the width from MyUtils.getWindowWith and to half of it as height. For
        // example, a width of 1080 gives 1080 by 540.
        ViewGroup.LayoutParams layoutParams = btnBind.getLayoutParams();
        layoutParams.width = MyUtils.getWindowWith(ConfirmOrderActivity.this);
        layoutParams.height = MyUtils.getWindowWith(ConfirmOrderActivity.this)/2;
        btnBind.setLayoutParams(layoutParams);
    }

    public void initData() {
        // Fetches the order summary for either the cart ids or the goods id, number and item id.
        // Parsing happens in the callback, and the view updates are posted to the UI thread. On
        // failure nothing happens and orderBean stays null, so the commit and coupon taps do
        // nothing.
        OkHttpUtils.post(loading, Config.SERE_ORDER, "para", HttpSend.sureOrder(pref.getUserId(), cartIds, goodsId, goodsNum, itemId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject object = (JsonObject) parser.parse(result);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        orderBean = gson.fromJson(object.getAsJsonObject("data"), SureOrderBean.DataBean.class);
                        setData();
                    }
                });
            }

            @Override
            public void fild() {
            }
        });
    }

    public void commitOrder() {
        // Sends the address id and selected coupon held in orderBean, plus the trimmed note text.
        // Callers must ensure orderBean is loaded and has an address.
        OkHttpUtils.post(loading, Config.COMMIT_ORDER, "para", HttpSend.commitOrder(pref.getUserId(), orderBean.getAddress().getAddress_id(),
                 cartIds,  action,  goodsId, itemId,  goodsNum,  orderBean.getSelectedCoupon(), edContent.getText().toString().trim()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String result) {
                        JsonObject object = (JsonObject) parser.parse(result);
                        runOnUiThread(() -> {
                            if (MyUtils.isSuccess(object)) {
                                // The whole reply is mapped, not just its data node. getPayData
                                // later reads the order id through getData().
                                commitOrderBean = gson.fromJson(object,CommitOrderBean.class);
                                // Once the order exists, CART_NUM and CART_SELECT broadcasts go
                                // out so that any listening screens can refresh.
                                sendBroadcast(new Intent("CART_NUM"));
                                sendBroadcast(new Intent("CART_SELECT"));
                                // Shows the payment chooser. Choosing a method fetches pay data
                                // for it, and cancelling closes the screen without paying.
                                new XPopup.Builder(ConfirmOrderActivity.this)
                                        .asCustom(new PayPop(ConfirmOrderActivity.this, new PayPop.PopCallBack() {
                                            @Override
                                            public void submit(int code) {
                                                getPayData(code);
                                            }

                                            @Override
                                            public void cancle() {
                                                sendBroadcast(new Intent("CART_SELECT"));
                                                finish();
                                            }
                                        })).show();
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    public void getPayData(int type) {
        // The int parameter hides the String field type. Inside this method, type is the PayPop
        // code.
        OkHttpUtils.post(loading, Config.PAY_DATA, "para", HttpSend.payData(pref.getUserId(), commitOrderBean.getData().getOrder_id(), type == PAY_TYPE_WEIXIN?"weixin":"alipay"),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String result) {
                        JsonObject obj = (JsonObject) parser.parse(result);
                        runOnUiThread(() -> {
                            if (MyUtils.isSuccess(obj)) {
                                // Each payment type maps the same reply into its own bean before
                                // handing it to the SDK call.
                                if (type == PAY_TYPE_WEIXIN){
                                    WXPayBean bean = gson.fromJson(obj,WXPayBean.class);
                                    payWeiXin(bean.getData());
                                }else if (type == PAY_TYPE_ALI){
                                    AliPayBean bean = gson.fromJson(obj, AliPayBean.class);
                                    aliPay(bean.getData().getJson());
                                }
                            }else {
                                // A reply that is not a success closes the screen after the toast,
                                // so the user leaves with the order unpaid.
                                ToastUtils.showToast(ConfirmOrderActivity.this,"订单数据获取失败，请稍候再试");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * Created with the activity on the main thread, so messages run on the UI thread. It receives
     * AL_PAY_FLAG from aliPay's worker thread and what 10 from MyBroadCastReceiver.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AL_PAY_FLAG:
                    // PayResult wraps the map returned by payV2. Only its status string decides
                    // the toast shown.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(ConfirmOrderActivity.this,"支付成功");
                    } else {
                        ToastUtils.showToast(ConfirmOrderActivity.this,"支付错误");
                    }
                    // Success and failure both close the screen and broadcast CART_SELECT.
                    finish();
                    sendBroadcast(new Intent("CART_SELECT"));
                    break;
                case 10:
                    // WeChat result codes: 0 is success, -1 is an error and -2 is a user cancel.
                    // Any other value shows no toast but still closes the screen.
                    int code =(int) msg.obj;
                    if (code == 0){
                        ToastUtils.showToast(ConfirmOrderActivity.this,"支付成功");
                    }else if (code == -1){
                        ToastUtils.Toast(ConfirmOrderActivity.this,"支付发生错误");
                    }else if (code == -2){
                        ToastUtils.Toast(ConfirmOrderActivity.this,"您取消了支付");
                    }
                    finish();
                    sendBroadcast(new Intent("CART_SELECT"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result travels back
     * to the UI thread through mHandler.
     */
    public void aliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.d("alipay" + result.toString());
                // The message carries the raw result map, which the AL_PAY_FLAG case casts back to
                // Map<String, String>.
                Message msg = new Message();
                msg.what = AL_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed fields into a PayReq and hands it to WeChat through api. The
     * outcome arrives later as a PAY_WEIXIN broadcast, not as a return value.
     */
    public void payWeiXin(WXPayBean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.packageValue = bean.getPackageX();
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    /**
     * An empty address id means no saved address, so the select-address row shows instead of the
     * address details.
     */
    public void setData() {
        if (orderBean.getAddress().getAddress_id().equals("")) {
            llAddress.setVisibility(View.GONE);
            llSelectAddress.setVisibility(View.VISIBLE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            llSelectAddress.setVisibility(View.GONE);
            tvAddress.setText(orderBean.getAddress().getAddress());
            tvUser.setText(orderBean.getAddress().getConsignee() + "  " + orderBean.getAddress().getMobile());
        }
        // Counts only coupons whose status is "1". A null or empty list shows zero available.
        if (orderBean.getCoupon() != null && orderBean.getCoupon().size() > 0) {
            int canUseCoupon = 0;
            for (SureOrderBean.DataBean.CouponBean bean : orderBean.getCoupon()) {
                if (bean.getStatus().equals("1")) {
                    canUseCoupon = canUseCoupon + 1;
                }
            }
            tvCoupon.setText("可用" + canUseCoupon + "张");
        } else {
            tvCoupon.setText("可用0张");
        }
        // Prices arrive as strings and are parsed to double. The discount shown is total minus
        // final; for example, total "100" and final "80" give 20.
        tvPrice.setText("￥" + MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price())));
        tvEndPrice.setText("￥" + MyUtils.getDouble(Double.parseDouble(orderBean.getFinal_price())));
        tvCouponPrice.setText("￥"+MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price()) - Double.parseDouble(orderBean.getFinal_price())));
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        SureOrderAdapter adapter = new SureOrderAdapter(R.layout.item_sure_order, orderBean.getCartList());
        rvGoods.setAdapter(adapter);
    }

    @OnClick({R.id.btn_top_left, R.id.ll_address, R.id.ll_select_address, R.id.ll_coupon, R.id.btn_commit, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_bind:
                // Opens UnderLineActivity and closes this screen, dropping the current order.
                startActivity(new Intent(ConfirmOrderActivity.this, UnderLineActivity.class));
                finish();
                break;
            case R.id.btn_commit:
                // Taps made before the summary has loaded are ignored.
                if (orderBean == null) {
                    break;
                }
                if (orderBean.getAddress().getAddress_id().isEmpty()){
                    ToastUtils.Toast(this,"请选择收货地址");
                }else {
                    commitOrder();
                }
                break;
            case R.id.ll_address:
                // Both address rows open the same picker with request code 0. onActivityResult
                // does not check the request code.
                Intent intent1 = new Intent(this, AddressActivity.class);
                intent1.putExtra("ADDRESS_IN_TYPE","ADDRESS_IN_TYPE_ORDER");
                startActivityForResult(intent1, 0);
                break;
            case R.id.ll_select_address:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("ADDRESS_IN_TYPE","ADDRESS_IN_TYPE_ORDER");
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_coupon:
                // The coupon popup only opens when the loaded order has at least one coupon.
                if (orderBean != null && orderBean.getCoupon() != null && orderBean.getCoupon().size() > 0) {
                    new XPopup.Builder(ConfirmOrderActivity.this)
                            .asCustom(new CouponPop(ConfirmOrderActivity.this, orderBean.getCoupon(), new CouponPop.PopCallBack() {
                                @Override
                                public void submit(List<SureOrderBean.DataBean.CouponBean> list) {
                                    // The returned list replaces the stored one and the selection
                                    // is cleared before the scan. If several coupons are checked,
                                    // the last one in the list wins.
                                    orderBean.setCoupon(list);
                                    orderBean.setSelectedCoupon("");
                                    SureOrderBean.DataBean.CouponBean selectBean = null;
                                    for (SureOrderBean.DataBean.CouponBean bean : orderBean.getCoupon()) {
                                        if (bean.isChecked()) {
                                            orderBean.setSelectedCoupon(bean.getCoupon_id());
                                            selectBean = bean;
                                        }
                                    }
                                    if (selectBean != null) {
                                        tvCoupon.setText(selectBean.getName());
                                        // The shown discount adds the coupon to the server's own
                                        // difference, and the final price subtracts it. For
                                        // example, total 100, final 80 and coupon money 10 give a
                                        // discount of 30 and an end price of 70.
                                        tvCouponPrice.setText("￥"+MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price()) - Double.parseDouble(orderBean.getFinal_price())+Double.parseDouble(selectBean.getMoney())));
                                        tvEndPrice.setText("￥"+MyUtils.getDouble(Double.parseDouble(orderBean.getFinal_price())-Double.parseDouble(selectBean.getMoney())));
                                    } else {
                                        // With no coupon checked, the labels go back to the same
                                        // values setData computes. The end price is shown as the
                                        // raw final-price string, without going through
                                        // MyUtils.getDouble.
                                        int canUseCoupon = 0;
                                        for (SureOrderBean.DataBean.CouponBean bean : orderBean.getCoupon()) {
                                            if (bean.getStatus().equals("1")) {
                                                canUseCoupon = canUseCoupon + 1;
                                            }
                                        }
                                        tvCoupon.setText("可用" + canUseCoupon + "张");
                                        tvCouponPrice.setText("￥"+MyUtils.getDouble(Double.parseDouble(orderBean.getTotal_price()) - Double.parseDouble(orderBean.getFinal_price())));
                                        tvEndPrice.setText("￥"+orderBean.getFinal_price());
                                    }
                                }
                            })).show();
                }
                break;
        }
    }

    /**
     * Receives the address chosen in AddressActivity as a JSON string extra and replaces the
     * order's address with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address picked before the order data came has no order to go into.
        if (resultCode == AddressActivity.RESULT && orderBean != null) {
            // The address JSON is mapped into the same AddressBean type the summary uses, so
            // commitOrder reads its id the same way.
            SureOrderBean.DataBean.AddressBean bean = gson.fromJson((JsonObject) parser.parse(data.getStringExtra("address")), SureOrderBean.DataBean.AddressBean.class);
            orderBean.setAddress(bean);
            // Repeats the show/hide logic from setData, so a returned address with an empty id
            // brings back the select prompt.
            if (orderBean.getAddress().getAddress_id().equals("")) {
                llAddress.setVisibility(View.GONE);
                llSelectAddress.setVisibility(View.VISIBLE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                llSelectAddress.setVisibility(View.GONE);
                tvAddress.setText(orderBean.getAddress().getAddress());
                tvUser.setText(orderBean.getAddress().getConsignee() + "  " + orderBean.getAddress().getMobile());
            }
        }
    }

    /**
     * Turns the PAY_WEIXIN broadcast into a what 10 message for mHandler.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PAY_WEIXIN")){
                // A missing code extra reads as 0, which the handler's switch treats as success.
                int code = intent.getIntExtra("code",0);
                Message message = new Message();
                message.what =  10;
                message.obj = code;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Listens only for PAY_WEIXIN. The registration lasts from onCreate until onDestroy.
     */
    public void addFilter(){
        IntentFilter filter  = new IntentFilter();
        filter.addAction("PAY_WEIXIN");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in addFilter.
        unregisterReceiver(receiver);
    }
}
