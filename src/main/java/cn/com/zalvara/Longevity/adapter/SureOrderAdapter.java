/*
 * Binds each cart line of an order being confirmed to one row. The row shows the goods name, an
 * optional spec line, the quantity as "x" plus the count, the price after a yuan sign, and an
 * image fetched through the shared image loader.
 */
package cn.com.zalvara.Longevity.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.SureOrderBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SureOrderAdapter extends BaseQuickAdapter<SureOrderBean.DataBean.CartListBean,BaseViewHolder> {


    public SureOrderAdapter(int layoutResId, @Nullable List<SureOrderBean.DataBean.CartListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SureOrderBean.DataBean.CartListBean item) {
        holder.setText(R.id.tv_name,item.getGoods_name());
        // The spec view is hidden only when the spec string is exactly empty. Any other text, even
        // whitespace, keeps it visible, and a null spec throws on equals.
        holder.getView(R.id.tv_spec).setVisibility(item.getSpec_key_name().equals("")?View.GONE:View.VISIBLE);
        holder.setText(R.id.tv_spec,item.getSpec_key_name());
        holder.setText(R.id.tv_count,"x"+item.getGoods_num());
        holder.setText(R.id.tv_price,"￥"+item.getGoods_price());
        // The image address is Config.DOMAN joined directly to the image path, with no separator
        // added between them.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) holder.getView(R.id.iv_img), ImageUitl.optionPublic);
    }
}
