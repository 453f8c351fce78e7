/*
 * Shows one goods item fetched from the server by the "id" extra, and lets the user pick a spec,
 * add the item to the cart, buy it, collect it, play its video, open its comments, or hand it to a
 * chat. onCreate binds the views and reads the "id" and "type" extras. It then calls initView to
 * build the image viewer and choose a button bar, and initData to post the request whose success
 * callback fills the texts, banner and two lists. The parsed goodsInfoBean is shared state: the
 * click handlers and playVideo read it, and the spec popup replaces it. isPlay and isPause track
 * the inline video and steer the lifecycle overrides.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.GoodsEvaluateAdapter;
import cn.com.zalvara.Longevity.adapter.GoodsInfoImgAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.CollectBean;
import cn.com.zalvara.Longevity.javaBean.GoodsInfoBean;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.Main.CartActivity;
import cn.com.zalvara.Longevity.ui.me.ChatActivity;
import cn.com.zalvara.Longevity.utils.CustomLoadingUIProvider2;
import cn.com.zalvara.Longevity.utils.GlideImageLoader;
import cn.com.zalvara.Longevity.utils.GlideSimpleLoader;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.utils.Utils;
import cn.com.zalvara.Longevity.views.LandLayoutVideo;
import cn.com.zalvara.Longevity.views.MessagePicturesLayout;
import cn.com.zalvara.Longevity.views.PopWindows.SpecPop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Implements MessagePicturesLayout.Callback so that thumbnails tapped in the comment list open in
 * the same full-screen image viewer as the banner.
 */
