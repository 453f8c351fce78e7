/*
 * Shows a confirmation screen for exchanging one points-priced item. The item arrives as JSON in
 * the launching intent, the default delivery address is fetched from the server, and the user may
 * replace it by picking one in AddressActivity. The address fetch and onActivityResult both
 * overwrite addressBean. The commit button posts an exchange order only while addressBean holds a
 * non-null, non-empty id. A successful order sends the REFRESH_INTEGRAL broadcast and closes the
 * screen.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.AddressListBean;
import cn.com.zalvara.Longevity.javaBean.IntegralGoodInfoBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.me.AddressActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import mehdi.sakout.fancybuttons.FancyButton;

public class IntegralCommitActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_end_price)
    TextView tvEndPrice;
    /**
     * Parsed once in onCreate from the "data" extra; initView and confirm read its data without
     * any null checks of their own.
     */
    private IntegralGoodInfoBean goodBean;
    /**
     * Current delivery address. It stays null until the address fetch succeeds or a pick returns,
     * and the commit guard refuses to order while it is null or its id is null or empty.
     */
    AddressListBean.DataBean addressBean;

    /**
     * Set when an exchange request is sent and cleared on a non-success response or a failed
     * request. Repeated taps on the commit button therefore send no second order while this one
     * is pending.
     */
    boolean isCommit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_commit);
        ButterKnife.bind(this);
        // goodBean must be set here before initView reads it. getAddress only starts a request, so
        // its result arrives later through the callback, after initView has filled in the item
        // fields.
        goodBean = gson.fromJson(parser.parse(getIntent().getStringExtra("data")),IntegralGoodInfoBean.class);
        getAddress();
        initView();
    }

    public void initView() {
        // The quantity is fixed at one, so the total in tvEndPrice equals the unit price. For
        // example, an item of 500 points shows x1, 500 and 500.
        tvCount.setText("x1");
        tvEndPrice.setText(goodBean.getData().getIntegral() + "积分");
        tvName.setText(goodBean.getData().getGoods_name());
        tvPrice.setText(goodBean.getData().getIntegral() + "积分");
        tvTitle.setText("兑换");

        // original_img is treated as a path relative to Config.DOMAN and joined by plain string
        // concatenation.
        ImageUitl.getImageLoader()
                .displayImage(Config.DOMAN + goodBean.getData().getOriginal_img(), ivImg, ImageUitl.optionPublic);
    }

    @OnClick({R.id.btn_top_left, R.id.ll_address, R.id.ll_select_address, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            // Both address rows open the same picker with the order mode flag and request code 0;
            // the chosen address comes back through onActivityResult.
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("ADDRESS_IN_TYPE", "ADDRESS_IN_TYPE_ORDER");
                startActivityForResult(intent,0);
                break;
            case R.id.ll_select_address:
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("ADDRESS_IN_TYPE", "ADDRESS_IN_TYPE_ORDER");
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_commit:
                // Ignores taps while an order is pending. The address check sits inside this guard
                // and returns before isCommit is set, so after the prompt the button still works
                // once an address is chosen.
                if(!isCommit){
                    if (addressBean == null || addressBean.getAddress_id() == null || addressBean.getAddress_id().equals("")) {
                        ToastUtils.Toast(IntegralCommitActivity.this, "请选择收货地址");
                        return;
                    }
                    // Set before confirm so that any tap arriving before the response is ignored.
                    isCommit = true;
                    confirm();
                }

                break;
        }
    }

    /**
     * 获取收货地址
     */
    public void getAddress() {
        OkHttpUtils.post(loading, Config.GET_ADMIN_ADDRESS, "para", HttpSend.getAdminAddress(pref.getUserId()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String s) {
                        // The response is parsed on the callback's thread, while every field and
                        // view update is posted to the UI thread.
                        final JsonObject object = (JsonObject) parser.parse(s);
                        IntegralCommitActivity.this.runOnUiThread(() -> {
                            // A non-success response changes nothing: addressBean keeps its value
                            // and the layout keeps its current rows visible.
                            if (MyUtils.isSuccess(object)) {
                                JsonObject asJsonObject = object.getAsJsonObject("data");
                                addressBean = gson.fromJson(asJsonObject, AddressListBean.DataBean.class);
                                // Only a null id counts as no address here. A returned empty id
                                // still shows the address row, yet the commit guard still refuses
                                // it.
                                if (addressBean.getAddress_id() != null) {
                                    llAddress.setVisibility(View.VISIBLE);
                                    llSelectAddress.setVisibility(View.GONE);

                                    tvAddress.setText(addressBean.getAddress());
                                    tvUser.setText(addressBean.getConsignee() + " " + addressBean.getMobile());

                                } else {
                                    llAddress.setVisibility(View.GONE);
                                    llSelectAddress.setVisibility(View.VISIBLE);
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
     * 积分兑换
     */
    public void confirm() {
        // Relies on the commit guard having checked addressBean. It sends the user id, the item's
        // goods id, the address id and the trimmed remark from edContent.
        OkHttpUtils.post(loading, Config.CONFIRM_INTEGRAL_ORDER, "para", HttpSend.confirmIntegralOrder(pref.getUserId(),goodBean.getData().getGoods_id(),addressBean.getAddress_id(),edContent.getText().toString().trim()),
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String s) {
                        final JsonObject object = (JsonObject) parser.parse(s);
                        IntegralCommitActivity.this.runOnUiThread(() -> {
                            if(MyUtils.isSuccess(object)){
                                ToastUtils.Toast(IntegralCommitActivity.this,"兑换成功");
                                // Notifies any receiver registered for REFRESH_INTEGRAL. isCommit
                                // is not cleared on this path because the activity finishes.
                                sendBroadcast(new Intent("REFRESH_INTEGRAL"));
                                finish();
                            }else{
                                // Clearing the flag lets the user retry after a rejected order.
                                isCommit = false;
                                ToastUtils.Toast(IntegralCommitActivity.this,"兑换失败,请稍候再试");
                            }
                        });
                    }

                    @Override
                    public void fild() {
                        // A failed request also clears the flag so that a retry is possible.
                        isCommit = false;
                        ToastUtils.Toast(IntegralCommitActivity.this,"兑换失败,请稍候再试");
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("--------------"+requestCode+"  "+resultCode);
        // Only the result code is checked, not request code 0, so any started activity that
        // returns AddressActivity.RESULT is handled here.
        if(resultCode == AddressActivity.RESULT){
            // The picker returns the address as a JSON string in the "address" extra. It replaces
            // addressBean even when its id is empty, so an empty pick blocks commit again.
            JsonObject jsonObject = (JsonObject) parser.parse(data.getStringExtra("address"));
            addressBean = gson.fromJson(jsonObject, AddressListBean.DataBean.class);
            if(addressBean.getAddress_id().equals("")){
                llAddress.setVisibility(View.GONE);
                llSelectAddress.setVisibility(View.VISIBLE);
            }else{
                llAddress.setVisibility(View.VISIBLE);
                llSelectAddress.setVisibility(View.GONE);
                tvAddress.setText(addressBean.getAddress());
                tvUser.setText(addressBean.getConsignee() + "  " + addressBean.getMobile());
            }
        }
    }
}
