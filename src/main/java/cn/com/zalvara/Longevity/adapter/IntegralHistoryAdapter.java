/*
 * Binds points history rows: goods name, the points value with a points suffix, and the goods
 * image loaded through the shared image loader. It holds no state of its own, and each bind uses
 * only the item.
 */
package cn.com.zalvara.Longevity.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.IntegralHistoryBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralHistoryAdapter extends BaseQuickAdapter<IntegralHistoryBean.DataBean, BaseViewHolder> {


    public IntegralHistoryAdapter(int layoutResId, @Nullable List<IntegralHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralHistoryBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_price, item.getIntegral() + "积分");
        // The image path is relative, so Config.DOMAN is prefixed before loading.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);

    }
}
