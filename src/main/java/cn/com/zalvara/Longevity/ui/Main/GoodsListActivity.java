/*
 * Shows a two-column grid of goods whose source depends on the "title" intent extra. The title
 * sets the header text and picks the endpoint: "热卖" loads the hot list and any other title loads
 * the new list, with the same user-id payload for both. On success the grid is built with a gray
 * view above and below the items. Tapping an item opens GoodInfoActivity with the goods id and
 * TYPE_GOOD.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.GoodsListAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.GoodsListBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Read once in onCreate; it must be non-null because initData calls equals on it.
     */
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        initData();


    }


    public void initData() {
        // Only the URL changes with the title; both endpoints receive the payload from
        // HttpSend.getNewList.
        OkHttpUtils.post(loading, title.equals("热卖") ? Config.HOT_LIST : Config.NEW_LIST, "para", HttpSend.getNewList(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject obj = (JsonObject) parser.parse(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed result leaves the grid without an adapter.
                        if (MyUtils.isSuccess(obj)) {
                            GoodsListBean bean = gson.fromJson(obj, GoodsListBean.class);
                            handGoods(bean.getData());
                        }
                    }
                });

            }

            @Override
            public void fild() {

            }
        });
    }

    public void handGoods(List<GoodsListBean.DataBean> beas) {

        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        // Nested scrolling is turned off for the grid.
        rvList.setNestedScrollingEnabled(false);
        GoodsListAdapter myAdapter = new GoodsListAdapter(R.layout.item_goods, beas, this);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodsListActivity.this, GoodInfoActivity.class);
                // The click reads the goods id from the list the adapter was built with.
                intent.putExtra("id", beas.get(position).getGoods_id());
                intent.putExtra("type",GoodInfoActivity.TYPE_GOOD);
                startActivity(intent);
            }
        });
        // The gray layout is inflated twice because a view can have only one parent; emptyView
        // becomes the header and the second copy the footer.
        View emptyView = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvList.getParent(), false);
        myAdapter.addFooterView(getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvList.getParent(), false));
        myAdapter.addHeaderView(emptyView);
        rvList.setAdapter(myAdapter);

    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
