/*
 * Shows a product's detail images at full screen width, each scaled to keep its aspect ratio,
 * inside a SubsamplingScaleImageView. The constructor reads the display width once. convert sizes
 * each row from the item's stated pixel width and height before any image data arrives, so the row
 * takes its final height up front. Glide then downloads the image to a file, and the view decodes
 * that file itself.
 */
package cn.com.zalvara.Longevity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.GoodsInfoBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

public class GoodsInfoImgAdapter extends BaseQuickAdapter<GoodsInfoBean.DataBean.ContentImagesBean, BaseViewHolder> {


    private Context context;

    /**
     * Screen width in pixels, read only at construction and reused by every bind.
     */
    private int width;

    public GoodsInfoImgAdapter(int layoutResId, @Nullable List<GoodsInfoBean.DataBean.ContentImagesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
    }

    /**
     * CheckResult is suppressed because the target returned by downloadOnly is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsInfoBean.DataBean.ContentImagesBean item) {

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_img).getLayoutParams();
        layoutParams.width = width;

        // Width and height arrive as strings and must parse as integers. They are widened to float
        // so that hh / ww is not integer division. Example: a 1080 px screen and a 750 by 1500
        // image give 1080 * 2.0 = 2160 px. A zero width yields Infinity or NaN, which the int cast
        // turns into Integer.MAX_VALUE or 0.
        float ww = Integer.parseInt(item.getWidth());
        float hh = Integer.parseInt(item.getHeight());

        layoutParams.height = (int) ((float) width * (hh / ww));

        SubsamplingScaleImageView subsamplingImageSource = (SubsamplingScaleImageView) helper.getView(R.id.iv_img);

        subsamplingImageSource.setLayoutParams(layoutParams);

        // downloadOnly keeps the result as a file rather than a decoded bitmap, so the subsampling
        // view can load only the tiles it needs. The ViewTarget binds the request to this view.
        Glide.with(context)
                .load(Config.DOMAN + item.getImage_url())
                .downloadOnly(new ViewTarget<SubsamplingScaleImageView, File>(subsamplingImageSource) {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        subsamplingImageSource.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }
                });

    }
}
