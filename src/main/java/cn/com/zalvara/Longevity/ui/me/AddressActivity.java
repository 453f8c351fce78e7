/*
 * Shows the signed-in user's addresses in a list loaded from the server, and lets each row be
 * deleted, edited or marked through the ADMIN_ADDRESS endpoint. onCreate reads the launch mode,
 * builds the adapter with an empty list, and then calls initData to fetch the rows. Every network
 * reply is parsed in its callback and then handed to runOnUiThread before any view or adapter is
 * touched. The `beans` field holds the last loaded list, and the adapter callbacks look up rows in
 * it by position. When the screen is opened in order mode, tapping a row returns that address as
 * JSON to the caller.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.AddressAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.AddressListBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    /**
     * Serves as the request code when AddAddressActivity is started, and as the result code when a
     * picked address is sent back.
     */
    public static final int RESULT = 0;
    private AddressAdapter adapter;
    /**
     * Set only when a list load succeeds; row callbacks index it by adapter position, so it must
     * match what the adapter currently shows.
     */
    private List<AddressListBean.DataBean> beans;
    /**
     * Launch mode from the intent; only "ADDRESS_IN_TYPE_ORDER" makes a row tap return a result.
     */
    private String inType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        inType = getIntent().getStringExtra("ADDRESS_IN_TYPE");
        initView();
        // The adapter has to exist before initData's reply calls setNewData, so it is created here
        // with no rows.
        handList(null);
        initData();
    }

    /**
     * Posts the user id to the address-list endpoint; a success reply replaces the adapter data, a
     * failure reply empties it, and a network failure leaves the list unchanged.
     */
    public void initData() {
        OkHttpUtils.post(Config.ADDRESS_LIST, "para", HttpSend.addressList(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String reslut) {
                final JsonObject obj = (JsonObject) parser.parse(reslut);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            AddressListBean bean = gson.fromJson(obj, AddressListBean.class);
                            beans = bean.getData();
                            adapter.setNewData(beans);
                        } else {
                            // `beans` is still null when no earlier load has succeeded.
                            if (beans != null)
                                beans.clear();
                            adapter.setNewData(null);
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * On a success reply, reloads the whole list so the change shows, then toasts; a failure reply
     * shows nothing.
     */
    public void setAdminAddress(String id) {
        OkHttpUtils.post(Config.ADMIN_ADDRESS, "para", HttpSend.setAdminAddress(pref.getUserId(), id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String reslut) {
                final JsonObject obj = (JsonObject) parser.parse(reslut);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            initData();
                            ToastUtils.Toast(AddressActivity.this, "设置成功");
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Same pattern as setAdminAddress: a success reply triggers a full reload before the toast, so
     * the deleted row disappears.
     */
    public void delAddress(String id) {
        OkHttpUtils.post(Config.DEL_ADDRESS, "para", HttpSend.delAddress(pref.getUserId(), id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String reslut) {
                final JsonObject obj = (JsonObject) parser.parse(reslut);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            initData();
                            ToastUtils.Toast(AddressActivity.this, "删除成功");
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
        tvTitle.setText("收货地址");
        btnTopRight.setText("新增");
    }

    /**
     * Called once from onCreate; every callback below maps a row position to `beans` to get the
     * address or its id.
     */
    public void handList(List<AddressListBean.DataBean> list) {
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(R.layout.item_address_list, list, new AddressAdapter.AddressCallBack() {
            @Override
            public void onItemClick(int pos) {
                // Outside order mode a tap does nothing; in order mode the row is serialized with
                // gson and returned under "address" with result code RESULT.
                if (inType.equals("ADDRESS_IN_TYPE_ORDER")) {
                    Intent intent = new Intent();
                    intent.putExtra("address", gson.toJson(beans.get(pos)));
                    setResult(RESULT, intent);
                    finish();
                }
            }

            @Override
            public void onDelete(int pos) {
                delAddress(beans.get(pos).getAddress_id());
            }

            @Override
            public void onEdit(int pos) {
                // Opens the editor in "ADDRESS_EDIT" mode with the row as JSON; the list reloads
                // when the editor returns.
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("type", "ADDRESS_EDIT");
                intent.putExtra("data", gson.toJson(beans.get(pos)));
                startActivityForResult(intent, RESULT);
            }

            @Override
            public void onAdmin(int pos) {
                setAdminAddress(beans.get(pos).getAddress_id());
            }
        });
        rvAddress.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code, including a cancelled editor, so adds and edits
        // always show.
        initData();
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // Result 1 signals leaving without a pick, unlike RESULT (0), which carries an
                // address.
                setResult(1);
                finish();
                break;
            case R.id.btn_top_right:
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("type", "ADDRESS_ADD");
                startActivityForResult(intent, RESULT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled the same way as the top-left button, so the caller gets result 1
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
