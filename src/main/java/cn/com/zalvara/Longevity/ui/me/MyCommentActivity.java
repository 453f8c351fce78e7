/*
 * Shows the signed-in user's own comments as a paged list with pull-to-refresh, load-more, and
 * full-screen viewing of attached pictures. A refresh clears the shared list and resets the cursor
 * to "0". initData then posts the user id, the cursor and a page size of 20. Each successful reply
 * replaces the cursor with the server's "pid" and appends its rows. Thumbnail taps come back
 * through the MessagePicturesLayout.Callback and open the ImageWatcher helper built in initView.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.MyCommentAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MyCommentBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.DecorationLayout;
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
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class MyCommentActivity extends BaseActivity implements MessagePicturesLayout.Callback {

  @BindView(R.id.btn_top_left) FancyButton btnTopLeft;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.rv_evaluate) RecyclerView rvEvaluate;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  private DecorationLayout layDecoration;

  private MaterialHeader mMaterialHeader;
  //是否沉浸状态栏
  boolean isTranslucentStatus = false;
  /**
   * Built in initView before any data arrives; onThumbPictureClick relies on it being set.
   */
  private ImageWatcherHelper iwHelper;
  /**
   * Paging cursor sent with each request: "0" asks for the first page, and every successful reply
   * overwrites it with that reply's "pid".
   */
  String pid = "0";
  /**
   * One list shared with the adapter; rows are appended page by page and removed only by a
   * pull-to-refresh.
   */
  List<MyCommentBean.DataBean> list = new ArrayList<>();
  /**
   * Despite the name, true means there are no further pages. It is set when a page returns fewer
   * than 20 rows, no rows, or a non-success reply. After that, load-more only shows a toast.
   */
  boolean isMore;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_comment_list);
    ButterKnife.bind(this);
    // initView's autoRefresh loads the first page.
    initView();
  }

  public void initView() {
    tvTitle.setText("评论");
    layDecoration = new DecorationLayout(this);

    // isTranslucentStatus is never set to true here, so the status-bar height is always passed as
    // the offset.
    iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader()) // 一般来讲， ImageWatcher 需要占据全屏的位置
        .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0) // 如果不是透明状态栏，你需要给ImageWatcher标记 一个偏移值，以修正点击ImageView查看的启动动画的Y轴起点的不正确
        .setErrorImageRes(R.mipmap.error_picture) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
        .setOnPictureLongPressListener((pictureView, uri, position) -> {})
        .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
          @Override public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView,
              int position, Uri uri, float animatedValue, int actionFlag) {

          }

          @Override
          public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {

          }
        }) // 监听启动和关闭
        .setOtherView(layDecoration)
        .addOnPageChangeListener(layDecoration) // 页码指示器
        .setLoadingUIProvider(new CustomLoadingUIProvider2());
    // Links the decoration back to the helper, which already holds it as other view and page
    // listener, so each refers to the other.
    layDecoration.attachImageWatcher(iwHelper);

    refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
    refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
    refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);//设置主题颜色
    // 是否在刷新的时候禁止列表的操作
    refreshLayout.setDisableContentWhenRefresh(true);
    refreshLayout.setDisableContentWhenLoading(true);
    //禁止Header跟随内容变化
    refreshLayout.setEnableHeaderTranslationContent(false);
    // The header set above is fetched back so its wave can be switched off, overriding the true
    // given when it was built.
    mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
    mMaterialHeader.setShowBezierWave(false);
    refreshLayout.autoRefresh();
    refreshLayout.setOnLoadMoreListener(layout -> {
      if (!isMore) {
        initData(pid);
      } else {
        ToastUtils.Toast(MyCommentActivity.this, "没有更多了");
        // Ends the footer after 500 ms, so its animation shows briefly instead of stopping at
        // once.
        layout.getLayout()
            .postDelayed(() -> layout.finishLoadMore(), 500);
      }
    });
    // Resets list, flag and cursor before the request, so a refresh always restarts from the first
    // page, even after the end was reached.
    refreshLayout.setOnRefreshListener(layout -> {
      list.clear();
      isMore = false;
      pid = "0";
      initData(pid);
    });
  }

  public void initData(String pid) {
    // The page size "20" here must match the 20 used below to detect the last page.
    OkHttpUtils.post(Config.MY_COMMENT_LIST, "para", HttpSend.myCommentList(pref.getUserId(), pid, "20"), new OkHttpUtils.HttpCallBack() {
      @Override public void success(String json) {
        // Both spinners stop whichever gesture started the request, before the reply is parsed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        JsonObject jsonObject = (JsonObject) parser.parse(json);
        runOnUiThread(() -> {
          if (MyUtils.isSuccess(jsonObject)) {
            // This local shadows the field, hence the qualified assignment on the next line.
            JsonPrimitive pid = jsonObject.getAsJsonPrimitive("pid");
            MyCommentActivity.this.pid = gson.fromJson(pid, String.class);
            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
            if (jsonArray != null && jsonArray.size() > 0) {
              for (int i = 0; i < jsonArray.size(); i++) {
                MyCommentBean.DataBean dataBean = gson.fromJson(jsonArray.get(i), MyCommentBean.DataBean.class);
                list.add(dataBean);
              }
              // The first page builds the adapter over the accumulated list; later pages only
              // redraw it, so the list keeps its place.
              initEvaluate(list);
              // Example: a full page of 20 rows leaves further loading possible. A page of 13
              // marks the end, so the next load-more only toasts.
              if(jsonArray.size()<20){
                isMore=true;
              }
            } else {
              isMore=true;
              ToastUtils.Toast(MyCommentActivity.this,"没有更多了");
            }
          } else {
            isMore=true;
            ToastUtils.Toast(MyCommentActivity.this,"没有更多了");
          }
        });
      }

      // Only the spinners stop here; list, cursor and flag are left as they were, so the next
      // load-more asks for the same cursor again.
      @Override public void fild() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
      }
    });

  }

  public void initEvaluate(List<MyCommentBean.DataBean> list) {
    if (rvEvaluate.getAdapter() != null) {
      rvEvaluate.getAdapter().notifyDataSetChanged();
      return;
    }
    // The layout manager and nested-scroll setting are applied once, together with the adapter.
    rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
    rvEvaluate.setNestedScrollingEnabled(false);
    MyCommentAdapter adapter = new MyCommentAdapter(R.layout.item_my_comment, list, this,this);
    rvEvaluate.setAdapter(adapter);
  }

  @OnClick(R.id.btn_top_left) public void onViewClicked() {
    finish();
  }

  @Override public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageMap,
      List<Uri> urlList) {
    // Hands the tapped view, its sibling thumbnails and all URIs to the viewer so it can open on
    // that picture and page through the rest.
    iwHelper.show(imageView, imageMap, urlList);
  }
}
