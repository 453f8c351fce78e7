/*
 * Lists medical records with text, date and image, plus delete and edit buttons that report the
 * row back through CallBack. The host implements CallBack and decides what delete and edit do.
 */
package cn.com.zalvara.Longevity.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.MedicalBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MedicalListAdapter extends BaseQuickAdapter<MedicalBean.DataBean, BaseViewHolder> {

    private CallBack callBack;

    public MedicalListAdapter(int layoutResId, @Nullable List<MedicalBean.DataBean> data, CallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MedicalBean.DataBean item) {

        helper.setText(R.id.tv_content, item.getContent());
        // add_time is turned into a year-month-day string by MyUtils.
        helper.setText(R.id.tv_time, MyUtils.getDateFormateYMD(item.getAdd_time()));

        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getImg(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);


        ((Button) helper.getView(R.id.btn_del)).setOnClickListener(view -> {
            // getLayoutPosition is read when the click happens, not at bind time, so the reported
            // position matches the current layout.
            callBack.onDel(helper.getLayoutPosition());
        });

        ((Button) helper.getView(R.id.btn_edit)).setOnClickListener(view -> {
            callBack.onEdit(helper.getLayoutPosition());
        });

    }


    /**
     * Implemented by the host. Each method receives the tapped row's layout position.
     */
    public interface CallBack {
        void onDel(int pos);

        void onEdit(int pos);
    }
}
