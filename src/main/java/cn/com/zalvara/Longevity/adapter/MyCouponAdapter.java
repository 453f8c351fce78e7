/*
 * Binds each coupon to one row. The amount goes to the price text, the name to the info text, and
 * the end-of-use time, formatted by MyUtils.getDateFormate, to the time text. Every row gets the
 * same fixed background and white price text, whatever the coupon's state.
 */
package cn.com.zalvara.Longevity.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.MyCouponBean;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean.DataBean,BaseViewHolder>{
    public MyCouponAdapter(int layoutResId, @Nullable List<MyCouponBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCouponBean.DataBean item) {
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        tv_price.setText(item.getMoney());
        helper.setText(R.id.tv_info,item.getName());
        helper.setText(R.id.tv_time, MyUtils.getDateFormate(item.getUse_end_time()));
        // Colours are set again on every bind, so a recycled row shows the same look as a fresh
        // one.
        helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor("#2961D2"));
        tv_price.setTextColor(Color.parseColor("#ffffff"));
    }
}
