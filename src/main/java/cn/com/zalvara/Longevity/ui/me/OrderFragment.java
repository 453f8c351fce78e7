/*
 * Shows the user's orders for one key in a pull-to-refresh list, and runs the actions on each
 * order: cancel, confirm, refund request and payment through WeChat or Alipay. Pages are fetched
 * with a cursor the server returns, kept in pid, and appended to the shared beans list that the
 * adapter displays. Each successful order action broadcasts REFRESH_ORDER, and the receiver
 * registered in onCreateView answers by clearing beans and reloading from the first page. Payment
 * results reach mHandler from an Alipay worker thread or from a PAY_WEIXIN broadcast, and they
 * trigger the same reload.
 */
package cn.com.zalvara.Longevity.ui.me;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.OrderAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.AliPayBean;
import cn.com.zalvara.Longevity.javaBean.OrderBean;
import cn.com.zalvara.Longevity.javaBean.PayResult;
import cn.com.zalvara.Longevity.javaBean.WXPayBean;
import cn.com.zalvara.Longevity.ui.other.LazyLoadFragment;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.BufferDialog;
import cn.com.zalvara.Longevity.views.PopWindows.PayPop;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The key passed to newInstance picks which orders the server returns. Each instance caches its
 * root view, so binding and receiver registration happen once per instance.
 */
public class OrderFragment extends LazyLoadFragment {


    private View rootView;
    private boolean isPrepared;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    Unbinder unbinder;

    private MyPreference pref = MyPreference.getInstance(getActivity());
    Gson gson = new Gson();
    JsonParser parser = new JsonParser();
    List<OrderBean.DataBean> beans = new ArrayList<>();
    OrderAdapter adapter;
    /**
     * Paging cursor sent with each list request. "0" asks for the first page, and each successful
     * response replaces it with the pid the server returns.
     */
    String pid="0";
    private String key;
    private MaterialHeader mMaterialHeader;
    private IWXAPI api;
    private String app_id = "YOUR_WECHAT_APP_ID";
    private BufferDialog loading;
    private MyBroadcastReceiver receiver;
    /**
     * Set by the first successful list response so that lazyLoad does not fetch again; later
     * reloads come only from refresh, load-more or the broadcast.
     */
    boolean mHasLoadedOnce;
    /**
     * Set once a response shows the list is exhausted: a page of fewer than 20 items, an empty
     * page or an unsuccessful reply. While it is true, load-more only shows a toast. Refresh and
     * REFRESH_ORDER reset it to false.
     */
    boolean isMore;


    public static OrderFragment newInstance(String key){
        OrderFragment fragment = new OrderFragment();
        fragment.key = key;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Returning the cached view when the fragment's view is recreated skips rebinding,
        // initView and a second receiver registration, so those run once per instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_order, null);
        unbinder = ButterKnife.bind(this, rootView);
        isPrepared = true;

        initView();

        lazyLoad();
        addFilter();
        return rootView;
    }

