/*
 * Shows goods with their name and a square image whose side is derived from the screen width,
 * which the constructor reads once. Each bind resizes the image view before loading the picture
 * from Config.DOMAN plus the original image path.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.ShopBean;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopItemAdapter extends BaseQuickAdapter<ShopBean.DataBean.GoodsListBean,BaseViewHolder>{

    private Context context;
    private int width;

    public ShopItemAdapter(int layoutResId, @Nullable List<ShopBean.DataBean.GoodsListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // This is the default display's width in pixels at construction time. It is not read again
        // on later binds.
        width = dm.widthPixels;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.DataBean.GoodsListBean item) {

        helper.setText(R.id.tv_name,item.getGoods_name());

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();

        // side = (screen width − DensityTool.dp2px(context, 120)) / 2, with integer division. For
        // example, on a 1080 px screen where that call returns 360, each side is (1080 − 360) / 2
        // = 360 px.
        layoutParams.width = (width - DensityTool.dp2px(context,120))/2;
        layoutParams.height = (width - DensityTool.dp2px(context,120))/2;

        helper.getView(R.id.iv_img).setLayoutParams(layoutParams);
        ImageUitl.getImageLoader().displayImage(Config.DOMAN+item.getOriginal_img(),(ImageView)helper.getView(R.id.iv_img),ImageUitl.optionPublic);

    }
}
