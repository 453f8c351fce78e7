/*
 * Searches dietitians by a typed keyword and lets the user bind to one from the results. The
 * search button posts the keyword with the user id, and a successful response replaces list and
 * the adapter's data. Each item's bind callback posts a bind request for that dietitian and, on
 * success, reruns the search to refresh the list. A text watcher shows the clear button only while
 * the field has text. Leaving by the top-left button or the hardware back key sets result code 13.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.DietitianListAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.DietitianBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The TextWatcher methods are implemented only to toggle btnClose.
 */
public class DietitianSelectActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_search)
    FancyButton btnSearch;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    @BindView(R.id.btn_close)
    Button btnClose;
    /**
     * Replaced by each successful search; the adapter's bind callback indexes into this field, so
     * it must hold what the adapter is showing.
     */
    List<DietitianBean.DataBean> list = new ArrayList<>();
    DietitianListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietitian_select);
        ButterKnife.bind(this);
        // skipIds is passed to progress.showEmpty, so the top bar is exempt from that call.
        skipIds.add(R.id.topbar);
        edContent.addTextChangedListener(this);
        initView();
    }

    public void initData(String content) {
        // The user id, "", "9999999" and the keyword are sent as fixed arguments. fild is empty,
        // so a network failure leaves the current list unchanged.
        OkHttpUtils.post(loading, Config.DIETITIAN_LIST, "para", HttpSend.dietitianList(pref.getUserId(), "", "9999999", content), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject object = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        DietitianBean bean = gson.fromJson(object, DietitianBean.class);
                        // Reassigning the field keeps the bind callback's list.get(pos) aligned
                        // with the new adapter data.
                        list = bean.getData();
                        adapter.setNewData(list);
                        progress.showContent();
                    } else {
                        // Any response that fails MyUtils.isSuccess shows the empty state, not an
                        // error, with the "no results, try another keyword" texts.
                        progress.showEmpty(null, "无结果", "请尝试其他关键字", skipIds);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }
    public void bindDietitian(String id){
        // Sends the current user id and the chosen dietitian's user id.
        OkHttpUtils.post(loading, Config.BIND_DIETITIAN, "para", HttpSend.bindDietitian(pref.getUserId(),id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject obj = (JsonObject) parser.parse(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            // A successful bind reruns the search with the trimmed field text,
                            // which may be empty, unlike the search button's check.
                            initData(edContent.getText().toString().trim());
                            ToastUtils.Toast(DietitianSelectActivity.this,"绑定成功");
                        }else{
                            ToastUtils.Toast(DietitianSelectActivity.this,"绑定失败");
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
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setNestedScrollingEnabled(false);
        // The adapter reports only a position, which is turned into a user id here.
        adapter = new DietitianListAdapter(this, R.layout.item_dietitian_list, list, new DietitianListAdapter.CallBack() {
            @Override
            public void bind(int pos) {
                bindDietitian(list.get(pos).getUser_id());
            }
        });
        // The parent supplies layout params only; false keeps the footer unattached until
        // addFooterView adds it.
        View view = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvList.getParent(), false);
        adapter.addFooterView(view);
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.btn_top_left, R.id.btn_search, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // Result code 13 is also set by onKeyDown, so both ways out report the same
                // result.
                setResult(13);
                finish();
                break;
            case R.id.btn_search:
                String key = edContent.getText().toString().trim();
                // A key rejected by MyUtils.isString produces a toast and sends no request.
                if (!MyUtils.isString(key)) {
                    ToastUtils.Toast(this, "请输入搜索营养师名称");
                } else {
                    initData(key);
                }
                break;
            case R.id.btn_close:
                if(adapter!=null){
                    // Clears the shown results; setText("") below then fires onTextChanged, which
                    // hides this button.
                    adapter.setNewData(null);
                }
                edContent.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is visible only while the field holds at least one character.
        if (s.length() > 0) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the top-left button and returns true, so the
        // default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(13);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