    public void initView() {
        // The WeChat API object is created and registered here because payWeiXin sends its
        // requests through it.
        api = WXAPIFactory.createWXAPI(getActivity(),null);
        api.registerApp(app_id);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds the same beans list that initData appends to. Its callbacks pass the
        // row position, and every action uses that position to look up the order id in beans.
        adapter = new OrderAdapter(getActivity(), R.layout.item_order, beans,new OrderAdapter.OrderCallBack() {
            @Override
            public void onCancle(int position) {
                cancleOrder(position);
            }

            @Override
            public void onSure(int position) {
                sureOrder(position);
            }

            @Override
            public void onPay(int position) {
                pay(position);
            }

            @Override
            public void onRefund(int position) {
                refundOrder(position);
            }
        });
        View view = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup)rvOrder.getParent(), false);
        adapter.addFooterView(view);
        rvOrder.setAdapter(adapter);
        receiver = new MyBroadcastReceiver();
        loading = new BufferDialog(getActivity());

        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        // The header set above is read back and its Bezier wave is turned off, which overrides the
        // true passed when it was created.
        mMaterialHeader=(MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);

        // Pulling up fetches the next page from the current pid unless the list is exhausted. In
        // that case no request will call finishLoadMore, so the footer is released after 500 ms
        // instead. For example, with pages of 20 and then 7 items, the 7-item page sets isMore and
        // the next pull shows the toast.
        refreshLayout.setOnLoadMoreListener(layout -> {
            if(!isMore){
                initData();
            }else{
                ToastUtils.Toast(getActivity(),"没有更多了");
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.finishLoadMore();
                    }
                },500);
            }
        });

        // Pulling down resets the list and the cursor before fetching, so the first page replaces
        // what is shown rather than extending it.
        refreshLayout.setOnRefreshListener(layout -> {
            beans.clear();
            isMore=false;
            pid="0";
            initData();
        });
    }

    public void initData() {
        // Requests up to 20 orders for this user and key, starting at pid. The "20" must match the
        // size check in the success handler that detects the last page.
        OkHttpUtils.post(loading, Config.ORDER_LIST, "para", HttpSend.orderList(pref.getUserId(), key,pid,"20"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                mHasLoadedOnce=true;
                // Both spinners are finished, whichever gesture started the request, before the
                // activity check, so they stop even when the response is dropped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                final JsonObject object = (JsonObject) parser.parse(json);
                // Once the fragment is detached there is no activity to run on, so the response is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        progress.showContent();
                        // The next cursor is read from the top-level pid before the body is mapped
                        // to OrderBean.
                        JsonPrimitive prim = object.getAsJsonPrimitive("pid");
                        pid = gson.fromJson(prim,String.class);
                        OrderBean bean = gson.fromJson(object, OrderBean.class);
                        if(bean.getData()!=null && bean.getData().size()>0){
                            for(int i=0;i<bean.getData().size();i++){
                                beans.add(bean.getData().get(i));
                            }
                            // setNewData gets the same beans list every time, so the adapter shows
                            // every page appended so far.
                            adapter.setNewData(beans);
                            if(bean.getData().size()<20){
                                isMore=true;
                            }
                        }else{
                            isMore=true;
                        }

                    }else{
                        // An unsuccessful reply ends paging and switches the layout to its empty
                        // state.
                        isMore=true;
                        progress.showEmpty(null,"暂无数据","");
                    }
                });
            }

            @Override
            public void fild() {
                // On a failed request the spinners stop and the adapter is refreshed with the rows
                // already loaded. pid and isMore keep their values, so the next pull asks for the
                // same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.setNewData(beans);
            }
        });
    }

    public void cancleOrder(int position) {
        // The position comes from the adapter callback and indexes beans directly, so beans must
        // still match the displayed rows. Nothing local changes on success; the REFRESH_ORDER
        // broadcast makes every registered order list, this one included, reload from the first
        // page.
        OkHttpUtils.post(loading, Config.CANCEL_ORDER, "para", HttpSend.cancelOrder(pref.getUserId(), beans.get(position).getOrder_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                final JsonObject object = (JsonObject) parser.parse(json);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        ToastUtils.Toast(getActivity(), "订单取消成功");
                        Intent intent = new Intent("REFRESH_ORDER");
                        getActivity().sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void refundOrder(int position) {
        // Sends the same parameters as a cancel, built by HttpSend.cancelOrder, to the refund
        // endpoint. Success is handled like the other order actions.
        OkHttpUtils.post(loading, Config.REFUND_ORDER, "para", HttpSend.cancelOrder(pref.getUserId(), beans.get(position).getOrder_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                final JsonObject object = (JsonObject) parser.parse(json);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        ToastUtils.Toast(getActivity(), "申请成功");
                        Intent intent = new Intent("REFRESH_ORDER");
                        getActivity().sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void sureOrder(int position) {
        // Confirms the order. As with cancel, the list updates only through the REFRESH_ORDER
        // broadcast.
        OkHttpUtils.post(loading, Config.SURE_ORDER, "para", HttpSend.surelOrder(pref.getUserId(), beans.get(position).getOrder_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                final JsonObject object = (JsonObject) parser.parse(json);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        ToastUtils.Toast(getActivity(), "确认成功");
                        Intent intent = new Intent("REFRESH_ORDER");
                        getActivity().sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * These are what codes for mHandler. AL_PAY_FLAG carries the Alipay result map; WeChat results
     * arrive from the receiver with what set to 10.
     */
    private static final int AL_PAY_FLAG = 1;
    private static final int WX_PAY_FLAG = 2;
    /**
     * These are PayPop's payType values.
     */
    private static final int PAY_TYPE_WEIXIN = 3;
    private static final int PAY_TYPE_ALI = 4;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AL_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only a resultStatus of "9000" shows the success toast. Any other status
                    // shows nothing, but the list is still refreshed so the order's state comes
                    // from the server.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(getActivity(), "支付成功");
                    }
                    Intent intent = new Intent("REFRESH_ORDER");
                    getActivity().sendBroadcast(intent);

                    break;

                // WeChat pay result code
                case 10:
                    // msg.obj is the int code from the PAY_WEIXIN broadcast. A code of 0 shows
                    // success, -1 an error and -2 a cancellation; other codes show no toast. The
                    // refresh broadcast follows in every case.
                    int WXmsg = (Integer) msg.obj;

                    if(WXmsg==0) {
                        ToastUtils.showToast(getActivity(), "支付成功");
                    }else if(WXmsg==-1) {
                        ToastUtils.Toast(getActivity(), "支付发生错误");
                    }else if(WXmsg==-2){
                        ToastUtils.Toast(getActivity(), "您取消了支付");
                    }
                    Intent intent2 = new Intent("REFRESH_ORDER");
                    getActivity().sendBroadcast(intent2);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    public void pay(int position) {
        // Opens the payment-method popup. On submit, its payType and the row position go to
        // getPayData; cancel does nothing.
        new XPopup.Builder(getActivity())
                .asCustom(new PayPop(getActivity(), new PayPop.PopCallBack() {
                    @Override
                    public void submit(int payType) {
                        getPayData(payType,position);
                    }

                    @Override
                    public void cancle() {

                    }
                }))
                .show();
    }

    public void getPayData(int index,int position){
        // A payType equal to PAY_TYPE_WEIXIN sends "weixin", and any other value sends "alipay".
        // The reply holds the parameters for the chosen method, which are passed on to payWeiXin
        // or aliPay.
        OkHttpUtils.post(loading, Config.PAY_DATA, "para", HttpSend.payData(pref.getUserId(), beans.get(position).getOrder_id(), index == PAY_TYPE_WEIXIN ? "weixin" : "alipay"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                final JsonObject object = (JsonObject) parser.parse(json);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        if (index == PAY_TYPE_WEIXIN) {
                            WXPayBean bean = gson.fromJson(object, WXPayBean.class);
                            payWeiXin(bean.getData());
                        } else if (index == PAY_TYPE_ALI) {
                            AliPayBean bean = gson.fromJson(object, AliPayBean.class);
                            aliPay(bean.getData().getJson());
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "订单数据获取失败，请稍候再试");
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void aliPay(String orderInfo) {
        final String mOrderInfo = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 returns its result as a map. The map is posted to mHandler under
                // AL_PAY_FLAG, so the toast and the refresh run on the handler's thread rather
                // than this worker thread.
                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                Logger.d("alipay" + result.toString());
                Message msg = new Message();
                msg.what = AL_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // payV2 blocks, so it must run off the main thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payWeiXin(WXPayBean.DataBean bean) {
        // Copies the server's fields into a PayReq unchanged and hands it to the WeChat API. No
        // outcome is returned here; message 10 is posted only by the receiver's PAY_WEIXIN branch.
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

    @Override
    protected void lazyLoad() {
        // Fetches only once the view is bound, the fragment is visible and nothing has loaded yet.
        // onCreateView calls this right after initView, so a tab created while hidden waits for a
        // later lazyLoad call made while it is visible.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void addFilter() {
        // Registers on the activity for two actions: REFRESH_ORDER, sent by order actions and
        // payment results, and PAY_WEIXIN, which carries a WeChat result code. onDestroy
        // unregisters the receiver.
        IntentFilter filter = new IntentFilter("REFRESH_ORDER");
        filter.addAction("PAY_WEIXIN");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Reloads the order list from the first page when an order changes.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than REFRESH_ORDER is handled as PAY_WEIXIN, because the filter
            // admits only those two.
            if (intent.getAction().equals("REFRESH_ORDER")) {
                beans.clear();
                isMore=false;
                pid="0";
                initData();
            } else if (isVisible) {
                // PAY_WEIXIN: the tab on screen started the payment and shows its result
                mHandler.obtainMessage(10, intent.getIntExtra("code", 0)).sendToTarget();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView matches the once-per-instance
        // registration: the cached root view keeps the same receiver across view recreation.
        getActivity().unregisterReceiver(receiver);
    }

}
