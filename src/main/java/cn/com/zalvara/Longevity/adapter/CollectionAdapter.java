/*
 * Fills each recycled row with the goods name, price and image, whose URL is Config.DOMAN followed
 * by the stored image path. Both taps go to the callback with the position read at tap time, and
 * removal from the list is left to the host.
 */
package cn.com.zalvara.Longevity.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.CollectListBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏: one collected goods a row. A tap on the row opens the goods (onInfo), 取消收藏 removes
 * it (onDel).
 */
public class CollectionAdapter extends BaseQuickAdapter<CollectListBean.collectList, BaseViewHolder> {

    private CollectionCallBack callBack;

    public CollectionAdapter(int layoutResId, @Nullable List<CollectListBean.collectList> data, CollectionCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectListBean.collectList item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        // The price is shown as stored with a ￥ prefix, so shop price 59.00 becomes ￥59.00.
        helper.setText(R.id.tv_price, "￥" + item.getShop_price());
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);
        helper.itemView.setOnClickListener(v -> callBack.onInfo(helper.getLayoutPosition()));
        // Tapping 取消收藏 fires only onDel, because the button takes the click before the row does.
        helper.getView(R.id.btn_del).setOnClickListener(v -> callBack.onDel(helper.getLayoutPosition()));
    }

    public interface CollectionCallBack {
        void onInfo(int position);

        void onDel(int position);
    }
}
