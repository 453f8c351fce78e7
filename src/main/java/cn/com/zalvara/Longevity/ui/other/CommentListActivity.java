/*
 * Shows a paged list of comments for the item whose id comes in the intent extra "id". initView
 * sets up a full-screen image viewer and the pull-to-refresh layout, then starts a refresh. The
 * refresh listener clears the shared list, resets pid to "0" and calls initData. Each successful
 * response stores the server's pid as the cursor for the next page, appends the parsed comments to
 * the list and rebuilds the adapter. isMore becomes true once a page is short, empty or not
 * successful; after that, pulling up only shows a toast and sends no request.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.GoodsEvaluateAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.GoodsInfoBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.CustomLoadingUIProvider2;
import cn.com.zalvara.Longevity.utils.GlideSimpleLoader;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.utils.Utils;
import cn.com.zalvara.Longevity.views.MessagePicturesLayout;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 所有评论页面
 */

public class CommentListActivity extends BaseActivity implements MessagePicturesLayout.Callback {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MaterialHeader mMaterialHeader;
    private String id;
    /**
     * Stays false, so the image viewer is always given the status bar height as its top offset.
     */
    boolean isTranslucentStatus = false;
    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;
    /**
     * While false, pulling up requests another page. It is set true when no more pages are
     * expected and reset to false by a refresh.
     */
    boolean isMore;
    /**
     * Paging cursor sent with each request. It starts at "0" and is replaced by the "pid" value of
     * each successful response.
     */
    String pid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        id = getIntent().getStringExtra("id");
        ButterKnife.bind(this);
        // initView's autoRefresh loads the first page.
        initView();
    }

    /**
     * Holds all comments loaded since the last refresh, and every page is appended to it. The
     * adapter is built on this same list, so clearing it empties the displayed data.
     */
    List<GoodsInfoBean.DataBean.CommentBean> list = new ArrayList<>();

    public void initView() {
        tvTitle.setText("评论");
        layDecoration = new DecorationLayout(this);
        // The viewer opens from thumbnail taps in onThumbPictureClick. layDecoration is both its
        // overlay view and its page-change listener.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
                    }
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                    }
                })
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider2()); //自定义loading图标，可以是帧动画什么的
        layDecoration.attachImageWatcher(iwHelper);

        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);//设置主题颜色
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止列表的操作
        refreshLayout.setEnableHeaderTranslationContent(false);//下拉时内容不随头部偏移
        // The cast works because a MaterialHeader was installed just above. The bezier wave
        // enabled at construction is switched off here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);
        // onRefresh does the first load, so the listeners registered below must be in place by the
        // time the refresh actually fires.
        refreshLayout.autoRefresh();//自动刷新

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!isMore) {
                    initData(pid);
                } else {
                    ToastUtils.Toast(CommentListActivity.this, "没有更多了");
                    // Closes the footer after 500 ms instead of leaving it spinning. No request is
                    // sent in this branch.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    }, 500);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared and the cursor reset before requesting, so a refresh
                // replaces the old items instead of appending to them.
                list.clear();
                isMore = false;
                pid = "0";
                initData(pid);
            }
        });

    }

    /**
     * The parameter hides the pid field and is sent as the cursor. The page size "20" must match
     * the short-page check in success.
     */
    public void initData(String pid) {
            OkHttpUtils.post(Config.COMMENT_LIST, "para", HttpSend.getCommentList(pref.getUserId(), id, pid, "20"), new OkHttpUtils.HttpCallBack() {
                @Override
                public void success(String response) {
                    // Both spinners are finished whichever action started this request. Parsing
                    // happens before switching to the UI thread.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    final JsonObject jsonObject = (JsonObject) parser.parse(response);
                    runOnUiThread(() -> {
                        if (MyUtils.isSuccess(jsonObject)) {
                            JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("pid");
                            CommentListActivity.this.pid = gson.fromJson(jsonPrimitive, String.class);
                            JsonArray data = jsonObject.getAsJsonArray("data");
                            if (data != null && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    GoodsInfoBean.DataBean.CommentBean commentBean = gson.fromJson(data.get(i), GoodsInfoBean.DataBean.CommentBean.class);
                                    list.add(commentBean);
                                }
                                // Builds a new layout manager and adapter over the whole
                                // accumulated list on every page.
                                initEvaluate(list);
                                // Example: a page of 20 leaves isMore false, so the next pull-up
                                // fetches again. A page of 13 sets it true, so the next pull-up
                                // only shows the toast.
                                if (data.size() < 20) {
                                    isMore = true;
                                }
                            } else {
                                isMore = true;
                                ToastUtils.Toast(CommentListActivity.this, "没有更多了");
                            }
                        } else {
                            isMore = true;
                            ToastUtils.Toast(CommentListActivity.this, "没有更多了");
                        }
                    });
                }

                @Override
                public void fild() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.Toast(CommentListActivity.this, "网络错误，请稍候再试");
                }
            });
    }

    public void initEvaluate(List<GoodsInfoBean.DataBean.CommentBean> commentBeans) {
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluate.setNestedScrollingEnabled(false);
        GoodsEvaluateAdapter goodsEvaluateAdapter = new GoodsEvaluateAdapter(R.layout.item_comment, commentBeans, this, this);
        rvEvaluate.setAdapter(goodsEvaluateAdapter);
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onThumbPictureClick(ImageView view, SparseArray<ImageView> imageViews, List<Uri> uris) {
        iwHelper.show(view, imageViews, uris);
    }
}
