/*
 * Binds points-shop events. Each row shows the event name and up to two of its goods as square
 * thumbnails with point prices. Tapping a thumbnail opens IntegralGoodsInfoActivity with that
 * good's points value and id as the "integral" and "id" extras. Slot visibility is settled before
 * the early return, so rows for events with zero or one good still hide the unused slots. Goods
 * past index 1 are never shown.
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
import cn.com.zalvara.Longevity.javaBean.IntegralShopBean;
import cn.com.zalvara.Longevity.ui.other.IntegralGoodsInfoActivity;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class IntegralEventAdapter extends BaseQuickAdapter<IntegralShopBean.Event, BaseViewHolder> {

    private Context context;


    public IntegralEventAdapter(Context context, int layoutResId, @Nullable List<IntegralShopBean.Event> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralShopBean.Event item) {

        helper.setText(R.id.tv_name, item.getName());


        // The window width is read on every bind rather than cached.
        int windowWidth = XPopupUtils.getWindowWidth(context);


        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();
        // Four thumbnail widths fit across after 90 dp of margins. At 1080 px and density 3 that
        // is (1080 - 270) / 4 = 202 px, used for both sides.
        layoutParams.width = (windowWidth - DensityTool.dp2px(context, 90)) / 4;
        layoutParams.height = (windowWidth - DensityTool.dp2px(context, 90)) / 4;
        helper.getView(R.id.iv_img).setLayoutParams(layoutParams);
        // Both image views receive the same LayoutParams object, so they share one size.
        helper.getView(R.id.iv_img1).setLayoutParams(layoutParams);


        // A slot without goods is hidden, so a recycled row shows none of another event's goods.
        int count = item.getList() == null ? 0 : item.getList().size();
        helper.setVisible(R.id.iv_img, count > 0);
        helper.setVisible(R.id.tv_price, count > 0);
        helper.setVisible(R.id.iv_img1, count > 1);
        helper.setVisible(R.id.tv_price1, count > 1);

        // With no goods, both slots were already hidden above, so nothing else is bound for this
        // row.
        if (item.getList() == null || item.getList().size() <= 0) {
            return;
        }


        // Only indexes 0 and 1 map to views. The loop runs over the whole list but does nothing
        // for the rest.
        for (int i = 0; i < item.getList().size(); i++) {
            if (i == 0) {
                // The listener is replaced on every bind and reads the bound item when clicked, so
                // a recycled row opens the goods it currently shows.
                helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, IntegralGoodsInfoActivity.class);
                        intent.putExtra("integral", item.getList().get(0).getIntegral());
                        intent.putExtra("id", item.getList().get(0).getGoods_id());
                        context.startActivity(intent);
                    }
                });
                // The price label appends a points suffix to the raw integral value.
                helper.setText(R.id.tv_price, item.getList().get(i).getIntegral() + "积分");
                ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getList().get(i).getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);
            } else if (i == 1) {
                helper.getView(R.id.iv_img1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, IntegralGoodsInfoActivity.class);
                        intent.putExtra("integral", item.getList().get(1).getIntegral());
                        intent.putExtra("id", item.getList().get(1).getGoods_id());
                        context.startActivity(intent);
                    }
                });
                helper.setText(R.id.tv_price1, item.getList().get(i).getIntegral() + "积分");
                ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getList().get(i).getOriginal_img(), (ImageView) helper.getView(R.id.iv_img1), ImageUitl.optionPublic);
            }
        }

    }
}
