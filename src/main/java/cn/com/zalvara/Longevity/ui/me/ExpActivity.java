/*
 * Shows the tracking record of one shipment. onCreate passes the "code" and "num" extras to
 * initData, which posts them to the tracking endpoint. On success, the carrier name and waybill
 * number fill the header, and each entry of data.list becomes a row showing its text and time. On
 * a non-success reply, the server's message takes the carrier name's place. The back button
 * finishes the activity.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 物流信息: the tracking lines of one shipment, from the carrier code ("code") and the waybill
 * number ("num") of the order.
 */
public class ExpActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_exp)
    RecyclerView rvExp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp);
        ButterKnife.bind(this);
        tvTitle.setText("物流信息");
        // The layout manager is set up front, so the callback only needs to attach an adapter.
        rvExp.setLayoutManager(new LinearLayoutManager(this));
        initData(getIntent().getStringExtra("code"), getIntent().getStringExtra("num"));
    }

    public void initData(String code, String num) {
        OkHttpUtils.post(loading, Config.EXP_LIST, "para", HttpSend.expList(code, num), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject object = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        // The reply's data object must carry the string keys express and
                        // invoice_no and a list array whose entries hold context and time. A
                        // missing key makes get return null, and the getAsString call then throws.
                        JsonObject data = object.getAsJsonObject("data");
                        tvName.setText(data.get("express").getAsString());
                        tvNum.setText("运单编号：" + data.get("invoice_no").getAsString());
                        // The entries are copied as raw JsonObjects, so the adapter reads fields
                        // by key without a bean class.
                        List<JsonObject> list = new ArrayList<>();
                        for (JsonElement e : data.getAsJsonArray("list")) {
                            list.add(e.getAsJsonObject());
                        }
                        // Each reply gets a new adapter, and its rows keep the server's order.
                        rvExp.setAdapter(new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_exp, list) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, JsonObject item) {
                                helper.setText(R.id.tv_content, item.get("context").getAsString());
                                helper.setText(R.id.tv_time, item.get("time").getAsString());
                            }
                        });
                    } else {
                        // The failure message reuses the carrier-name label, and the list stays
                        // empty.
                        tvName.setText(gson.fromJson(object, MsgBean.class).getMsg());
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
