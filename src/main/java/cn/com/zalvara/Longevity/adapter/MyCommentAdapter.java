/*
 * Binds the user's own product reviews: goods name, review text, spec line, star rating, post
 * time, an optional picture strip and the goods image. It follows the same steps as
 * GoodsEvaluateAdapter, but it fills the username and head views with goods data and never hides
 * the text or spec views. The shared picture callback goes to every row's picture layout.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.MyCommentBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.views.MessagePicturesLayout;
import cn.com.zalvara.Longevity.views.StarIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.DataBean, BaseViewHolder> {


    private Context context;
    private MessagePicturesLayout.Callback callback;

    public MyCommentAdapter(int layoutResId, @Nullable List<MyCommentBean.DataBean> data, Context context,
                            MessagePicturesLayout.Callback callback) {
        super(layoutResId, data);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.DataBean item) {


        helper.setText(R.id.tv_username, item.getGoods_name());

        helper.setText(R.id.tv_content, item.getContent());

        helper.setText(R.id.tv_spec, item.getSpec_key_name());

        StarIndicator starIndicator = (StarIndicator) helper.getView(R.id.star);
        // goods_rank must be an integer string, or parseInt throws NumberFormatException.
        starIndicator.setChoseNumber(Integer.parseInt(item.getGoods_rank()));

        // Seconds become milliseconds by appending three zeros as text, so "1500" becomes 1500000.
        String str = item.getAdd_time() + "000";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time, formatter.format(new Date(Long.parseLong(str))));


        MessagePicturesLayout pictures = helper.getView(R.id.l_pictures);
        pictures.setCallback(callback);


        List<Uri> imgs = new ArrayList<>();


        // A null or empty image list hides the strip. Otherwise every path gets Config.DOMAN
        // prefixed, and the list is passed to set as both arguments.
        if (item.getImg() == null || item.getImg().size() <= 0) {
            helper.getView(R.id.l_pictures).setVisibility(View.GONE);
        } else {
            for (int i = 0; i < item.getImg().size(); i++) {
                imgs.add(Uri.parse(Config.DOMAN + item.getImg().get(i)));
            }
            pictures.set(imgs, imgs);
        }


        // The goods image is placed in the view used for the avatar, with the head display
        // options.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_head), ImageUitl.optionHead);


    }
}
