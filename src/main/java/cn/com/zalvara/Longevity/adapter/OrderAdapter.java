/*
 * Binds each order to a card with header text, a nested list of its goods, and up to four buttons
 * whose labels and visibility depend on the status code from getBtn(). Codes "1" to "7" each pick
 * one button layout and a status label. Pay, refund, cancel and confirm-receipt are handed to
 * OrderCallBack with the card's position at tap time. Viewing details, tracking shipping and
 * commenting start activities directly, passing the order serialized to JSON as "data".
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.OrderBean;
import cn.com.zalvara.Longevity.ui.me.ExpActivity;
import cn.com.zalvara.Longevity.ui.me.OrderInfoActivity;
import cn.com.zalvara.Longevity.ui.other.CommentActivity;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderAdapter extends BaseQuickAdapter<OrderBean.DataBean,BaseViewHolder>{

    private Context context;
    private OrderCallBack callBack;
    /**
     * One Gson instance is shared by every click handler to turn an order into the JSON string
     * passed as the "data" extra.
     */
    private Gson gson = new Gson();

    public OrderAdapter(Context context, int layoutResId, @Nullable List<OrderBean.DataBean> data,OrderCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean.DataBean item) {

        helper.setText(R.id.tv_sn,"订单编号:"+item.getOrder_sn());
        helper.setText(R.id.tv_all_price,"合计:"+item.getMoney());
        helper.setText(R.id.tv_count,"共计"+item.getNum()+"件商品");
        helper.setText(R.id.tv_time, MyUtils.getDateFormate(item.getAdd_time()));

        // A new goods adapter and layout manager are built on each bind, so a recycled card never
        // shows the previous order's goods.
        RecyclerView rv_order_goods = helper.getView(R.id.rv_order_goods);
        rv_order_goods.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(context,R.layout.item_order_goods,item.getGoodsList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, GoodInfoActivity.class);
                // position is an index into this order's goods list, so it picks the goods id of
                // the tapped entry.
                intent.putExtra("id", item.getGoodsList().get(position).getGoods_id());
                intent.putExtra("type",GoodInfoActivity.TYPE_GOOD);
                context.startActivity(intent);
            }
        });
        rv_order_goods.setAdapter(adapter);

        FancyButton btn1 = (FancyButton) helper.getView(R.id.btn1);
        FancyButton btn3 = (FancyButton) helper.getView(R.id.btn3);
        FancyButton btn_express = (FancyButton) helper.getView(R.id.btn_express);

        // The pay button shows only for code "1". Setting visibility in both branches keeps a
        // recycled card from keeping an earlier order's button.
        if (item.getBtn().equals("1")){
            btn1.setVisibility(View.VISIBLE);
        }else {
            btn1.setVisibility(View.GONE);
        }
        btn1.setText("立即支付");
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time rather than captured at bind, so the
                // callback gets the card's current position even after rows above it move.
                callBack.onPay(helper.getLayoutPosition());
            }
        });

        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        FancyButton btn2 = (FancyButton) helper.getView(R.id.btn2);
        // Each code sets btn2's label, the status text, the tracking button and btn3 together. For
        // example, code "4" (待收货, awaiting receipt) shows 确认收货 with tracking visible and btn3
        // hidden, and code "7" shows the refund status text carried by the order. A code outside
        // "1" to "7" matches no branch, so these views keep what the recycled card last showed.
        if (item.getBtn().equals("1")){
            btn2.setText("取消订单");
            tv_type.setText("待支付");
            btn_express.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        }else if (item.getBtn().equals("2")){
            btn2.setText("查看订单");
            tv_type.setText("已取消");
            btn_express.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        }else if (item.getBtn().equals("3")){
            btn2.setText("查看订单");
            tv_type.setText("待发货");
            btn_express.setVisibility(View.GONE);
            btn3.setVisibility(View.VISIBLE);
        }else if (item.getBtn().equals("4")){
            btn2.setText("确认收货");
            tv_type.setText("待收货");
            btn_express.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        }else if (item.getBtn().equals("5")){
            btn2.setText("立即评价");
            tv_type.setText("待评价");
            btn_express.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        }else if (item.getBtn().equals("6")){
            btn2.setText("查看订单");
            tv_type.setText("已完成");
            btn_express.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        }else if (item.getBtn().equals("7")){
            btn2.setText("查看订单");
            tv_type.setText(item.getRefund_status());
            btn_express.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        }
        // Tracking passes the shipping code and invoice number as "code" and "num". The button is
        // visible only for codes "4", "5" and "6".
        btn_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExpActivity.class);
                intent.putExtra("code",item.getShipping_code());
                intent.putExtra("num",item.getInvoice_no());
                context.startActivity(intent);
            }
        });

        // btn2's action follows the same code as its label: "1" cancels and "4" confirms receipt
        // through the callback, "5" opens the comment screen, and "2", "3", "6" and "7" open order
        // details.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getBtn().equals("1")){
                    callBack.onCancle(helper.getLayoutPosition());
                }else if (item.getBtn().equals("2")){
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("data",gson.toJson(item));
                    context.startActivity(intent);
                }else if (item.getBtn().equals("3")){
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("data",gson.toJson(item));
                    context.startActivity(intent);
                }else if (item.getBtn().equals("4")){
                    callBack.onSure(helper.getLayoutPosition());
                }else if (item.getBtn().equals("5")){
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("data",gson.toJson(item));
                    context.startActivity(intent);
                }else if (item.getBtn().equals("6")){
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("data",gson.toJson(item));
                    context.startActivity(intent);
                }else if (item.getBtn().equals("7")){
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("data",gson.toJson(item));
                    context.startActivity(intent);
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn3 is visible only for code "3", so a refund request can only start from a
                // card in that state.
                callBack.onRefund(helper.getLayoutPosition());
            }
        });

    }

    /**
     * Implemented by whoever creates the adapter. Each method receives the card's layout position
     * at the moment of the tap.
     */
    public interface OrderCallBack{
        void onPay(int pos);
        void onRefund(int pos);
        void onCancle(int pos);
        void onSure(int pos);
    }

}
