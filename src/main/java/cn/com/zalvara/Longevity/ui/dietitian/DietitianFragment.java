/*
 * Shows the dietitian list in a pull-to-refresh RecyclerView and lets the user open a dietitian's
 * details or, after a confirm popup, bind one. getData fetches the list and replaces both list and
 * the adapter data. It is re-run on pull, after a successful bind, on result code 13 and on a
 * REF_DIETITIAN broadcast. The adapter callbacks index list by position, so it must stay in step
 * with the adapter. onCreateView binds the views, creates pref and loading, and calls initView,
 * getData and filter in that order; onDestroyView unbinds and unregisters.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import cn.com.zalvara.Longevity.adapter.DietitianListAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.DietitianBean;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.ui.me.RecordsActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.BufferDialog;
import cn.com.zalvara.Longevity.views.PopWindows.ToastPop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("ValidFragment")
public class DietitianFragment extends Fragment {

    @BindView(R.id.btn_search)
    FancyButton btnSearch;

    @BindView(R.id.rv_dietitian)
    RecyclerView rvDietitian;
    private DietitianListAdapter adapter;
    Unbinder unbinder;
    private View v;
    /**
     * Loading dialog passed to every request this fragment sends.
     */
    public BufferDialog loading;
    public MyPreference pref;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    /**
     * Same list object the adapter holds after setNewData; click and bind callbacks read rows from
     * it by position.
     */
    private List<DietitianBean.DataBean> list = new ArrayList<>();

    public static DietitianFragment getInstance() {
        return new DietitianFragment();
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Header read back from refreshLayout so its wave setting can be changed after it is set.
     */
    private MaterialHeader mMaterialHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_dietitian, null);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, v);
        pref = MyPreference.getInstance(getActivity());
        loading = new BufferDialog(getActivity());

        // initView creates the receiver that filter() then registers, so initView must run first.
        initView();
        getData();

        filter();
        return v;
    }

    public void getData() {
        // Both finish calls stop the header and footer whether or not the response reports
        // success. The rows are replaced only on success, so a failed response keeps the old list.
        OkHttpUtils.post(loading, Config.DIETITIAN_LIST, "para", HttpSend.dietitianList(pref.getUserId(), "", "999999999", ""), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                // The views are unbound once the user has left the screen.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JsonObject obj = (JsonObject) parser.parse(response);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            DietitianBean bean = gson.fromJson(obj, DietitianBean.class);
                            // The field is reassigned and then given to the adapter, so list and
                            // the adapter data stay the same object.
                            list = bean.getData();
                            adapter.setNewData(list);
                        }
                    }
                });

            }

            @Override
            public void fild() {
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void bindDietitian(String id) {
        // On success the list is refetched, a toast is shown and a REF_UNREAD broadcast is sent.
        // Otherwise the server's msg is shown and RecordsActivity is opened.
        OkHttpUtils.post(loading, Config.BIND_DIETITIAN, "para", HttpSend.bindDietitian(pref.getUserId(), id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject obj = (JsonObject) parser.parse(response);
                // Returns when the fragment is detached, since the UI work needs the activity.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            getData();
                            ToastUtils.Toast(getActivity(), "绑定成功");
                            // This fragment's filter does not include REF_UNREAD, so the broadcast
                            // only reaches other receivers.
                            Intent intent = new Intent("REF_UNREAD");
                            getActivity().sendBroadcast(intent);
                        } else {
                            MsgBean bean = gson.fromJson(obj, MsgBean.class);
                            ToastUtils.Toast(getActivity(), bean.getMsg());
                            Intent intent = new Intent(getActivity(), RecordsActivity.class);
                            startActivity(intent);
                        }
                    }
                });

            }

            @Override
            public void fild() {

            }
        });
    }

    public void initView() {
        // The receiver is created here, registered in filter() and unregistered in onDestroyView.
        receiver = new MyBroadcastReceiver();
        //设置 Header 为 Material风格
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        //设置 Footer 为 球脉冲
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        //设置主题颜色
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);
        //设置刷新时是否禁止操作内容
        refreshLayout.setDisableContentWhenRefresh(true);
        //设置加载更多时是否禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);
        //设置是否在下拉 Header 的同时下拉内容
        refreshLayout.setEnableHeaderTranslationContent(false);
        //关闭加载更多
        refreshLayout.setEnableLoadMore(false);
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The header was built with the wave on and is switched off here, so no wave is shown.
        mMaterialHeader.setShowBezierWave(false);
        //刷新监听
        refreshLayout.setOnRefreshListener(layout -> {
            getData();
        });

        rvDietitian.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DietitianListAdapter(getActivity(), R.layout.item_dietitian_list, list, new DietitianListAdapter.CallBack() {
            @Override
            public void bind(int position) {
                // The row is looked up only when the user confirms, so a list replaced in between
                // can give a different row at the same position.
                new XPopup.Builder(getActivity())
                        .asCustom(new ToastPop(getActivity(), "确认服务", "确认该营养师为您服务，该操作会替换之前为您服务的营养师", new ToastPop.PopCallBack() {
                            @Override
                            public void submit() {
                                bindDietitian(list.get(position).getUser_id());
                            }

                            @Override
                            public void cancel() {

                            }
                        }))
                        .show();
            }
        });
        // Opens the detail screen with the row's user id, nickname and state as the extras "id",
        // "name" and "state".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DietitianInfoActivity.class);
                intent.putExtra("id", list.get(position).getUser_id());
                intent.putExtra("name", list.get(position).getNickname());
                intent.putExtra("state", list.get(position).getState());
                startActivity(intent);
            }
        });
        rvDietitian.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, refreshLayout is null, which the getData callbacks check before
        // touching it.
        unbinder.unbind();
        getActivity().unregisterReceiver(receiver);
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Request code 12 is sent, but onActivityResult checks only the result code.
        startActivityForResult(new Intent(getActivity(), DietitianSelectActivity.class), 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 13 triggers a reload; any other result leaves the list as it is.
        if (resultCode == 13) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService onResume and onPause are paired, so page tracking opens and closes with the
        // fragment's visible state.
        StatService.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
    }

    /**
     * 注册广播
     */
    public void filter() {
        // Listens for two actions: REF_MSG updates the unread count and REF_DIETITIAN reloads the
        // list.
        IntentFilter filter = new IntentFilter();
        filter.addAction("REF_MSG");
        filter.addAction("REF_DIETITIAN");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Created in initView, registered in filter and unregistered in onDestroyView, all on the host
     * activity.
     */
    private MyBroadcastReceiver receiver;

    /**
     * 接收广播
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("REF_MSG")) {
                // A missing count extra gives 0, which is passed on to adapter.setMsg.
                int count = intent.getIntExtra("count", 0);
                adapter.setMsg(count);
            } else if (intent.getAction().equals("REF_DIETITIAN")) {
                getData();
            }
        }
    }
}
