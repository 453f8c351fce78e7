/*
 * Shows the notice list in the activity_news layout. onCreate binds the views, sets the title and
 * calls initData, which posts the user id to the notice-list endpoint. On a success reply the
 * parsed list goes into beans, initView builds the adapter and the progress layout switches to its
 * content. Any other reply shows the empty state with its message. Tapping a row opens WebActivity
 * on that notice's url, and the back button finishes the activity.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.NoticeAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.NoticeBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.WebActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 公告 (the news screen's layout, rows by NoticeAdapter)
 */
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    /**
     * Null until a success reply arrives; initView and the row click listener both read it.
     */
    List<NoticeBean.DataBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
        tvTitle.setText("公告");
        initData();
    }

    public void initData() {
        // The reply is parsed on the callback's thread, and all view work then moves to the UI
        // thread through runOnUiThread.
        OkHttpUtils.post(loading, Config.NOTICE_LIST, "para", HttpSend.noticeList(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        // Gson maps the whole reply onto NoticeBean; getData gives the list the
                        // adapter shows.
                        beans = gson.fromJson(object, NoticeBean.class).getData();
                        initView();
                        progress.showContent();
                    } else {
                        progress.showEmpty(null, "暂无公告", "", skipIds);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void initView() {
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        NoticeAdapter adapter = new NoticeAdapter(this, R.layout.item_news, beans);
        // Each click looks up the notice in beans by position and opens its url with a fixed
        // detail title.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(NoticeActivity.this, WebActivity.class);
            intent.putExtra("url", beans.get(position).getUrl());
            intent.putExtra("title", "公告详情");
            startActivity(intent);
        });
        // The header is inflated against the list's parent with attachToRoot false, so it takes
        // that parent's layout params without being added there; the adapter places it above the
        // rows.
        adapter.addHeaderView(getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvNews.getParent(), false));
        rvNews.setAdapter(adapter);
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
