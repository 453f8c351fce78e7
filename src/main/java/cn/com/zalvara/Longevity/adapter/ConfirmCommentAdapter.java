/*
 * Each goods row of the order under review is bound from its bean, including the bean's LocalMedia
 * list. Every bind rebuilds the picture strip from that list, so new pictures show once the bean
 * is updated and the row is refreshed. Star counts go to the host as strings through onRating, and
 * the text box stays in the row for the host to read.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.OrderBean;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.views.StarIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 评价: one goods of the order a row, with its text (ed_content, read by the host at submit), its
 * stars (onRating) and its chosen pictures ("+" asks the host to pick them: onImageSelect).
 */
public class ConfirmCommentAdapter extends BaseQuickAdapter<OrderBean.DataBean.GoodsListBean, BaseViewHolder> {

    private Context context;
    private CallBack callBack;

    public ConfirmCommentAdapter(Context context, int layoutResId, @Nullable List<OrderBean.DataBean.GoodsListBean> data, CallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean.DataBean.GoodsListBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);

        StarIndicator star = helper.getView(R.id.star);
        // the stars take the touch themselves; the count is read once they have
        star.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.post(() -> callBack.onRating(helper.getLayoutPosition(), star.getChoseNumber() + ""));
            }
            // Returning false leaves the event unconsumed, so the indicator still handles it and
            // changes its count. The posted read then reports that count, for example four stars
            // as "4".
            return false;
        });

        // the chosen pictures, then the "+" button
        LinearLayout llPictures = helper.getView(R.id.ll_pictures);
        // Everything but the last child is removed, so the strip must end with the "+" button;
        // with three thumbnails and the button there are four children, and indices 0 to 2 go.
        llPictures.removeViews(0, llPictures.getChildCount() - 1);
        if (item.getSelectList() != null) {
            // Thumbnails are 64 dp squares converted to pixels, with a 4 dp gap on their right.
            int size = DensityTool.dp2px(context, 64);
            for (int i = 0; i < item.getSelectList().size(); i++) {
                LocalMedia media = item.getSelectList().get(i);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = DensityTool.dp2px(context, 4);
                // Inserting at index i keeps the pictures in list order ahead of the "+" button,
                // which is pushed along and stays last.
                llPictures.addView(imageView, i, params);
                ImageUitl.getImageLoader().displayImage("file://" + media.getPath(), imageView, ImageUitl.optionPublic);
            }
        }
        helper.getView(R.id.btn_select_pic).setOnClickListener(v -> callBack.onImageSelect(helper.getLayoutPosition()));
    }

    public interface CallBack {
        void onImageSelect(int position);

        void onRating(int position, String rating);
    }
}
