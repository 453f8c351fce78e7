/*
 * Shows the signed-in user's profile tab: order badges, points, level, nickname, avatar and a cart
 * switch, plus shortcuts to other screens and WeChat sharing. Data flows from initData's POST, is
 * parsed into meBean on the UI thread, and is then drawn by initView. The only other state is the
 * switch's setting, which setAddCart sends back to the server. meBean stays null until the first
 * successful load, so click handlers that read it check for null first. Broadcasts and returns
 * from the profile editor and the points screen trigger another load through initData.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.MeIndexBean;
import cn.com.zalvara.Longevity.ui.Main.IntegralActivity;
import cn.com.zalvara.Longevity.ui.other.WebActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.BufferDialog;
import cn.com.zalvara.Longevity.views.PopWindows.ShairPop;
import cn.com.zalvara.Longevity.views.RoundImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatService;

/**
 * Tab fragment whose views are bound by ButterKnife in onCreateView and released in onDestroyView;
 * the broadcast receiver registered in onCreateView is unregistered only in onDestroy.
 */
@SuppressLint("ValidFragment")
public class MeFragment extends Fragment {
    private View v;
    private MyPreference pref;
    private MyBroadcastReceiver receiver;
    /**
     * Created and registered with app_id in onCreateView, before any share can be sent from shair.
     */
    private IWXAPI api;//微信分享实例
    private String app_id = "YOUR_WECHAT_APP_ID";
    /**
     * Local share targets passed to shair; shair maps SHAIR_FRIEND to a chat session and any other
     * value to the timeline.
     */
    public static final int SHAIR_FRIEND = 0x00;//分享至微信
    public static final int SHAIR_CIRCLE = 0x01;//分享至朋友圈
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.msg_wait_pay)
    Button msgWaitPay;
    @BindView(R.id.msg_wait_send)
    Button msgWaitSend;
    @BindView(R.id.msg_wait_collect)
    Button msgWaitCollect;
    @BindView(R.id.msg_wait_evaluate)
    Button msgWaitEvaluate;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.ll_wait_send)
    LinearLayout llWaitSend;
    @BindView(R.id.ll_wait_collect)
    LinearLayout llWaitCollect;
    @BindView(R.id.ll_wait_evaluate)
    LinearLayout llWaitEvaluate;
    @BindView(R.id.ll_my_coupon)
    LinearLayout llMyCoupon;
    @BindView(R.id.ll_dietitian)
    LinearLayout llDietitian;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_archives)
    LinearLayout llArchives;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.ll_lv)
    LinearLayout llLv;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.switch_cart)
    SwitchButton switchCart;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Set by ButterKnife.bind and released in onDestroyView; bound views must not be touched
     * between those calls.
     */
    Unbinder unbinder;
    @BindView(R.id.msg_chat)
    Button msgChat;
    @BindView(R.id.ll_my_comment)
    LinearLayout llMyComment;
    private BufferDialog loading;
    /**
     * Last successfully loaded profile; null until initData first succeeds, so the click cases for
     * dietitian, bind and level check it before use.
     */
    MeIndexBean.DataBean meBean;
    /**
     * Shared by initData and setAddCart for parsing responses, and by the avatar click for
     * serialising meBean.
     */
    Gson gson = new Gson();
    JsonParser parser = new JsonParser();

    /**
     * Returns a new fragment on each call; nothing is cached.
     */
    public static MeFragment getInstance() {
        return new MeFragment();
    }

    /**
     * Inflates the layout and binds views before anything can draw into them. The profile is
     * fetched only when the stored preference says the user is logged in; otherwise the bound
     * views keep their layout values until an ME_SELECT broadcast or an activity result calls
     * initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_me, null);
        pref = MyPreference.getInstance(getActivity());
        receiver = new MyBroadcastReceiver();
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(app_id);
        unbinder = ButterKnife.bind(this, v);
        loading = new BufferDialog(getActivity());
        if (pref.getIsLog()) {
            initData();
        }

        filter();
        return v;
    }

    /**
     * Posts the stored user id to the profile endpoint; on success it stores the parsed data in
     * meBean and redraws through initView.
     */
    public void initData() {
        OkHttpUtils.post(Config.ME_INDEX, "para", HttpSend.getMeIndex(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String res) {
                // Parsing happens in the callback before the activity check, so even a response
                // that arrives after detachment is still parsed.
                JsonObject obj = (JsonObject) parser.parse(res);
                if (getActivity() == null) {
                    return;
                }
                // View updates must run on the main thread, so the rest is posted there.
                getActivity().runOnUiThread(() -> {
                    // A response that is not successful leaves the previous data and views
                    // unchanged; nor is a view shown once the tab's views are gone.
                    if (MyUtils.isSuccess(obj) && getView() != null) {
                        MeIndexBean bean = gson.fromJson(obj, MeIndexBean.class);
                        meBean = bean.getData();
                        initView();
                    }
                });

            }

            // A network failure is ignored: the previous data and views stay as they were.
            @Override
            public void fild() {

            }
        });


    }

    /**
     * Sends the cart switch state. The mapping is inverted: checked sends "0" and unchecked sends
     * "1", which matches initView treating on_off "0" as checked. For example, turning the switch
     * on sends "0".
     */
    public void setAddCart(boolean isb) {
        // Unlike initData, this request is given the loading dialog.
        OkHttpUtils.post(loading, Config.CAN_ADD_CART, "para", HttpSend.canAddCart(pref.getUserId(), isb ? "0" : "1"), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String res) {
                JsonObject obj = (JsonObject) parser.parse(res);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (!MyUtils.isSuccess(obj) && getView() != null) {
                        ToastUtils.Toast(getContext(), "设置失败");
                        // On a rejected response the switch is flipped back to its previous
                        // position so it keeps showing the server's state; network failures leave
                        // it where the user put it. Flipped back without its animation, it does not
                        // call the listener, which would send the setting again.
                        switchCart.setEnableEffect(false);
                        switchCart.setChecked(!isb);
                        switchCart.setEnableEffect(true);
                    }
                });


            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Needs meBean to be set and views to be bound; it is only reached from initData's success
     * path, which checks getView first.
     */
    public void initView() {
        // Each order badge follows the same rule: a count of "0" hides the badge, and any other
        // string is shown as given. For example, WAITPAY "3" shows a visible badge reading 3.
        if (meBean.getOrder_num().getWAITPAY().equals("0")) {
            msgWaitPay.setVisibility(View.GONE);
        } else {
            msgWaitPay.setVisibility(View.VISIBLE);
            msgWaitPay.setText(meBean.getOrder_num().getWAITPAY());
        }
        if (meBean.getOrder_num().getWAITSEND().equals("0")) {
            msgWaitSend.setVisibility(View.GONE);
        } else {
            msgWaitSend.setVisibility(View.VISIBLE);
            msgWaitSend.setText(meBean.getOrder_num().getWAITSEND());
        }
        if (meBean.getOrder_num().getWAITRECEIVE().equals("0")) {
            msgWaitCollect.setVisibility(View.GONE);
        } else {
            msgWaitCollect.setVisibility(View.VISIBLE);
            msgWaitCollect.setText(meBean.getOrder_num().getWAITRECEIVE());
        }
        if (meBean.getOrder_num().getWAITCCOMMENT().equals("0")) {
            msgWaitEvaluate.setVisibility(View.GONE);
        } else {
            msgWaitEvaluate.setVisibility(View.VISIBLE);
            msgWaitEvaluate.setText(meBean.getOrder_num().getWAITCCOMMENT());
        }
        // Points, level and nickname are shown as the server's strings, with no formatting.
        tvIntegral.setText(meBean.getPay_points());
        tvLv.setText(meBean.getLevel());
        tvName.setText(meBean.getNickname());
        // The switch position is set before the listener is attached on this call, so on the first
        // load, restoring the server state does not send the setting back.
        switchCart.setChecked(meBean.getOn_off().equals("0"));
        // Each toggle sends the new state at once; setAddCart restores the old position if the
        // server rejects it.
        switchCart.setOnCheckedChangeListener((view, isChecked) -> {
            setAddCart(isChecked);
        });
        // The avatar path from the server is relative and gets the configured domain prefixed.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + meBean.getHead_pic(), ivHead, ImageUitl.optionPublic);
        // The top block takes the full window width and a height of 114 dp converted to pixels,
        // plus the measured heights of the level row and the name. Its height therefore grows when
        // either of those views gets taller.
        ViewGroup.LayoutParams pl = llTop.getLayoutParams();
        pl.width = MyUtils.getWindowWith(getActivity());
        pl.height = MyUtils.dp2px(getActivity(), 114.0F) + MyUtils.getViewHeight(llLv) + MyUtils.getViewHeight(tvName);
        llTop.setLayoutParams(pl);
    }


    /**
     * One handler serves every shortcut; each case opens a screen or acts on meBean.
     */
    @OnClick({R.id.iv_head, R.id.ll_all, R.id.ll_wait_pay, R.id.ll_wait_send, R.id.ll_wait_collect, R.id.ll_wait_evaluate, R.id.ll_my_coupon, R.id.ll_dietitian, R.id.ll_collection, R.id.ll_archives, R.id.ll_feedback, R.id.ll_protocol, R.id.ll_set, R.id.ll_customer, R.id.ll_bind, R.id.ll_integral, R.id.ll_recommend, R.id.ll_lv, R.id.ll_my_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Passes the current profile as JSON to the editor. Request code 10 is the one
                // onActivityResult's check on the result code is paired with.
                Intent intent = new Intent(getActivity(), EditUserActivity.class);
                intent.putExtra("data", gson.toJson(meBean));
                startActivityForResult(intent, 10);
                break;
            case R.id.ll_all:
                // The "curent" extra picks the starting tab of the orders screen: 0 shows all
                // orders, then 1 to 4 follow the four badge states (pay, send, collect, evaluate).
                Intent mIntent = new Intent(getActivity(), OrderActivity.class);
                mIntent.putExtra("curent", 0);
                startActivity(mIntent);
                break;
            case R.id.ll_wait_pay:
                Intent tIntent = new Intent(getActivity(), OrderActivity.class);
                tIntent.putExtra("curent", 1);
                startActivity(tIntent);

                break;
            case R.id.ll_wait_send:
                Intent fIntent = new Intent(getActivity(), OrderActivity.class);
                fIntent.putExtra("curent", 2);
                startActivity(fIntent);
                break;
            case R.id.ll_wait_collect:
                Intent sIntent = new Intent(getActivity(), OrderActivity.class);
                sIntent.putExtra("curent", 3);
                startActivity(sIntent);
                break;
            case R.id.ll_wait_evaluate:
                Intent eIntent = new Intent(getActivity(), OrderActivity.class);
                eIntent.putExtra("curent", 4);
                startActivity(eIntent);
                break;
            case R.id.ll_my_coupon:
                //我的优惠券
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.ll_dietitian:
                //我的营养师
                if (meBean == null) {
                    break;
                }
                // A null teacher user id means no dietitian is bound, so a hint toast is shown
                // instead of opening chat.
                if (meBean.getTeacher().getUser_id() != null) {
                    Intent yIntent = new Intent(getActivity(), ChatActivity.class);
                    yIntent.putExtra("userId", meBean.getTeacher().getUser_id());
                    startActivity(yIntent);
                } else {
                    ToastUtils.Toast(getActivity(), "您当前未绑定营养师，请到营养师模块绑定");
                }
                break;
            case R.id.ll_collection:
                //我的收藏
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.ll_archives:
                //记录中心
                startActivity(new Intent(getActivity(), RecordsActivity.class));
                break;
            case R.id.ll_feedback:
                //意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.ll_protocol:
                //使用协议
                Intent pIntent = new Intent(getActivity(), WebActivity.class);
                pIntent.putExtra("url", Config.PROTOCOL);
                pIntent.putExtra("title", "使用协议");
                startActivity(pIntent);
                break;
            case R.id.ll_set:
                //系统设置
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            // Opens the dialer with the service number filled in; ACTION_DIAL only pre-fills the
            // number and does not place the call.
            case R.id.ll_customer:
                //拨打客服
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));   //打开拨号界面并填入客服号码
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_bind:
                if (meBean == null) {
                    break;
                }
                // Passes the user's shop code to the bind screen.
                Intent besIntent = new Intent(getActivity(), BindCodeActivity.class);
                besIntent.putExtra("code", meBean.getShopsn());
                startActivity(besIntent);
                break;
            case R.id.ll_recommend:
                // Shows the share popup; the popup reports the chosen target through submit.
                new XPopup.Builder(getActivity())
                        .asCustom(new ShairPop(getActivity(), new ShairPop.PopCallBack() {
                            @Override
                            public void submit(int id) {
                                // The popup's id is compared against ShairPop's own constant. Any
                                // id other than its circle value shares to a chat session.
                                if (id == ShairPop.SHAIR_CIRCLE) {
                                    // The logo is decoded, compressed to bytes for the thumbnail
                                    // and then recycled, since only the byte array is kept.
                                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.shair_logo);
                                    byte[] assist = ImageUitl.compressImage(thumb);
                                    if (thumb != null) {
                                        thumb.recycle();
                                    }
                                    shair(assist, SHAIR_CIRCLE);
                                } else {
                                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.shair_logo);
                                    byte[] assist = ImageUitl.compressImage(thumb);
                                    if (thumb != null) {
                                        thumb.recycle();
                                    }
                                    shair(assist, SHAIR_FRIEND);
                                }

                            }

                            @Override
                            public void cancel() {

                            }
                        }))
                        .show();
                break;
            case R.id.ll_integral:
                // Request code 11 makes onActivityResult reload the profile whatever the result
                // code, so changes made on the points screen show up here.
                startActivityForResult(new Intent(getActivity(), IntegralActivity.class), 11);
                break;
            case R.id.ll_lv:
                // Only level_state "1" opens the member centre; any other value makes the tap do
                // nothing, as does any tap before the data has loaded.
                if (meBean != null && meBean.getLevel_state().equals("1")) {
                    //会员中心
                    startActivity(new Intent(getActivity(), LvActivity.class));
                }
                break;
            case R.id.ll_my_comment:
                startActivity(new Intent(getActivity(), MyCommentActivity.class));
                break;
        }
    }

    /**
     * Builds a webpage share with the fixed title, description and share URL, plus the given
     * thumbnail bytes, and hands it to the WeChat API. It does not wait for a response.
     */
    public void shair(byte[] assist, int action) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = Config.SHAIR_URL;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "示例应用";
        msg.description = "专业营养技术指导·调节深度营养·保障生命健康·开启健康快乐生活";
        msg.thumbData = assist;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id, so separate
        // shares get different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = action == SHAIR_FRIEND ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the returned result code is 10, or when the request code is 11 whatever the
        // result; other returns leave the data as is.
        if (resultCode == 10) {
            initData();
        }else if(requestCode==11){
            initData();
        }

    }

    /**
     * Unbinding here releases the bound views; onDestroy still runs later to unregister the
     * receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Listens for ME_SELECT, which reloads the profile, and REF_MSG, which updates the chat badge.
     */
    public void filter() {
        IntentFilter filter = new IntentFilter("ME_SELECT");
        filter.addAction("REF_MSG");
        // Registered on the host activity, so onDestroy must unregister it on the same activity.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Pairs with the registration made in filter from onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Starts page statistics for the host activity; onPause ends them, so the two calls must stay
     * paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
    }

    /**
     * Runs on the main thread and acts on the fragment's state and views.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ME_SELECT reloads the profile, the same way as at startup.
            if (intent.getAction().equals("ME_SELECT")) {
                initData();
            } else if (intent.getAction().equals("REF_MSG")) {
                // A missing count extra defaults to 0, which hides the chat badge; any other count
                // is shown as its decimal text, for example 5 shows "5".
                int data = intent.getIntExtra("count", 0);
                if (data == 0) {
                    msgChat.setVisibility(View.GONE);
                } else {
                    msgChat.setVisibility(View.VISIBLE);
                    msgChat.setText(data + "");
                }
            }
        }
    }

}
