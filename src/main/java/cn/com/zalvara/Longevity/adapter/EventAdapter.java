/*
 * Each section row takes its name and up to two goods from the event bean. The title opens the
 * goods list for that section name, and each goods image opens its detail page with the goods id
 * and GoodInfoActivity.TYPE_GOOD. Image sides are worked out from the screen width on every bind,
 * and slots without goods are hidden but keep their space.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.MainBean;
import cn.com.zalvara.Longevity.ui.Main.GoodsListActivity;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页活动栏目 (热卖 / 新品): the name opens that list (GoodsListActivity, "title"), and the first
 * two goods show as images with prices that open their details.
 */
public class EventAdapter extends BaseQuickAdapter<MainBean.Event, BaseViewHolder> {

    private Context context;

    public EventAdapter(Context context, int layoutResId, @Nullable List<MainBean.Event> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean.Event item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.ll_title).setOnClickListener(v -> {
            Intent intent = new Intent(context, GoodsListActivity.class);
            intent.putExtra("title", item.getName());
            context.startActivity(intent);
        });

        // 四张方图排一行 (两栏, 每栏两张)
        int side = (MyUtils.getWindowWith(context) - DensityTool.dp2px(context, 90)) / 4;
        // Each side is the screen width less 90 dp, split four ways: on a 1080 px screen where 90
        // dp comes to 270 px, (1080 - 270) / 4 gives 202 px.
        int[] images = {R.id.iv_img, R.id.iv_img1};
        int[] prices = {R.id.tv_price, R.id.tv_price1};
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = helper.getView(images[i]);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = side;
            layoutParams.height = side;
            imageView.setLayoutParams(layoutParams);
            // A null or short list empties the slot. INVISIBLE keeps its space so the other slot
            // does not shift, and the price is blanked because the recycled row may still hold an
            // earlier event's text.
            if (item.getList() == null || i >= item.getList().size()) {
                imageView.setVisibility(View.INVISIBLE);
                helper.setText(prices[i], "");
                continue;
            }
            MainBean.DataBean.RecommendGoodsBean goods = item.getList().get(i);
            // Made visible again because this recycled view may have been hidden by an earlier
            // bind.
            imageView.setVisibility(View.VISIBLE);
            helper.setText(prices[i], "￥" + goods.getShop_price());
            ImageUitl.getImageLoader().displayImage(Config.DOMAN + goods.getOriginal_img(), imageView, ImageUitl.optionPublic);
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(context, GoodInfoActivity.class);
                intent.putExtra("id", goods.getGoods_id());
                intent.putExtra("type", GoodInfoActivity.TYPE_GOOD);
                context.startActivity(intent);
            });
        }
    }
}
