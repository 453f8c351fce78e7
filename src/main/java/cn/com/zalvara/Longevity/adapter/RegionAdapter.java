/*
 * Lists regions as buttons and highlights one chosen row. index holds the chosen adapter position,
 * or -1 for none. A click first tells the CallBack and then calls setSelect, which stores the
 * position and rebinds every row so that only the row at index gets the darker background.
 * getSelect lets the owner read the stored position.
 */
package cn.com.zalvara.Longevity.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.RegionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class RegionAdapter extends BaseQuickAdapter<RegionBean.DataBean,BaseViewHolder>{

    private CallBack callBack;
    private String colorUnSelect = "#FFFFFF";
    private String colorSelect = "#DFDFDF";
    private int index = -1;

    public RegionAdapter(int layoutResId, @Nullable List<RegionBean.DataBean> data,CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RegionBean.DataBean item) {

        FancyButton btn_address = (FancyButton) helper.getView(R.id.btn_address);
        btn_address.setText(item.getName());
        btn_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onSelect(helper.getLayoutPosition());
                // Because the callback has already run, getSelect() called inside onSelect still
                // returns the previous choice.
                setSelect(helper.getLayoutPosition());
            }
        });

        if (helper.getAdapterPosition() == index){
            btn_address.setBackgroundColor(Color.parseColor(colorSelect));
        }else {
            btn_address.setBackgroundColor(Color.parseColor(colorUnSelect));
        }
    }


    public void setSelect(int index){
        this.index = index;
        // A full refresh is used so the previously highlighted row is also redrawn in the plain
        // colour.
        notifyDataSetChanged();
    }

    public int getSelect(){
        return index;
    }

    public interface CallBack{
        void onSelect(int position);
    }

}
