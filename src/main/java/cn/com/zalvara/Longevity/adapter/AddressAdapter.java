/*
 * Binds each address bean into a recycled row inside convert, which BaseQuickAdapter calls for
 * every row it shows, and passes every tap on to the callback given at construction. The adapter
 * holds no other state, so any change to the list after a delete, edit or default switch is up to
 * the host.
 */
package cn.com.zalvara.Longevity.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.AddressListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收货地址列表: one address a row, with its default mark. A tap on the row, 删除, 编辑 or 设为默认
 * goes to AddressCallBack with the row's position.
 */
public class AddressAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {

    private AddressCallBack callBack;

    public AddressAdapter(int layoutResId, @Nullable List<AddressListBean.DataBean> data, AddressCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getConsignee());
        helper.setText(R.id.tv_phone, item.getMobile());
        // Region parts are joined with no separator and only the street part is set off by a
        // space: province A, city B, district C and street D give "ABC D".
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getDistrict() + " " + item.getAddress());
        // Only the exact string "1" marks the default; null or any other value shows 设为默认, and the
        // same view carries the onAdmin listener in both states.
        helper.setText(R.id.tv_admin, "1".equals(item.getIs_default()) ? "默认地址" : "设为默认");
        // The position is read when the tap happens, not at bind time, so inserts or removals
        // since the bind still report the row's current index.
        helper.itemView.setOnClickListener(v -> callBack.onItemClick(helper.getLayoutPosition()));
        helper.getView(R.id.tv_admin).setOnClickListener(v -> callBack.onAdmin(helper.getLayoutPosition()));
        helper.getView(R.id.btn_edit).setOnClickListener(v -> callBack.onEdit(helper.getLayoutPosition()));
        helper.getView(R.id.btn_del).setOnClickListener(v -> callBack.onDelete(helper.getLayoutPosition()));
    }

    public interface AddressCallBack {
        void onItemClick(int pos);

        void onDelete(int pos);

        void onEdit(int pos);

        void onAdmin(int pos);
    }
}
