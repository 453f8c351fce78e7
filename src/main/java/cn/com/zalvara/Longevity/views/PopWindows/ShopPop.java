/*
 * Shows a near-full-height bottom sheet that loads a shop catalogue over HTTP and shows it in two
 * lists. On the left is a vertical list of categories; on the right is a two-column grid of that
 * category's goods. Loading starts in onCreate: the response is parsed into shopBean on the
 * callback thread, then both lists are built on the UI thread through the Activity. Category taps,
 * the two sort buttons and grid taps all share shopBean, sort and goodsBeans. goodsBeans must hold
 * the same order as the grid, because a grid tap looks up the goods id by position in goodsBeans.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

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
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class ShopPop extends BottomPopupView {

    RecyclerView rvType;
    RecyclerView rvItem;
    FancyButton btnSortCount;
    FancyButton btnSortPrice;

    private ShopTypeAdapter typeAdapter;
    private ShopItemAdapter goodsAdapter;
    private ShopBean shopBean;
    /**
     * This list mirrors what the grid shows. It is rebuilt with the same sort call each time the
     * grid data is replaced, so a grid position indexes the right goods.
     */
    private List<ShopBean.DataBean.GoodsListBean> goodsBeans;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    /**
     * Defaults to SORT_COUNT. SORT_COUNT pairs with MyUtils.getGoodsDownList and SORT_PRICE with
     * MyUtils.getGoodsUpList everywhere in this class.
     */
    private int sort = SORT_COUNT;
    public static final int SORT_COUNT = 0;
    public static final int SORT_PRICE = 1;
    private Context context;
    private MyPreference pref;
    private Activity activity;

    /**
     * activity is kept so runOnUiThread can be used from the HTTP callback. context builds views
     * and starts GoodInfoActivity, and pref supplies the user id for the request.
     */
    public ShopPop(@NonNull Activity activity , Context context) {
        super(context);
        this.context = context;
        this.activity = activity;
        pref = MyPreference.getInstance(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvType = findViewById(R.id.rv_type);
        rvItem = findViewById(R.id.rv_item);
        btnSortCount = findViewById(R.id.btn_sort_count);
        btnSortPrice = findViewById(R.id.btn_sort_price);

        // Both sort buttons re-sort the goods of the selected category and store the mode in sort
        // so later category taps keep it. The active button's text turns #2661D3 and the other
        // turns black. Before the lists are built they do nothing.
        btnSortPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeAdapter == null) {
                    return;
                }
                sort = SORT_PRICE;
                btnSortCount.setTextColor(Color.parseColor("#000000"));
                btnSortPrice.setTextColor(Color.parseColor("#2661D3"));
                // Reads the category currently selected in typeAdapter, so the new order applies
                // to the list the user is looking at.
                goodsBeans = MyUtils.getGoodsUpList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list());
                goodsAdapter.setNewData(MyUtils.getGoodsUpList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list()));
            }
        });
        btnSortCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeAdapter == null) {
                    return;
                }
                sort = SORT_COUNT;
                btnSortCount.setTextColor(Color.parseColor("#2661D3"));
                btnSortPrice.setTextColor(Color.parseColor("#000000"));
                goodsBeans = MyUtils.getGoodsDownList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list());
                goodsAdapter.setNewData(MyUtils.getGoodsDownList(shopBean.getData().get(typeAdapter.getSelect()).getGoods_list()));
            }
        });

        // The listeners are set before the request is sent. Their typeAdapter null check covers
        // taps made before the response arrives.
        initData();
        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initData() {
        // Posts HttpSend.getShop(userId) as the form field "para" to Config.SHOP. The failure
        // callback is empty, so on a network error the lists are never built and the sort buttons
        // stay inert.
        OkHttpUtils.post(Config.SHOP,"para",HttpSend.getShop(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override                                                 
            public void success(String result) {
                // Parsing runs on the HTTP callback thread. The result must be a JSON object, or
                // the cast to JsonObject throws.
                JsonObject jsonObject = (JsonObject) parser.parse(result);
                shopBean = gson.fromJson(jsonObject, ShopBean.class);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The category list and the grid are always built; the grid starts empty
                        // when the first category has no goods list.
                        initView(shopBean.getData());
                        // get(0) requires the response to contain at least one category.
                        if(shopBean.getData().get(0).getGoods_list()!=null){
                            // The grid and goodsBeans each get their own sorted list from separate
                            // calls. goodsBeans is what the click handler reads.
                            goodsBeans = MyUtils.getGoodsDownList(shopBean.getData().get(0).getGoods_list());
                            initItme(MyUtils.getGoodsDownList(shopBean.getData().get(0).getGoods_list()));
                        }else{
                            initItme(null);
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    private void initView(List<ShopBean.DataBean> list) {
        rvType.setLayoutManager(new LinearLayoutManager(context));
        typeAdapter = new ShopTypeAdapter(R.layout.item_shop_type, list);
        // A tap marks the category as selected, then reloads the grid sorted by the current sort
        // mode. A null or empty goods list goes to the adapter unsorted.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            typeAdapter.setSelect(position);
            if(list.get(position).getGoods_list()!=null&&list.get(position).getGoods_list().size()>0){
                if(sort == SORT_COUNT){
                    goodsBeans = MyUtils.getGoodsDownList(list.get(position).getGoods_list());
                    goodsAdapter.setNewData(MyUtils.getGoodsDownList(list.get(position).getGoods_list()));
                }else{
                    goodsBeans = MyUtils.getGoodsUpList(list.get(position).getGoods_list());
                    goodsAdapter.setNewData(MyUtils.getGoodsUpList(list.get(position).getGoods_list()));
                }
            }else{
                goodsAdapter.setNewData(list.get(position).getGoods_list());
            }
        });
        rvType.setAdapter(typeAdapter);
    }

    /**
     * Builds a two-column grid. A tap on an item opens GoodInfoActivity with the goods id taken
     * from goodsBeans at the tapped position, and with type TYPE_CHAT.
     */
    private void initItme(List<ShopBean.DataBean.GoodsListBean> list) {
        rvItem.setLayoutManager(new GridLayoutManager(context, 2));
        goodsAdapter = new ShopItemAdapter(R.layout.item_shop_item, list,context);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            context.startActivity(new Intent(context,GoodInfoActivity.class).putExtra("id",goodsBeans.get(position).getGoods_id()).putExtra("type",GoodInfoActivity.TYPE_CHAT));
        });
        rvItem.setAdapter(goodsAdapter);
    }

    @Override
    protected int getMaxHeight() {
        // Lets the sheet fill everything below the status bar; a 2000 px window with an 80 px
        // status bar gives 1920 px.
        return XPopupUtils.getWindowHeight(getContext())-getStatusBarHeight(context);
    }


    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name. If no such resource exists, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_shop;
    }

}
