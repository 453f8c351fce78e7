/*
 * Lists the user's past points exchanges. onCreate sets the title and requests the history. A
 * successful response fills beans, builds the list adapter and switches the progress layout to its
 * content, while a non-success response shows the empty state instead. Tapping a row opens the
 * item's detail screen with that row's points value and goods id.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.IntegralHistoryAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.IntegralHistoryBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.IntegralGoodsInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class IntegralHistiryActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_histtory)
    RecyclerView rvHisttory;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    /**
     * Set only by a successful history response. The adapter and the click listener both index
     * into this same list, so row positions line up.
     */
    List<IntegralHistoryBean.DataBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_history);
        ButterKnife.bind(this);
        tvTitle.setText("兑换记录");
        initData();
    }

    public void initData() {
        OkHttpUtils.post(loading, Config.INTEGRAL_HISTORY, "para", HttpSend.integralHistory(pref.getUserId()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String s) {
                        final JsonObject object = (JsonObject) parser.parse(s);
                        IntegralHistiryActivity.this.runOnUiThread(() -> {
                            // Any non-success response is shown as the empty state rather than as
                            // an error.
                            if(MyUtils.isSuccess(object)){
                                IntegralHistoryBean bean = gson.fromJson(object, IntegralHistoryBean.class);
                                beans = bean.getData();
                                // initView must come after the assignment to beans, since it hands
                                // that list to the adapter.
                                initView();
                                progress.showContent();
                            }else{
                                progress.showEmpty(null,"暂无兑换记录","快去商城兑换吧",skipIds);
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    public void initView() {
        // A new layout manager and adapter are built on each call; initView runs once for each
        // successful response.
        rvHisttory.setLayoutManager(new LinearLayoutManager(this));
        IntegralHistoryAdapter adapter = new IntegralHistoryAdapter(R.layout.item_integral_history,beans);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(IntegralHistiryActivity.this, IntegralGoodsInfoActivity.class);
            // Reads beans at the tapped position, which matches the adapter's rows because both
            // use the same list.
            intent.putExtra("integral",beans.get(position).getIntegral());
            intent.putExtra("id",beans.get(position).getGoods_id());
            startActivity(intent);
        });
        rvHisttory.setAdapter(adapter);
    }

    @OnClick({R.id.btn_top_left})
    public void onViewClicked() {
        finish();
    }
}
