/*
 * Binds each goods entry of one order to a row inside an order card. The row shows the name, the
 * final price prefixed with ￥, the quantity prefixed with x, the spec text, and an image from
 * Config.DOMAN plus the original image path. OrderAdapter creates one of these per bound order and
 * handles its item clicks.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.OrderBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderBean.DataBean.GoodsListBean, BaseViewHolder> {

    public Context context;

    public OrderGoodsAdapter(Context context, int layoutResId, @Nullable List<OrderBean.DataBean.GoodsListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean.DataBean.GoodsListBean item) {
        helper.setText(R.id.tv_name,item.getGoods_name());
        helper.setText(R.id.tv_price,"￥"+item.getFinal_price());
        helper.setText(R.id.tv_count,"x"+item.getGoods_num());

        // The spec text is hidden when it is an empty string and shown otherwise. Visibility is
        // set on every bind, so a recycled row does not keep another item's state.
        helper.getView(R.id.tv_specs).setVisibility(item.getSpec_key_name().equals("") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_specs,item.getSpec_key_name());

        ImageUitl.getImageLoader().displayImage(Config.DOMAN+item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);
    }
}
