/*
 * Goods search screen: the user types a keyword and taps search, and the matching goods appear in
 * a two-column grid whose items open GoodInfoActivity with the goods id. onCreate binds the views
 * and makes the activity its own text watcher, which only toggles the close button. A search posts
 * the user id and keyword through OkHttpUtils. A successful response becomes a GoodsListBean for
 * handGoods, while any other response switches the progress layout to its empty state. The close
 * button empties the list and the field.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoodsSelectActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_search)
    FancyButton btnSearch;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    @BindView(R.id.btn_close)
    Button btnClose;
    /**
     * Null until the first successful search reaches handGoods; each later search replaces it with
     * a new adapter, which is why the close button checks it before clearing.
     */
    private GoodsListAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_select);
        // Binding must follow setContentView so the ids resolve, and must precede the listener
        // below, since edContent is null until bound.
        ButterKnife.bind(this);
        // skipIds comes from BaseActivity and is passed to showEmpty below as the views the
        // progress layout leaves in place, so the top bar stays when the empty state shows.
        skipIds.add(R.id.topbar);
        edContent.addTextChangedListener(this);
    }

    public void initData(String content) {
        // The body is built by HttpSend.getSearchList from the stored user id and the keyword,
        // which onViewClicked has already trimmed.
        OkHttpUtils.post(loading, Config.SEARCH_LIST, "para", HttpSend.getSearchList(pref.getUserId(), content),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String result) {
                        JsonObject object = (JsonObject) parser.parse(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response that MyUtils.isSuccess rejects shows the empty state
                                // instead of leaving the previous results visible.
                                if (MyUtils.isSuccess(object)) {
                                    GoodsListBean bean = gson.fromJson(object, GoodsListBean.class);
                                    handGoods(bean.getData());
                                    progress.showContent();
                                } else {
                                    progress.showEmpty(null, "无结果", "请尝试其他关键字", skipIds);
                                }
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                }
        );
    }

    public void handGoods(final List<GoodsListBean.DataBean> beas) {
        // The layout manager and adapter are rebuilt on every result rather than updated, so each
        // search replaces the grid and the click listener captures that search's list.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setNestedScrollingEnabled(false);
        goodsAdapter = new GoodsListAdapter(R.layout.item_goods, beas, this);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodsSelectActivity.this, GoodInfoActivity.class);
                intent.putExtra("id", beas.get(position).getGoods_id());
                intent.putExtra("type",GoodInfoActivity.TYPE_GOOD);
                startActivity(intent);
            }
        });
        // Header and footer share a layout but need two inflated views, because a View can have
        // only one parent; inflating against rvList's parent with attach false supplies layout
        // params without adding the view there.
        View footView1 = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvList.getParent(), false);
        View footView2 = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvList.getParent(), false);
        goodsAdapter.addFooterView(footView2);
        goodsAdapter.addHeaderView(footView1);
        rvList.setAdapter(goodsAdapter);
    }

    @OnClick({R.id.btn_top_left, R.id.btn_search, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_search:
                // Trimming turns input of only spaces, such as "   ", into "" before the check.
                String keyWord = edContent.getText().toString().trim();
                if (!MyUtils.isString(keyWord)) {
                    ToastUtils.Toast(this, "请输入搜索内容");
                    return;
                } else {
                    initData(keyWord);
                }
                break;
            case R.id.btn_close:
                if (goodsAdapter != null) {
                    // The null check skips this when no search has succeeded yet.
                    goodsAdapter.setNewData(null);
                }
                // Setting empty text fires onTextChanged with length 0, which hides this close
                // button again.
                edContent.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The close button is shown exactly while the field holds at least one character, spaces
        // included.
        if (s.length() > 0) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
