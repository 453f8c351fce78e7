/*
 * Shows each spec group as a row with its name and a TagFlowLayout of choices, one per spec item
 * label, with the group's select value preselected. Selection changes are reported through
 * TagCallBack with the chosen item's spec id and position. convert stores the row's flow layout in
 * the shared mFlowLayout field before calling initTag, which reads that field to inflate and
 * attach tags. So initTag acts on whichever row was bound last.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.javaBean.GoodsInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class ParameterAdapter extends BaseQuickAdapter<GoodsInfoBean.DataBean.SpecBean, BaseViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> mAdapter;
    private TagCallBack callBack;
    private List<GoodsInfoBean.DataBean.SpecBean> data;

    public ParameterAdapter(Context context, int layoutResId, @Nullable List<GoodsInfoBean.DataBean.SpecBean> data,TagCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsInfoBean.DataBean.SpecBean item) {
        mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);
        mFlowLayout.setTag(item.getId());

        helper.setText(R.id.tv_name,item.getName());
        // Labels are copied in order, so tag position i matches spec_item index i, which
        // onSelected relies on to look up the spec id.
        String[] tag_hav = new String[item.getSpec_item().size()];
        for (int i = 0;i<item.getSpec_item().size();i++){
            tag_hav[i] = item.getSpec_item().get(i).getItem();
        }

        initTag(tag_hav,item.getSelect(),item.getSpec_item());
    }

    public void initTag(String[] tag_hav,int selectIndex,List<GoodsInfoBean.DataBean.SpecBean.SpecItemBean> itemBeans){
        mAdapter = new TagAdapter<String>(tag_hav) {

            // p holds the last reported position and starts at 0. So a first choice of position 0
            // reports nothing, and picking the same position again is not reported twice.
            int p;

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                        mFlowLayout, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (p != position){
                    callBack.onSelect(itemBeans.get(position).getSpec_id(),position);
                    p = position;
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Every deselection is reported, without a position.
                callBack.onUnSelect();
            }
        };
        mFlowLayout.setAdapter(mAdapter);
        // Preselection happens after the adapter is attached to the layout.
        mAdapter.setSelectedList(selectIndex);
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }


    public interface TagCallBack{
        void onSelect(String spec,int pos);
        void onUnSelect();
    }


}
