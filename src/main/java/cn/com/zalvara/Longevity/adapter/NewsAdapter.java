/*
 * Fills one row per news item with its title, its description, its publish time formatted by
 * MyUtils.getDateFormateYMD, and a thumbnail loaded through the shared image loader. The image
 * address is Config.DOMAN with the item's thumb value appended, so the item is expected to carry a
 * path relative to that base rather than a full address.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.NewsBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean.DataBean,BaseViewHolder>{

    private Context context;

    public NewsAdapter(Context context, int layoutResId, @Nullable List<NewsBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_time, MyUtils.getDateFormateYMD(item.getPublish_time()));
        helper.setText(R.id.tv_content,item.getDescription());
        // The same ImageUitl.optionPublic display options are used as in the other list adapters
        // here.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN+item.getThumb(), (ImageView) helper.getView(R.id.iv_head), ImageUitl.optionPublic);

    }
}
