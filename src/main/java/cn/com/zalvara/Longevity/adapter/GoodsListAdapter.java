/*
 * Binds shop goods into grid cells showing name, sales count, price and a square cover image. The
 * screen width is read once in the constructor, and each bind derives the cell size from it.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.GoodsListBean;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean.DataBean, BaseViewHolder> {

    private Context context;

    private int width;

    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsListBean.DataBean> data, Context context) {
        super(layoutResId, data);

        this.context = context;
        width = MyUtils.getWindowWith(context);

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean item) {


        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_buys, item.getSales_sum() + "人购买");
        helper.setText(R.id.tv_price, "￥" + item.getShop_price());


        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();
        // Two columns after removing 24 dp of spacing, and square. At 1080 px and density 3, 24 dp
        // is 72 px, so each side is (1080 - 72) / 2 = 504 px.
        layoutParams.width = (width - DensityTool.dp2px(context, 24)) / 2;
        layoutParams.height = (width - DensityTool.dp2px(context, 24)) / 2;
        helper.getView(R.id.iv_img).setLayoutParams(layoutParams);
        // Image paths are relative and get Config.DOMAN prefixed before loading with the public
        // display options.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);

    }
}
