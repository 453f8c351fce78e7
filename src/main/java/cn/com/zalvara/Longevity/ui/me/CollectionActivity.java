/*
 * Shows the user's saved goods in a list and lets the user open or remove each entry. onCreate
 * binds the views and asks Config.COLLECT_LIST for the user's collection. CollectListCallBack
 * stores the returned data in list, builds the adapter through setData and switches the progress
 * layout to its content. When the reply is not a success, it shows an empty notice instead. The
 * adapter's callbacks either open GoodInfoActivity for a row or send a removal request through
 * collection, which drops the row from list once the server answers.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.CollectionAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.CollectBean;
import cn.com.zalvara.Longevity.javaBean.CollectListBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CollectionActivity extends BaseActivity {


    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initData();
        tvTitle.setText("我的收藏");
    }
    /**
     * Filled by CollectListCallBack. collection and the adapter callbacks index into it by adapter
     * position, so it must be loaded before they run.
     */
    List<CollectListBean.collectList>list;
    public void initData(){
        OkHttpUtils.post(loading, Config.COLLECT_LIST, "para", HttpSend.collectList(pref.getUserId()), new CollectListCallBack(this));
    }

    private CollectionAdapter adapter ;
    public void collection(int position){
        // Sends the goods id at position to Config.COLLECTION. The same position is used again
        // when the reply arrives.
        OkHttpUtils.post(loading, Config.COLLECTION, "para", HttpSend.collection(pref.getUserId(), list.get(position).getGoods_id()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                JsonObject obj = (JsonObject) parser.parse(s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            // A result of "0" removes that row locally. For example, with three
                            // rows, removing position 1 moves the former position 2 to index 1,
                            // and the adapter is handed the shortened list.
                            if (gson.fromJson(obj, CollectBean.class).getResult().equals("0")){
                                list.remove(position);
                                adapter.setNewData(list);
                            }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void setData(List<CollectListBean.collectList> list){
        // Each call creates a fresh layout manager and adapter, replacing any previous ones.
        rvCollection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionAdapter(R.layout.item_collection,list, new CollectionAdapter.CollectionCallBack() {
            @Override
            public void onInfo(int  position) {
                Intent intent = new Intent(CollectionActivity.this, GoodInfoActivity.class);
                intent.putExtra("id",list.get(position).getGoods_id());
                // Opens the goods screen with TYPE_GOOD, whereas ChatFragment opens the same
                // screen with TYPE_CHAT.
                intent.putExtra("type",GoodInfoActivity.TYPE_GOOD);
                startActivity(intent);
            }

            @Override
            public void onDel(int position) {
                collection(position);
            }
        });
        rvCollection.setAdapter(adapter);
    }
    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Static callback that reaches the activity through an explicit field. It parses on the
     * calling thread and updates the views inside runOnUiThread.
     */
    static class CollectListCallBack implements OkHttpUtils.HttpCallBack {
        final CollectionActivity activity;

        CollectListCallBack(CollectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void success(String s) {
            JsonObject obj = (JsonObject) activity.parser.parse(s);
            activity.runOnUiThread(() -> {
                if (MyUtils.isSuccess(obj)) {
                    CollectListBean collectListBean = activity.gson.fromJson(obj, CollectListBean.class);
                    activity.list =collectListBean.getData();
                    activity.setData(activity.list);
                    activity.progress.showContent();
                } else {
                    // Any unsuccessful reply shows the empty state with the activity's skipIds.
                    activity.progress.showEmpty(null, "暂无收藏商品", "快去添加商品吧", activity.skipIds);
                }
            });
        }

        @Override
        public void fild() {

        }
    }
}
