/*
 * Binds points-shop goods into a two-column grid: name, a price label that joins a currency sign
 * with a points suffix, and a square image. Cell size comes from the screen width, read once at
 * construction.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.IntegralShopBean;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralGoodsAdapter extends BaseQuickAdapter<IntegralShopBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    private int width;

    public IntegralGoodsAdapter(int layoutResId, @Nullable List<IntegralShopBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        width = MyUtils.getWindowWith(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralShopBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_name, item.getGoods_name());

        helper.setText(R.id.tv_price, "￥" + item.getIntegral() + "积分");

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();
        // (width - 24 dp) / 2 is applied to both sides. For example, 1080 px at density 3 gives
        // 504 px.
        layoutParams.width = (width - DensityTool.dp2px(context, 24)) / 2;
        layoutParams.height = (width - DensityTool.dp2px(context, 24)) / 2;
        helper.getView(R.id.iv_img).setLayoutParams(layoutParams);


        // The relative image path gets Config.DOMAN prefixed and is loaded with the shared public
        // display options.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);
    }
}
