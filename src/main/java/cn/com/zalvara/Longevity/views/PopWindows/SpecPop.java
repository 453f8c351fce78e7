/*
 * Shows a bottom sheet for choosing a spec combination and a quantity for one product, and writes
 * each choice back into the GoodsInfoBean it was given. On open, it shows the name, the image, the
 * current count and a price: the check_spec price if set, otherwise shop_price. When the product
 * has spec groups, initSelect first preselects items from check_spec's key, and then
 * ParameterAdapter reports each tag change. getPrice turns the selected items into a key, looks
 * that key up in total_spec, copies the match into check_spec and returns its price for display.
 * The plus and minus buttons keep the count between 1 and store_count. Commit hands the same
 * mutated bean to the callback.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.ParameterAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.GoodsInfoBean;
import cn.com.zalvara.Longevity.utils.ImageUitl;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class SpecPop extends BottomPopupView implements View.OnClickListener {
    private PopCallBack callBack;
    private Context context;
    private LayoutInflater mInflater;//转化器
    private ParameterAdapter adapter;
    private TextView tvCount;
    /**
     * The bean is shared and mutated in place: chooesCount, each group's select and check_spec are
     * all written here, and commit passes this object back.
     */
    private GoodsInfoBean bean;

    public SpecPop(@NonNull Context context, GoodsInfoBean bean, PopCallBack callBack) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.context = context;
        this.bean = bean;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        FancyButton btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvPrice = findViewById(R.id.tv_price);
        // An empty check_spec price falls back to shop_price. For example, a price of "" with
        // shop_price "99" displays "￥99".
        tvPrice.setText(bean.getData().getCheck_spec().getPrice().equals("")?( "￥"+bean.getData().getShop_price()):"￥"+bean.getData().getCheck_spec().getPrice());
        Button btnAdd = findViewById(R.id.btn_add);
        Button btnLess = findViewById(R.id.btn_less);
        btnAdd.setOnClickListener(this);
        btnLess.setOnClickListener(this);
        tvCount = findViewById(R.id.tv_count);
        // The count is read from the bean, so a count changed in an earlier opening of the sheet
        // is shown again.
        tvCount.setText(bean.getData().getChooesCount());
        ImageView ivImg = findViewById(R.id.iv_img);
        tvName.setText(bean.getData().getGoods_name());
        // The image URL is Config.DOMAN with original_img appended directly.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + bean.getData().getOriginal_img(), ivImg, ImageUitl.optionPublic);

        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvSpec = findViewById(R.id.rv_spec);
        // initSelect runs before the adapter is created, so the adapter's first bind already shows
        // the preselected items. With no spec groups, the list is hidden and getPrice is never
        // reached.
        if(bean.getData().getSpec()!=null&&bean.getData().getSpec().size()>0){
            rvSpec.setLayoutManager(new LinearLayoutManager(context));
            initSelect();
            adapter = new ParameterAdapter(context, R.layout.item_parameter, bean.getData().getSpec(), new ParameterAdapter.TagCallBack() {
                @Override
                public void onSelect(String key,int position) {
                    // key is the id of the spec group that changed and position is the index of
                    // the tapped item. When no total_spec entry matches, getPrice returns "" and
                    // only "￥" is shown.
                    tvPrice.setText("￥"+getPrice(key,position));
                }

                @Override
                public void onUnSelect() {
                    // Rebinds the same spec list, so each group's stored select value drives the
                    // displayed state again.
                    adapter.setNewData(bean.getData().getSpec());
                }
            });
            rvSpec.setAdapter(adapter);
        }else{
            rvSpec.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_spec;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                callBack.submit(bean);
                dismiss();
                break;
            case R.id.btn_add:
                // Both sides are parsed as ints, so a non-numeric store_count throws. With count 3
                // and store_count "3", number is 4 and exceeds the stock, so a toast is shown and
                // the count stays 3.
                int number = Integer.parseInt(tvCount.getText().toString().trim()) + 1;
                if (number <= Integer.parseInt(bean.getData().getStore_count())) {
                    tvCount.setText(number + "");
                    bean.getData().setChooesCount(number+"");
                } else {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_less:
                // The minimum is 1: from a count of 1, numbers becomes 0 and only a toast is
                // shown.
                int numbers = Integer.parseInt(tvCount.getText().toString().trim()) - 1;
                if (numbers <= 0) {
                    Toast.makeText(context, "商品数量不能小于1", Toast.LENGTH_SHORT).show();
                } else {
                    tvCount.setText(numbers + "");
                    bean.getData().setChooesCount(numbers+"");
                }
                break;
        }
    }

    public interface PopCallBack {
        void submit(GoodsInfoBean bean);

        void cancel();
    }

    /**
     * For every spec group, selects the item whose id is one of the "_"-separated ids of
     * check_spec's key. If several match, the last one wins; groups with no match keep their
     * previous selection.
     */
    public void initSelect(){
        for (int i = 0; i < bean.getData().getSpec().size(); i++) {
            for (int j = 0; j < bean.getData().getSpec().get(i).getSpec_item().size(); j++) {
                if(Arrays.asList(bean.getData().getCheck_spec().getKey().split("_")).contains(bean.getData().getSpec().get(i).getSpec_item().get(j).getId())){
                    bean.getData().getSpec().get(i).setSelect(j);
                }
            }
        }
    }

    /**
     * Copies the items of every group into one flat list of new SpecItemBeans that carry only id,
     * item and spec_id. A null or empty list yields an empty list, and groups with null or empty
     * items are skipped.
     */
    public List<GoodsInfoBean.DataBean.SpecBean.SpecItemBean> getItem(List<GoodsInfoBean.DataBean.SpecBean> list) {
        List<GoodsInfoBean.DataBean.SpecBean.SpecItemBean> groupList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (GoodsInfoBean.DataBean.SpecBean qualityListBean : list) {

                if (qualityListBean.getSpec_item() != null && qualityListBean.getSpec_item().size() > 0) {
                    for (GoodsInfoBean.DataBean.SpecBean.SpecItemBean childQualityBean : qualityListBean.getSpec_item()) {
                        GoodsInfoBean.DataBean.SpecBean.SpecItemBean spec_itemBean = new GoodsInfoBean.DataBean.SpecBean.SpecItemBean();

                        spec_itemBean.setId(childQualityBean.getId());
                        spec_itemBean.setItem(childQualityBean.getItem());
                        spec_itemBean.setSpec_id(childQualityBean.getSpec_id());

                        groupList.add(spec_itemBean);
                    }
                }
            }
        }
        return groupList;
    }


    /**
     * Stores position as the selection of every group whose id equals sId. It then builds a key
     * from each group's selected item id, sorted numerically and joined by "_". For example,
     * selected ids 12 and 5 give "5_12": the ids are compared as numbers, not as text. On a match
     * in total_spec, item_id, key, price and key_name are copied into check_spec and the price is
     * returned. Otherwise check_spec is left unchanged and "" is returned.
     */
    public String getPrice(String sId, int position) {

        for (int i = 0; i < bean.getData().getSpec().size(); i++) {
            if(bean.getData().getSpec().get(i).getId().equals(sId)){
                bean.getData().getSpec().get(i).setSelect(position);
            }
        }

        int[] strInt = new int[bean.getData().getSpec().size()];
        for (int i = 0; i < bean.getData().getSpec().size(); i++) {
            // Each item id must parse as an int, or NumberFormatException is thrown.
            strInt[i] = Integer.parseInt(bean.getData().getSpec().get(i).getSpec_item().get(bean.getData().getSpec().get(i).getSelect()).getId());
        }
        Arrays.sort(strInt);
        String key = "";
        for (int k = 0; k < strInt.length; k++) {
            key += strInt[k] + "_";
        }
        for (GoodsInfoBean.DataBean.TotalSpecBean totalSpecBean : bean.getData().getTotal_spec()) {
            // The substring drops the trailing "_", which needs at least one spec group; the
            // onCreate guard ensures that.
            if (totalSpecBean.getKey().equals(key.substring(0, key.length() - 1))) {
                bean.getData().getCheck_spec().setItem_id(totalSpecBean.getItem_id());
                bean.getData().getCheck_spec().setKey(totalSpecBean.getKey());
                bean.getData().getCheck_spec().setPrice(totalSpecBean.getPrice());
                bean.getData().getCheck_spec().setKey_name(totalSpecBean.getKey_name());
                return totalSpecBean.getPrice();
            }
        }
        return "";
    }
}
