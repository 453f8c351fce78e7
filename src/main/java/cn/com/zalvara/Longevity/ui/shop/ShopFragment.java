/*
 * Shows the shop screen: a list of goods categories next to a two-column grid of the selected
 * category's goods, with two buttons that change the grid's order. onCreateView binds the views
 * and calls initData. initData posts a shop request for the stored user id, parses the reply, and
 * builds the category list and then the grid from the first category on the UI thread. The sort
 * mode, shopBean and goodsBeans are shared by the category click handler, the sort buttons and the
 * grid click handler. goodsBeans has to stay in the same order as the grid's data, so that a tap
 * opens the right item.
 */
package cn.com.zalvara.Longevity.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.ShopItemAdapter;
import cn.com.zalvara.Longevity.adapter.ShopTypeAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.ShopBean;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class ShopFragment extends Fragment {

    /**
     * Returns a new fragment on each call, with no arguments set.
     */
    public static ShopFragment getInstance() {
        return new ShopFragment();
    }

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.btn_sort_count)
    FancyButton btnSortCount;
    @BindView(R.id.btn_sort_price)
    FancyButton btnSortPrice;
    Unbinder unbinder;
    private View v;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    private MyPreference pref;
    private ShopItemAdapter goodsAdapter;
    private ShopTypeAdapter typeAdapter;
    private ShopBean shopBean;
    /**
     * Goods in the order the grid shows them; the grid's click handler looks up the tapped item
     * here by its position.
     */
    private List<ShopBean.DataBean.GoodsListBean> goodsBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_shop, null);
        // Binding comes before initData because the reply handler later uses rvType and rvItem;
        // onDestroyView releases the returned Unbinder.
        unbinder = ButterKnife.bind(this, v);
        pref = MyPreference.getInstance(getActivity());
        initData();
        return v;
    }

    public void initData() {
        // Posts to Config.SHOP with the request built for the current user id; fild does nothing,
        // so a failed request leaves the screen empty.
        OkHttpUtils.post(Config.SHOP, "para", HttpSend.getShop(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                final JsonObject json = (JsonObject) parser.parse(s);
                // The fragment may have been detached while the request was in flight, and
                // getActivity() would then return null.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On any reply that MyUtils.isSuccess rejects, nothing is built and
                        // shopBean stays null, which keeps the sort buttons inert.
                        if (MyUtils.isSuccess(json)) {
                            shopBean = gson.fromJson(json, ShopBean.class);
                            // The code below reads get(0), so the reply must hold at least one
                            // category.
                            initView(shopBean.getData());

                            // On load, the first category is shown in the default count order. The
                            // grid starts empty when that category has no goods list.
                            if (shopBean.getData().get(0).getGoods_list() != null) {
                                // Uses getGoodsDownList, the list the count mode uses, to match
                                // sort's starting value SORT_COUNT.
                                goodsBeans = MyUtils.getGoodsDownList(shopBean.getData().get(0).getGoods_list());
                                initItme(MyUtils.getGoodsDownList(shopBean.getData().get(0).getGoods_list()));
                            } else {
                                initItme(null);
                            }
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public static final int SORT_PRICE = 1;
    public static final int SORT_COUNT = 0;
    /**
     * Kept across category changes: only the sort buttons set it, and the category click handler
     * reads it to pick the list order.
     */
    private int sort = SORT_COUNT;


    /**
     * Builds the category list; a tap marks that row as selected and refills the grid with the
     * row's goods in the current sort mode.
     */
    private void initView(List<ShopBean.DataBean> list) {

        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));
        typeAdapter = new ShopTypeAdapter(R.layout.item_shop_type, list);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records the row that onViewClicked re-sorts later.
            typeAdapter.setSelect(position);
            // A null or empty goods list skips sorting and goes to the grid as it is.
            if (list.get(position).getGoods_list() != null && list.get(position).getGoods_list().size() > 0) {
                // For example, with sort == SORT_PRICE, tapping row 2 fills the grid from
                // getGoodsUpList of row 2's goods.
                if (sort == SORT_COUNT) {
                    goodsBeans = MyUtils.getGoodsDownList(list.get(position).getGoods_list());
                    goodsAdapter.setNewData(MyUtils.getGoodsDownList(list.get(position).getGoods_list()));
                } else {
                    goodsBeans = MyUtils.getGoodsUpList(list.get(position).getGoods_list());
                    goodsAdapter.setNewData(MyUtils.getGoodsUpList(list.get(position).getGoods_list()));
                }
            } else {
                goodsAdapter.setNewData(list.get(position).getGoods_list());
            }


        });
        rvType.setAdapter(typeAdapter);
    }

    /**
     * Sets up the grid over the given goods, where null gives an empty grid; a tap opens
     * GoodInfoActivity as a goods entry.
     */
    private void initItme(List<ShopBean.DataBean.GoodsListBean> list) {
        rvItem.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodsAdapter = new ShopItemAdapter(R.layout.item_shop_item, list, getActivity());
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodInfoActivity.class);
            // The id comes from goodsBeans, not from the adapter, so goodsBeans must be in the
            // grid's order.
            intent.putExtra("id", goodsBeans.get(position).getGoods_id());
            intent.putExtra("type", GoodInfoActivity.TYPE_GOOD);
            startActivity(intent);
        });
        rvItem.setAdapter(goodsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_sort_count, R.id.btn_sort_price})
    public void onViewClicked(View view) {
        // Each button sets the mode, highlights itself, and re-sorts the goods of the category
        // selected in typeAdapter. Before the shop data came they do nothing.
        if (shopBean == null) {
            return;
        }
        // Both cases re-sort the goods of typeAdapter.getSelect(); for example, with row 1
        // selected, pressing price refills the grid from getGoodsUpList of data.get(1).
        switch (view.getId()) {
            case R.id.btn_sort_count:
                sort = SORT_COUNT;
                // The pressed button gets the highlight color and the other is set to black.
                btnSortCount.setTextColor(Color.parseColor("#2661D3"));
                btnSortPrice.setTextColor(Color.parseColor("#000000"));
                goodsBeans = MyUtils.getGoodsDownList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list());
                goodsAdapter.setNewData(MyUtils.getGoodsDownList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list()));
                break;
            case R.id.btn_sort_price:
                sort = SORT_PRICE;
                btnSortCount.setTextColor(Color.parseColor("#000000"));
                btnSortPrice.setTextColor(Color.parseColor("#2661D3"));
                goodsBeans = MyUtils.getGoodsUpList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list());
                goodsAdapter.setNewData(MyUtils.getGoodsUpList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list()));
                break;
            default:
                break;
        }
    }
}
