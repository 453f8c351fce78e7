/*
 * Binds one product review per row: reviewer name, optional text and spec line, a star rating, a
 * formatted post time, an optional picture strip and an avatar. Each convert call reads only the
 * bound comment item and the callback stored by the constructor, so rows can be rebound in any
 * order as the list scrolls. The one picture callback goes to every row's MessagePicturesLayout,
 * so a single host object handles picture taps for all rows.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.GoodsInfoBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.views.MessagePicturesLayout;
import cn.com.zalvara.Longevity.views.StarIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品评论列表
 */
public class GoodsEvaluateAdapter extends BaseQuickAdapter<GoodsInfoBean.DataBean.CommentBean, BaseViewHolder> {


    private Context context;
    /**
     * Shared by every row and set on each row's picture layout during binding.
     */
    private MessagePicturesLayout.Callback callback;

    public GoodsEvaluateAdapter(int layoutResId, @Nullable List<GoodsInfoBean.DataBean.CommentBean> data, Context context,
                                MessagePicturesLayout.Callback callback) {
        super(layoutResId, data);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoBean.DataBean.CommentBean item) {


        helper.setText(R.id.tv_username, item.getUsername());

        ((TextView) helper.getView(R.id.tv_content)).setVisibility(item.getContent().equals("") ? View.GONE : View.VISIBLE);
        // An empty content or spec string hides its view in the line above. The text is still set,
        // so a hidden view holds the empty string.
        helper.setText(R.id.tv_content, item.getContent());

        ((TextView) helper.getView(R.id.tv_spec)).setVisibility(item.getSpec_key_name().equals("") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_spec, item.getSpec_key_name());

        StarIndicator starIndicator = (StarIndicator) helper.getView(R.id.star);
        // goods_rank arrives as a string and must hold a plain integer such as "4". Anything else
        // makes parseInt throw NumberFormatException, and the row fails to bind.
        starIndicator.setChoseNumber(Integer.parseInt(item.getGoods_rank()));

        // add_time holds seconds. Appending three zeros multiplies by 1000 as text, so "1500"
        // becomes "1500000" milliseconds, the unit Date expects.
        String str = item.getAdd_time() + "000";

        // A new formatter is built on each bind, and its output uses the device's default time
        // zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time, formatter.format(new Date(Long.parseLong(str))));

        MessagePicturesLayout pictures = helper.getView(R.id.l_pictures);
        pictures.setCallback(callback);


        List<Uri> imgs = new ArrayList<>();


        // A null or empty image list hides the picture strip. Otherwise each relative path gets
        // Config.DOMAN prefixed and is parsed to a Uri.
        if (item.getImg() == null || item.getImg().size() <= 0) {
            helper.getView(R.id.l_pictures).setVisibility(View.GONE);
        } else {
            for (int i = 0; i < item.getImg().size(); i++) {
                imgs.add(Uri.parse(Config.DOMAN + item.getImg().get(i)));
            }
            // The same URI list is passed as both arguments of set.
            pictures.set(imgs, imgs);
        }


        // The avatar path is relative too and is loaded with the head display options.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getHead_pic(), (ImageView) helper.getView(R.id.iv_head), ImageUitl.optionHead);

    }
}
