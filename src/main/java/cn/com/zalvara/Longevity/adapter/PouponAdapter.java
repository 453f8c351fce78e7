/*
 * Lists coupons, each with its amount, name, end time and a checkbox. Rows whose status is "1" get
 * one fixed colour scheme, and all others get a grey one. Checkbox changes are not stored here:
 * they go to CouponCallBack with the row's position, and the box is redrawn from item.isChecked()
 * on each bind.
 */
package cn.com.zalvara.Longevity.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.SureOrderBean;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.views.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PouponAdapter extends BaseQuickAdapter<SureOrderBean.DataBean.CouponBean,BaseViewHolder>{

    private CouponCallBack callBack;

    public PouponAdapter(int layoutResId, @Nullable List<SureOrderBean.DataBean.CouponBean> data,CouponCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SureOrderBean.DataBean.CouponBean item) {

        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        tv_price.setText(item.getMoney());
        helper.setText(R.id.tv_info,item.getName());
        helper.setText(R.id.tv_time, MyUtils.getDateFormate(item.getUse_end_time()));

        // Both branches set the background and the price colour, so a recycled row never mixes the
        // two schemes.
        if (item.getStatus().equals("1")){
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor("#2961D2"));
            tv_price.setTextColor(Color.parseColor("#ffffff"));
        }else {
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor("#AAAAAA"));
            tv_price.setTextColor(Color.parseColor("#000000"));
        }

        SmoothCheckBox cb = (SmoothCheckBox) helper.getView(R.id.checkbox_select);
        // The checked state is taken from the item on each bind, so a change survives scrolling
        // only if the callback's owner updates that item.
        cb.setChecked(item.isChecked());
        cb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                callBack.onCheckChange(helper.getLayoutPosition(),isChecked);
            }
        });
    }

    public interface CouponCallBack{
        void onCheckChange(int pos,boolean isCheck);
    }
}
