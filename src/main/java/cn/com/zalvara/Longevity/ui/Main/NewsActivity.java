/*
 * Shows a list of news or shared cases, chosen by the intent's "type" extra ("1" gives news, any
 * other value gives cases). onCreate sets the title from type and initData requests the list for
 * the user and type, then builds the list on success or shows an empty state otherwise. Tapping an
 * item opens its url in WebActivity.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.NewsAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.NewsBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.WebActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 新闻或者案例
 */
public class NewsActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    String type;
    List<NewsBean.DataBean> beans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        // Callers must supply "type", because the equals calls here and in initData dereference
        // it.
        type = getIntent().getStringExtra("type");
        tvTitle.setText(type.equals("1") ? "新闻" : "案例共享");
        initData();
    }


    public void initData() {
        OkHttpUtils.post(loading, Config.NEWS_LIST, "para", HttpSend.newsList(pref.getUserId(), type), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        NewsBean bean = gson.fromJson(object, NewsBean.class);
                        // Kept in a field so the click handler in initView indexes the same list
                        // the adapter shows.
                        beans = bean.getData();
                        initView();
                        progress.showContent();
                    } else {
                        // Any unsuccessful response shows the empty state, with text that depends
                        // on type.
                        progress.showEmpty(null, type.equals("1") ? "暂无新闻" : "暂无案例共享", "", skipIds);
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
        NewsAdapter adapter = new NewsAdapter(this, R.layout.item_news, beans);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(NewsActivity.this, WebActivity.class);
            intent.putExtra("url", beans.get(position).getUrl());
            intent.putExtra("title", "详情");
            startActivity(intent);
        });
        // The same gray footer layout is inflated twice, once as the header (foot) and once as the
        // footer; both inflations pass the parent for layout params with attachToRoot false.
        View foot = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvNews.getParent(), false);
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvNews.getParent(), false));
        adapter.addHeaderView(foot);
        rvNews.setAdapter(adapter);
    }

    /**
     * The top-left button closes the screen.
     */
    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
