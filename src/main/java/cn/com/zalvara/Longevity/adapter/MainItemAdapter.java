/*
 * Binds navigation entries from the main data, each a name and a logo that Glide loads from
 * Config.DOMAN plus the entry's logo path.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.MainBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainItemAdapter extends BaseQuickAdapter<MainBean.DataBean.NavBean, BaseViewHolder> {


    private Context context;

    public MainItemAdapter(int layoutResId, @Nullable List<MainBean.DataBean.NavBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean.DataBean.NavBean item) {

        helper.setText(R.id.tv_name, item.getLink_name());

        // Glide is started from the stored context, so the load follows that context's lifecycle.
        Glide.with(context).load(Config.DOMAN + item.getLink_logo()).into((ImageView) helper.getView(R.id.iv_img));


    }
}
