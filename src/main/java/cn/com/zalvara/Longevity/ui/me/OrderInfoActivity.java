/*
 * Shows one order's details, read from the JSON string in the "data" extra and mapped to
 * OrderBean.DataBean with the parser and gson inherited from BaseActivity. initData then fills the
 * text views and lists the goods through OrderGoodsAdapter. The only action is the top-left
 * button, which finishes the activity.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.OrderGoodsAdapter;
import cn.com.zalvara.Longevity.javaBean.OrderBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderInfoActivity extends BaseActivity {


    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_peisong)
    TextView tvPeisong;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_end_price)
    TextView tvEndPrice;

    private OrderBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        // The "data" extra must hold a JSON object for a single order. onCreate parses it before
        // initData, which reads bean throughout.
        JsonObject object = (JsonObject) parser.parse(getIntent().getStringExtra("data"));
        bean = gson.fromJson(object, OrderBean.DataBean.class);
        initData();
    }

    public void initData() {
        tvAddress.setText(bean.getAddress());
        tvCode.setText(bean.getShopsn());
        tvContent.setText(bean.getUser_note());
        tvPeisong.setText(bean.getExpress());
        tvSn.setText(bean.getOrder_sn());
        // A btn of "7" shows the server's refund_status text as it is; any other value goes
        // through MyUtils.orderStatus. Because equals is called on it, bean.getBtn() must not be
        // null.
        if(bean.getBtn().equals("7")){
            tvStatus.setText(bean.getRefund_status());
        }else{
            tvStatus.setText(MyUtils.orderStatus(bean.getBtn()));
        }
        tvTime.setText(MyUtils.getDateFormate(bean.getAdd_time()));
        tvUser.setText(bean.getConsignee()+" "+bean.getMobile());
        // The discount is total_amount minus order_amount, and both must parse as numbers. For
        // example, a total of 100 and an order amount of 85.5 show "￥14.50".
        tvYouhui.setText("￥"+MyUtils.getDouble(Double.parseDouble(bean.getTotal_amount())-Double.parseDouble(bean.getOrder_amount())));
        // total_amount is shown as the price and order_amount as the final amount, the same two
        // values the discount line is computed from.
        tvPrice.setText("￥"+bean.getTotal_amount());
        tvEndPrice.setText("￥"+bean.getOrder_amount());
        // Freight is always shown as zero, whatever the order holds.
        tvYunfei.setText("￥0");
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The goods come straight from the order bean, without a second request.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(this,R.layout.item_order_goods,bean.getGoodsList());
        rvGoods.setAdapter(adapter);
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
