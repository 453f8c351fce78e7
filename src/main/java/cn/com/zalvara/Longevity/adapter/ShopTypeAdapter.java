/*
 * Shows a list of shop categories in which the row at the stored position gets a white background
 * and every other row a light grey one. Callers move the highlight with setSelect and read it back
 * with getSelect.
 */
package cn.com.zalvara.Longevity.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.ShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopTypeAdapter extends BaseQuickAdapter<ShopBean.DataBean,BaseViewHolder> {

    private String colorUnSelect="#F5F5F5";
    private String colorSelect="#FFFFFF";
    /**
     * Position of the highlighted row. It starts on the first row, and a value outside the list
     * highlights no row.
     */
    private int index=0;

    public ShopTypeAdapter(int layoutResId, @Nullable List<ShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        if (helper.getAdapterPosition() == index){
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(colorSelect));
        }else{
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(colorUnSelect));
        }
    }
    /**
     * Every row is rebound because the old row and the new row both need repainting. For example,
     * moving from 0 to 3 turns row 0 grey and row 3 white.
     */
    public void setSelect(int po){
        index=po;
        notifyDataSetChanged();
    }
    public int getSelect(){
        return index;
    }
}
