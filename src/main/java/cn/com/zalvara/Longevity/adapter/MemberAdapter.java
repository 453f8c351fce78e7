/*
 * Binds membership levels as square tiles, three per row, showing level name, price and a fixed
 * one-year validity label. Each tile's border reflects the item's checked flag, and a tap reports
 * the tile's position through CallBack. This adapter never changes checked, so the highlight moves
 * only when the host updates the data and rebinds.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.MemberBean;
import cn.com.zalvara.Longevity.utils.DensityTool;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<MemberBean.DataBean, BaseViewHolder> {


    private int width;
    private CallBack callBack;
    private Context context;

    public MemberAdapter(Context context, int layoutResId, @Nullable List<MemberBean.DataBean> data, CallBack callBack) {
        super(layoutResId, data);
        width = MyUtils.getWindowWith(context);
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getLevel_name());
        helper.setText(R.id.tv_price, "￥" + item.getAmount());
        helper.setText(R.id.tv_time, "有效期 ： 一年");


        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_bg).getLayoutParams();
        // (width - 40 dp) / 3: at 1080 px and density 3, 40 dp is 120 px, which gives 320 px per
        // side.
        layoutParams.width = (width - DensityTool.dp2px(context, 40)) / 3;
        layoutParams.height = (width - DensityTool.dp2px(context, 40)) / 3;
        helper.getView(R.id.ll_bg).setLayoutParams(layoutParams);

        // Both branches set a background, so a recycled tile never keeps the previous item's
        // highlight.
        if (item.isChecked()) {
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.round_line_blue);
        } else {
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.round_line_gray);
        }

        helper.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects the current layout.
                callBack.onSelect(helper.getLayoutPosition());
            }
        });
    }

    public interface CallBack {
        void onSelect(int pos);
    }
}
