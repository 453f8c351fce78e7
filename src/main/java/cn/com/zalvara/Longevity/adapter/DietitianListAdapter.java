/*
 * Rows are bound from dietitian beans plus one unread count held by the adapter. setMsg stores
 * that count and rebinds every row, and a tap on bind reports the row position through the
 * callback.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.DietitianBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 营养师列表: state "0" shows the bind button; the dietitian already bound shows "已绑定" and the
 * unread chat count.
 */
public class DietitianListAdapter extends BaseQuickAdapter<DietitianBean.DataBean, BaseViewHolder> {

    public Context context;
    private CallBack callBack;
    /**
     * One count for the whole list, not one per dietitian, shown only on bound rows; it stays 0
     * until setMsg is called.
     */
    private int msg;

    public DietitianListAdapter(Context context, int layoutResId, @Nullable List<DietitianBean.DataBean> data, CallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DietitianBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_major, item.getMajor());
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getHead_pic(), (ImageView) helper.getView(R.id.iv_head), ImageUitl.optionPublic);
        // Any state other than "0", null included, counts as bound.
        boolean bound = !"0".equals(item.getState());
        Button btnBind = helper.getView(R.id.btn_bind);
        btnBind.setText(bound ? "已绑定" : "绑定");
        // A bound row's button is disabled, so its listener, though still set, gets no taps.
        btnBind.setEnabled(!bound);
        btnBind.setOnClickListener(view -> callBack.bind(helper.getLayoutPosition()));
        Button btnMsg = helper.getView(R.id.btn_msg);
        // The badge shows only when the row is bound and the count is positive: with msg 3, a
        // bound row shows 3 and unbound rows hide it.
        btnMsg.setVisibility(bound && msg > 0 ? View.VISIBLE : View.GONE);
        btnMsg.setText(msg + "");
    }

    /**
     * 未读消息数
     */
    public void setMsg(int count) {
        msg = count;
        // The count is read only in convert, so without this refresh the visible rows would keep
        // the old badge.
        notifyDataSetChanged();
    }

    public interface CallBack {
        void bind(int position);
    }
}
