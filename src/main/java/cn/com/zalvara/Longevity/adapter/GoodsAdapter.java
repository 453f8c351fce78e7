/*
 * Binds each recommended goods bean into a cell and forces its image square, sized from the screen
 * width read once when the adapter is built. The adapter sets no click listeners.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.MainBean;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页推荐商品: two square cells per row (item_goods, as GoodsListAdapter).
 */
public class GoodsAdapter extends BaseQuickAdapter<MainBean.DataBean.RecommendGoodsBean, BaseViewHolder> {

    private Context context;

    /**
     * Screen width in pixels, read from MyUtils at construction and not refreshed afterwards.
     */
    private int width;

    public GoodsAdapter(int layoutResId, @Nullable List<MainBean.DataBean.RecommendGoodsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        width = MyUtils.getWindowWith(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean.DataBean.RecommendGoodsBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        // The sales count gets the 人购买 suffix, so 12 becomes 12人购买.
        helper.setText(R.id.tv_buys, item.getSales_sum() + "人购买");
        helper.setText(R.id.tv_price, "￥" + item.getShop_price());

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();
        // Half of the width less 24 dp gives both sides: on a 1080 px screen where 24 dp is 72 px,
        // each side is (1080 - 72) / 2 = 504 px.
        layoutParams.width = (width - DensityTool.dp2px(context, 24)) / 2;
        layoutParams.height = (width - DensityTool.dp2px(context, 24)) / 2;
        helper.getView(R.id.iv_img).setLayoutParams(layoutParams);
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);
    }
}
