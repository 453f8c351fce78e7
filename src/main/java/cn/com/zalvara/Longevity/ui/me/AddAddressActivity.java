/*
 * Collects a consignee name, mobile number, province/city/district choice and street address,
 * posts them to the add-address endpoint, and returns to the caller on success. The intent extra
 * "type" picks the mode: "ADDRESS_EDIT" prefills the form from a JSON "data" extra and keeps that
 * address's id, so the same post updates it. In any other mode the id stays empty. The region
 * choice comes from an AddressPop popup, whose callback fills three bean fields that the save
 * handler requires. The HTTP callback parses the reply, then moves result handling onto the UI
 * thread before touching views or finishing.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.AddressListBean;
import cn.com.zalvara.Longevity.javaBean.RegionBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.PopWindows.AddressPop;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 添加收货地址
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.ed_address)
    EditText edAddress;
    /**
     * Result code passed to setResult once the server reports success.
     */
    public static final int RESULT=0;
    /**
     * Region picks from the popup; all three stay null until a pick is committed, and the
     * prefilled region text in edit mode does not set them, so saving an edited address still
     * needs a region chosen through the popup.
     */
    private RegionBean.DataBean proviceBean=null;
    private RegionBean.DataBean cityBean=null;
    private RegionBean.DataBean areaBean=null;
    private String type;
    private AddressListBean.DataBean bean;
    /**
     * Empty for a new address; in edit mode it holds the existing address id, which addAddress
     * sends with every save.
     */
    private String addressId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // Must be read before initView, because initView branches on it.
        type=getIntent().getStringExtra("type");
        initView();
    }
    public void initView(){
        btnTopRight.setText("保存");
        tvTitle.setText("新增收货地址");
        // The "data" extra is parsed into a JsonObject and mapped to AddressListBean.DataBean by
        // gson; the region label is shown as province, city and district joined by commas.
        if(type.equals("ADDRESS_EDIT")){
            JsonObject data = (JsonObject) parser.parse(getIntent().getStringExtra("data"));
            bean=gson.fromJson(data,AddressListBean.DataBean.class);
            edAddress.setText(bean.getAddress());
            edPhone.setText(bean.getMobile());
            edUsername.setText(bean.getConsignee());
            tvRegion.setText(bean.getProvince()+","+bean.getCity()+","+bean.getDistrict());
            addressId=bean.getAddress_id();
        }
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.ll_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                //收货人
                String username=edUsername.getText().toString().trim();
                // Checks run in screen order and stop at the first failure, so each tap shows at
                // most one toast.
                if(!MyUtils.isString(username)){
                    ToastUtils.Toast(AddAddressActivity.this,"请填写收货人");
                    return;
                }
                //电话号码
                String phone=edPhone.getText().toString().trim();
                // The phone must be non-empty and must also pass MyUtils.isMobile.
                if(!MyUtils.isString(phone)||!MyUtils.isMobile(phone)){
                    ToastUtils.Toast(AddAddressActivity.this,"请填写正确的手机号码");
                    return;
                }
                //地址
                if(proviceBean==null||cityBean==null||areaBean==null){
                    ToastUtils.Toast(AddAddressActivity.this,"请选择省市区县");
                    return;
                }
                //详细地址
                String address=edAddress.getText().toString().trim();
                if(!MyUtils.isString(address)){
                    ToastUtils.Toast(AddAddressActivity.this,"请填写详细地址");
                    return;
                }
                addAddress(proviceBean.getId(),cityBean.getId(),areaBean.getId(),address,phone,username);
                break;
            case R.id.ll_region:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                new XPopup.Builder(AddAddressActivity.this).asCustom(new AddressPop(this, AddAddressActivity.this, new AddressPop.PopCallBack() {
                    @Override
                    public void onCommit(RegionBean.DataBean provice, RegionBean.DataBean city, RegionBean.DataBean area) {
                        // Names go to the label, while the beans are kept so their ids can be sent
                        // at save time.
                        tvRegion.setText(provice.getName()+","+city.getName()+","+area.getName());
                        areaBean=area;
                        cityBean=city;
                        proviceBean=provice;
                    }
                })).show();
                break;
        }
    }

    public void addAddress(String province,String city,String area,String address,String mobile,String consignee){
        // Posts under the form key "para" with the shared loading object. The argument order
        // differs from this method's own: mobile comes before address, and addressId is appended
        // last.
        OkHttpUtils.post(loading, Config.ADD_ADDRESS, "para", HttpSend.addAddress(pref.getUserId(),province,city,area,mobile,address,consignee,addressId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject obj = (JsonObject) parser.parse(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a reply that MyUtils.isSuccess accepts closes the screen; with any
                        // other reply the form stays open.
                        if(MyUtils.isSuccess(obj)){
                            setResult(RESULT);
                            // Only the toast text depends on type; any value other than
                            // "ADDRESS_ADD" is treated as an edit here.
                            if(type.equals("ADDRESS_ADD")){
                                ToastUtils.Toast(AddAddressActivity.this,"添加成功");
                                finish();
                            }else{
                                ToastUtils.Toast(AddAddressActivity.this,"修改成功");
                                finish();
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
}
