/*
 * Fills each recycled cart row from its bean and wires its controls. A check change first writes
 * or removes that line's status record in DBHelper, keyed by the cart id parsed as a long, and
 * only then tells the host. Add, less and delete go straight to the host with the row's current
 * position. The adapter never edits the beans itself.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.db.DBHelper;
import cn.com.zalvara.Longevity.javaBean.CartBean;
import cn.com.zalvara.Longevity.javaBean.CartStatusBean;
import cn.com.zalvara.Longevity.ui.Main.CartActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.views.SmoothCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 购物车列表: one cart line with its check, goods, spec, price and count, plus and minus, and
 * delete. A line's check is kept in DBHelper here, then reported through CartCallBack.
 */
public class CartListAdapter extends BaseQuickAdapter<CartBean.DataBean, BaseViewHolder> {

    private Context context;
    private CartCallBack callBack;

    public CartListAdapter(Context context, int layoutResId, @Nullable List<CartBean.DataBean> data, CartCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_spec, item.getSpec_key_name());
        // The spec name must not be null here; an empty one hides the spec line, and any other
        // value shows it.
        helper.getView(R.id.tv_spec).setVisibility(item.getSpec_key_name().equals("") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_goods_price, "￥" + item.getGoods_price());
        helper.setText(R.id.tv_count, item.getGoods_num());
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getOriginal_img(), (ImageView) helper.getView(R.id.iv_img), ImageUitl.optionPublic);

        SmoothCheckBox checkBox = helper.getView(R.id.checkbox);
        // The recycled box gets its state without its listener firing, and this comes before the
        // new listener is set, so binding a row never runs the listener left from an earlier row
        // and never writes DBHelper or calls onCheckChange.
        checkBox.setCheckedNoListener(item.isCheck());
        checkBox.setOnCheckedChangeListener((cb, isChecked) -> {
            if (isChecked) {
                // The cart id must be numeric, because Long.parseLong throws NumberFormatException
                // otherwise; id "37", for example, stores a checked record for 37.
                DBHelper.insertStatus(new CartStatusBean(Long.parseLong(item.getId()), true));
            } else {
                DBHelper.deleteStatus(Long.parseLong(item.getId()));
            }
            callBack.onCheckChange(helper.getLayoutPosition(), isChecked);
        });
        // Plus and minus share onAdd and differ only by CartActivity's TYPE_ADD or TYPE_LESS.
        helper.getView(R.id.btn_add).setOnClickListener(v -> callBack.onAdd(helper.getLayoutPosition(), CartActivity.TYPE_ADD));
        helper.getView(R.id.btn_less).setOnClickListener(v -> callBack.onAdd(helper.getLayoutPosition(), CartActivity.TYPE_LESS));
        helper.getView(R.id.btn_delete).setOnClickListener(v -> callBack.onDelete(helper.getLayoutPosition()));
    }

    public interface CartCallBack {
        void onAdd(int position, int type);

        void onCheckChange(int position, boolean isChecked);

        void onDelete(int position);
    }
}
