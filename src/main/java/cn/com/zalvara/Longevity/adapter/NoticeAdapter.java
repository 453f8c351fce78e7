/*
 * Binds each notice to a row showing its topic title, its topic content and its creation time,
 * with the time passed through MyUtils.getDateFormate. The topic image is requested from
 * Config.DOMAN followed by the item's image path, using the shared loader and the
 * ImageUitl.optionPublic options. No other state is kept between binds.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.NoticeBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBean,BaseViewHolder> {

    private Context context;

    public NoticeAdapter(Context context, int layoutResId, @Nullable List<NoticeBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticeBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTopic_title());
        helper.setText(R.id.tv_content,item.getTopic_content());
        helper.setText(R.id.tv_time, MyUtils.getDateFormate(item.getCtime()));
        ImageUitl.getImageLoader().displayImage(Config.DOMAN+item.getTopic_image(), (ImageView) helper.getView(R.id.iv_head), ImageUitl.optionPublic);
    }
}