public class GoodInfoActivity extends BaseActivity implements MessagePicturesLayout.Callback{

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_store_count)
    TextView tvStoreCount;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.btn_add_cart)
    FancyButton btnAddCart;
    @BindView(R.id.btn_buy)
    FancyButton btnBuy;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.btn_video)
    Button btnVideo;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.btn_cart)
    FancyButton btnCart;
    @BindView(R.id.btn_collection)
    FancyButton btnCollection;
    @BindView(R.id.btn_send)
    FancyButton btnSend;
    @BindView(R.id.ll_comment_list)
    LinearLayout llCommentList;
    @BindView(R.id.ll_sepc)
    LinearLayout llSepc;
    /**
     * One viewer instance serves both banner clicks and comment thumbnail clicks; it also gets the
     * first chance at the back key.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * Decoration view that sits beside the viewer and also listens to its page changes.
     */
    private DecorationLayout layDecoration;
    /**
     * Kept false, so the viewer is given the real status bar height as its top offset.
     */
    boolean isTranslucentStatus = false;
    /**
     * Null until the goods request succeeds; the spec popup's submit swaps in the instance it
     * returns.
     */
    GoodsInfoBean goodsInfoBean;
    /**
     * Set by playVideo and cleared by the player's back button; onResume, onDestroy and
     * onConfigurationChanged act on the player only while it is true.
     */
    private boolean isPlay;
    /**
     * True after onPause or the player's back button, false after a resume; rotation switches to
     * full screen only while it is false.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;
    /**
     * Goods id from the launching intent, reused for the detail request, the collect toggle and
     * the comment list screen.
     */
    private String id;
    public static final int TYPE_GOOD = 0;
    public static final int TYPE_CHAT = 1;
    /**
     * TYPE_GOOD shows the shop bar; any other value, such as TYPE_CHAT, shows the chat bar and
     * hides the top-right chat button.
     */
    int type = TYPE_GOOD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        ButterKnife.bind(this);
        // A missing "id" extra yields null, which is passed on to the request unchanged.
        id = getIntent().getStringExtra("id");
        // Callers that do not pass "type" get the normal shop layout.
        type = getIntent().getIntExtra("type",TYPE_GOOD);
        // initView runs before initData so that iwHelper exists before the banner built in the
        // success callback can be tapped.
        initView();
        initData();
    }

    public void initView(){
        // The decoration view is built first because the viewer builder takes it both as a sibling
        // view and as a page change listener.
        layDecoration = new DecorationLayout(this);
        //初始化
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // 如果是透明状态栏，你需要给ImageWatcher标记 。
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener((imageView, uri, position) -> {

                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float animatedValue, int actionEvent) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionEvent) {
                    }
                }) // 監聽imageWatcher的顯示/隱藏
                .setOtherView(layDecoration) // 添加与ImageWatcher同级的其他View 。
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider2());

        // Links the decoration back to the finished helper, so each side holds a reference to the
        // other.
        layDecoration.attachImageWatcher(iwHelper); // 绑定它。

        // Only the exact TYPE_GOOD value gets the shop bar; every other int takes the else branch.
        if (type == TYPE_GOOD){
            llGood.setVisibility(View.VISIBLE);
            llChat.setVisibility(View.GONE);
        }
        else{
            llGood.setVisibility(View.GONE);
            llChat.setVisibility(View.VISIBLE);
        }

    }

    public void initData(){
        // Posts the user id and goods id under the "para" key; the loading object is handed to the
        // HTTP helper with each request.
        OkHttpUtils.post(loading, Config.GOODS_INFO, "para", HttpSend.getGoodsInfo(pref.getUserId(), id),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String response) {
                        // The reply is parsed once and used both for the bean mapping and for the
                        // success check below.
                        JsonObject jsonObject = (JsonObject) parser.parse(response);
                        goodsInfoBean = gson.fromJson(jsonObject, GoodsInfoBean.class);
                        // All view updates are wrapped in runOnUiThread, so views are touched on
                        // the main thread whichever thread calls success.
                        runOnUiThread(() -> {
                            // A goods the server no longer has comes back as a failure, without data.
                            if (!MyUtils.isSuccess(jsonObject)) {
                                ToastUtils.Toast(GoodInfoActivity.this, gson.fromJson(jsonObject, MsgBean.class).getMsg());
                                finish();
                                return;
                            }
                            // The play button appears only when the video path is non-empty.
                            btnVideo.setVisibility(goodsInfoBean.getData().getVideo().equals("")?View.GONE:View.VISIBLE);
                            // The comment section is hidden when the comment list is empty.
                            llComment.setVisibility(goodsInfoBean.getData().getComment().size()==0?View.GONE:View.VISIBLE);
                            // The label starts at a quantity of one, matching the chooesCount set
                            // below; a key name "Red" gives "Red1个".
                            tvSpec.setText(goodsInfoBean.getData().getCheck_spec().getKey_name()+"1个");
                            tvName.setText(goodsInfoBean.getData().getGoods_name());
                            tvCount.setText("销量 : "+goodsInfoBean.getData().getSales_sum());
                            tvStoreCount.setText("库存 : "+goodsInfoBean.getData().getStore_count());

                            // The checked spec's price wins unless it is empty; for example, with
                            // spec price "" and shop price "25.00" the label reads "￥25.00". The
                            // chat message, send broadcast and spec popup repeat the same rule.
                            tvPrice.setText("￥"+(goodsInfoBean.getData().getCheck_spec().getPrice().equals("")?goodsInfoBean.getData().getShop_price():goodsInfoBean.getData().getCheck_spec().getPrice()));
                            // Quantity is stored as the string "1"; addCart and the buy intent
                            // send this value as is.
                            goodsInfoBean.getData().setChooesCount("1");
                            // A goods_collect value of "0" means not collected; any other value
                            // shows the collected text and icon.
                            btnCollection.setText(goodsInfoBean.getData().getGoods_collect().equals("0")?"收藏":"已收藏");
                            btnCollection.setIconResource(goodsInfoBean.getData().getGoods_collect().equals("0")?R.mipmap.wosheng_productdetails_icon_collection:R.mipmap.wosheng_collected);
                            // The top-right button opens a chat with the goods' teacher, so it is
                            // hidden on chat-type screens and whenever the teacher has no user_id.
                            if (type == TYPE_CHAT){
                                btnTopRight.setVisibility(View.GONE);
                            }else{
                                btnTopRight.setVisibility(goodsInfoBean.getData().getTeacher().getUser_id()==null?View.GONE:View.VISIBLE);
                            }
                            // Banner, comments and content images are built only after a
                            // successful reply, because each needs lists from the bean.
                            handBanner(goodsInfoBean.getData().getTop_images());
                            initEvaluate(goodsInfoBean.getData().getComment());
                            initGoodIng(goodsInfoBean.getData().getContent_images());
                        });
                    }

                    @Override
                    public void fild() {
                        // Without the goods the screen's buttons have nothing to act on.
                        ToastUtils.Toast(GoodInfoActivity.this, "商品数据获取失败，请稍候再试");
                        // Closes the screen on a transport failure, just as the success path does
                        // when the server reports a failure.
                        finish();
                    }
                });
    }

    /**
     * Sends the user, goods id, checked spec item_id and chosen quantity. Only a result of "0"
     * produces a toast and a system-wide "CART_NUM" broadcast; other results and failures stay
     * silent.
     */
    public void addCart(){
        OkHttpUtils.post(loading, Config.ADD_CART, "para", HttpSend.addCart(pref.getUserId(),
                goodsInfoBean.getData().getGoods_id(),
                goodsInfoBean.getData().getCheck_spec().getItem_id(),
                goodsInfoBean.getData().getChooesCount()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String response) {
                        JsonObject jsonObject = (JsonObject) parser.parse(response);
                        String result = MyUtils.getResult(jsonObject);
                        runOnUiThread(()->{
                            if (result.equals("0")){
                                ToastUtils.Toast(GoodInfoActivity.this,"添加购物车成功");
                                Intent intent = new Intent("CART_NUM");
                                // Uses the context's sendBroadcast, not LocalBroadcastManager, so
                                // "CART_NUM" receivers must be registered with the system.
                                sendBroadcast(intent);
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * The server toggles the collect state. The button is then redrawn from the goods_collect
     * value it returns, not flipped locally, so the label follows the server's state.
     */
    public void collection(String id){
        OkHttpUtils.post(loading, Config.COLLECTION, "para", HttpSend.collection(pref.getUserId(),id),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String response) {
                        JsonObject jsonObject = (JsonObject) parser.parse(response);
                        runOnUiThread(()->{
                            CollectBean collectBean = gson.fromJson(jsonObject, CollectBean.class);
                            if (collectBean.getResult().equals("0")){
                                btnCollection.setText(collectBean.getData().getGoods_collect().equals("0")?"收藏":"已收藏");
                                btnCollection.setIconResource(collectBean.getData().getGoods_collect().equals("0")?R.mipmap.wosheng_productdetails_icon_collection:R.mipmap.wosheng_collected);
                                // A returned "0" means the item is no longer collected, so the
                                // toast reports a removal.
                                ToastUtils.Toast(GoodInfoActivity.this,collectBean.getData().getGoods_collect().equals("0")?"取消收藏成功":"收藏成功");
                            }

                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * Sizes the banner as a square whose side is the window width, then prefixes each relative
     * image path with Config.DOMAN.
     */
    public void handBanner(List<String> list){
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = MyUtils.getWindowWith(this);
        params.height = MyUtils.getWindowWith(this);
        banner.setLayoutParams(params);
        List<String> images = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        // Two parallel lists are built in the same order, strings for banner loading and Uris for
        // the viewer, so a tapped banner position also indexes the matching Uri.
        for (String image : list) {
            images.add(Config.DOMAN + image);
            uris.add(Uri.parse(Config.DOMAN + image));
        }
        // Each page stays for 4000 ms before the banner advances.
        banner.setDelayTime(4000);
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Opens the viewer on the tapped image and hands it all banner image
                        // views, so it can animate from the tapped thumbnail.
                        iwHelper.show(banner.getImageViews().get(position), banner.getImageViews(), uris);
                    }
                })
                .start();
    }

    /**
     * Fills the comment list with a vertical layout; the activity is passed to the adapter both as
     * context and as the thumbnail click callback.
     */
    public void initEvaluate(List<GoodsInfoBean.DataBean.CommentBean> list){
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off so that the list moves with the surrounding page
        // scroll.
        rvEvaluate.setNestedScrollingEnabled(false);
        GoodsEvaluateAdapter adapter = new GoodsEvaluateAdapter(R.layout.item_comment,list,this,this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        rvEvaluate.setAdapter(adapter);
    }

    /**
     * Shows the long detail images in a vertical list, set up the same way as the comment list.
     */
    final void initGoodIng(List<GoodsInfoBean.DataBean.ContentImagesBean> list){
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvInfo.setNestedScrollingEnabled(false);
        GoodsInfoImgAdapter adapter = new GoodsInfoImgAdapter(R.layout.item_goods_img,list,this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        rvInfo.setAdapter(adapter);
    }

    @Override
    public void onThumbPictureClick(ImageView thumbPic, SparseArray<ImageView> mThumbViewsByIndex, List<Uri> mDatas) {
        // Called by comment picture layouts; it reuses the shared viewer with their thumbnail map
        // and Uris.
        iwHelper.show(thumbPic, mThumbViewsByIndex, mDatas);
    }

    @Override
    public void onBackPressed() {
        // The viewer closes an open picture first, so the back key dismisses the picture before it
        // leaves the page.
        if (iwHelper.handleBackPressed()) {
            return;
        }

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // When the player is in its full-window mode, the back key only leaves that mode.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses the player on every pause, even if no video was started.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        if (isPlay) {
            // Resumes only a video that was started and not closed; the player's back button
            // clears isPlay, so a closed video stays paused.
            detailPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay)
            detailPlayer.getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * One handler serves all ten clickable views. Cart, buy, cart screen, collect and send are
     * allowed only when logged in; otherwise they open LogActivity.
     */
    @OnClick({R.id.btn_video, R.id.ll_comment_list, R.id.btn_add_cart, R.id.btn_buy, R.id.btn_cart, R.id.btn_collection, R.id.btn_send, R.id.btn_top_right, R.id.btn_top_left, R.id.ll_sepc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                // Sends a goods card to the teacher as a text message "[商品信息]" through the
                // Hyphenate client. The card's fields travel as message attributes, with "type"
                // set to "goods". After sending, ChatActivity opens for the same user id.
                EMMessage message = EMMessage.createTxtSendMessage("[商品信息]", goodsInfoBean.getData().getTeacher().getUser_id());
                message.setAttribute("nickname",pref.getNickName());
                // The head image path is stored relative, so it is prefixed with the domain before
                // sending.
                message.setAttribute("headimg", Config.DOMAN+ pref.getHeadImg());
                message.setAttribute("goodsname", goodsInfoBean.getData().getGoods_name());
                message.setAttribute("spec", goodsInfoBean.getData().getCheck_spec().getKey_name());
                message.setAttribute("original_img", goodsInfoBean.getData().getOriginal_img());
                message.setAttribute("price", "￥"+(goodsInfoBean.getData().getCheck_spec().getPrice().equals("")?goodsInfoBean.getData().getShop_price():goodsInfoBean.getData().getCheck_spec().getPrice()));
                message.setAttribute("type","goods");
                message.setAttribute("goods_id", goodsInfoBean.getData().getGoods_id());
                EMClient.getInstance().chatManager().sendMessage(message);

                Intent intent1 = new Intent(GoodInfoActivity.this,ChatActivity.class);
                intent1.putExtra("userId", goodsInfoBean.getData().getTeacher().getUser_id());
                startActivity(intent1);
                break;
            case R.id.btn_add_cart:
                if (pref.getIsLog())
                    addCart();
                else
                    startActivity(new Intent(this,LogActivity.class));
                break;
            case R.id.btn_buy:
                if (pref.getIsLog()){
                    // The order screen receives the goods id, quantity and checked spec item_id,
                    // with "buy_now" as the action.
                    Intent intent = new Intent(GoodInfoActivity.this,ConfirmOrderActivity.class);
                    intent.putExtra("ORDER_TYPE","ORDER_TYPE_GOOD");
                    intent.putExtra("ORDER_GOODS_ID",goodsInfoBean.getData().getGoods_id());
                    intent.putExtra("ORDER_GOODS_NUM",goodsInfoBean.getData().getChooesCount());
                    intent.putExtra("ORDER_ITEM_ID",goodsInfoBean.getData().getCheck_spec().getItem_id());
                    intent.putExtra("ORDER_ACTION","buy_now");
                    startActivity(intent);
                }
                else
                    startActivity(new Intent(this,LogActivity.class));
                break;
            case R.id.btn_cart:
                if (pref.getIsLog())
                    startActivity(new Intent(GoodInfoActivity.this,CartActivity.class));
                else
                    startActivity(new Intent(this,LogActivity.class));

                break;
            case R.id.btn_collection:
                if (pref.getIsLog())
                    collection(id);
                else
                    startActivity(new Intent(this,LogActivity.class));
                break;
            case R.id.btn_send:
                if (pref.getIsLog()){
                    // A local "SEND_MSG" broadcast carries the same card fields as the chat
                    // message. This screen then finishes, so the chat that receives it is shown
                    // again.
                    Intent intent11 = new Intent("SEND_MSG");
                    intent11.putExtra("goodsname", goodsInfoBean.getData().getGoods_name());
                    intent11.putExtra("spec", goodsInfoBean.getData().getCheck_spec().getKey_name());
                    intent11.putExtra("original_img", goodsInfoBean.getData().getOriginal_img());
                    intent11.putExtra("price", "￥"+(goodsInfoBean.getData().getCheck_spec().getPrice().equals("")?goodsInfoBean.getData().getShop_price():goodsInfoBean.getData().getCheck_spec().getPrice()));
                    intent11.putExtra("goods_id", goodsInfoBean.getData().getGoods_id());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent11);
                    finish();
                }
                else
                    startActivity(new Intent(this,LogActivity.class));
                break;
            case R.id.btn_video:
                // The same non-empty check as the button's visibility, so an empty video path does
                // nothing.
                if (!goodsInfoBean.getData().getVideo().equals("")){
                    detailPlayer.setVisibility(View.VISIBLE);
                    playVideo();
                }
                break;
            case R.id.ll_sepc:
                // SpecPop edits a goods bean. On submit, the returned bean replaces the field, so
                // later cart, buy and chat actions use the new spec and quantity.
                new XPopup.Builder(this).asCustom(new SpecPop(this,goodsInfoBean, new SpecPop.PopCallBack() {
                    @Override
                    public void submit(GoodsInfoBean info) {
                        goodsInfoBean = info;
                        tvPrice.setText("￥"+(goodsInfoBean.getData().getCheck_spec().getPrice().equals("")?goodsInfoBean.getData().getShop_price():goodsInfoBean.getData().getCheck_spec().getPrice()));
                        // After a choice, the label also shows the count with two spaces, for
                        // example "Red  2个".
                        tvSpec.setText(goodsInfoBean.getData().getCheck_spec().getKey_name()+"  "+goodsInfoBean.getData().getChooesCount()+"个");
                    }

                    @Override
                    public void cancel() {

                    }
                })).show();
                break;
            case R.id.ll_comment_list:
                Intent intent2 = new Intent(GoodInfoActivity.this,CommentListActivity.class);
                // The comment list screen gets the same goods id under "id".
                intent2.putExtra("id",id);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Hides the play and top buttons so the player's own title and back button replace them, then
     * sizes the player as a square the width of the window.
     */
    private void playVideo() {
        isPlay = true;
        btnVideo.setVisibility(View.GONE);
        btnTopLeft.setVisibility(View.GONE);
        btnTopRight.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = detailPlayer.getLayoutParams();
        params.width = MyUtils.getWindowWith(this);
        params.height = MyUtils.getWindowWith(this);
        detailPlayer.setLayoutParams(params);
        // The video path is relative, so the domain is prefixed, and the goods name serves as the
        // player title.
        detailPlayer.setUp(Config.DOMAN + goodsInfoBean.getData().getVideo(), true, goodsInfoBean.getData().getGoods_name());

        // A fixed local picture is used as the video thumbnail, not a frame from the video.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.wosheng_sing_bg);
        detailPlayer.setThumbImageView(imageView);

        //增加title
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        //隐藏全屏按键
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        detailPlayer.setIsTouchWiget(true);
        // Back in the player pauses and hides it without releasing it. Clearing isPlay keeps
        // onResume from restarting it, and the top-right button comes back under the same rule as
        // after loading.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPlayer.getCurrentPlayer().onVideoPause();
                isPause = true;
                isPlay = false;
                detailPlayer.setVisibility(View.GONE);
                btnTopLeft.setVisibility(View.VISIBLE);
                btnTopRight.setVisibility(type == TYPE_CHAT || goodsInfoBean.getData().getTeacher().getUser_id()==null ? View.GONE : View.VISIBLE);
                btnVideo.setVisibility(View.VISIBLE);
            }
        });
        // Playback starts only after the URL, thumbnail and controls are set.
        detailPlayer.startPlayLogic();
    }
}
