/*
 * Collects a shop application (group or person type, name, region, one document image, contact
 * name and phone) into a CreateShopBean and submits it in two network steps. onViewClicked routes
 * every button. Its commit branch checks the fields in order and, only when all pass, calls
 * upLoadImg, whose success stores the returned image data on the bean and then calls commit to
 * post the whole bean. selectPic opens the gallery, and onActivityResult replaces selectList, the
 * selection that getFiles reads at index 0 and that the delete button clears.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.CreateShopBean;
import cn.com.zalvara.Longevity.javaBean.RegionBean;
import cn.com.zalvara.Longevity.javaBean.UpLoadImgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.PopWindows.AddressPop;

import com.google.gson.JsonObject;
import com.hyphenate.util.ImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class InvestmentActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_group)
    FancyButton btnGroup;
    @BindView(R.id.btn_persion)
    FancyButton btnPersion;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_papers)
    TextView tvPapers;
    @BindView(R.id.btn_select_pic)
    Button btnSelectPic;
    @BindView(R.id.iv_papers)
    ImageView ivPapers;
    @BindView(R.id.ed_contact)
    EditText edContact;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    /**
     * Holds form values across clicks: the type, region ids, name, contact, phone and image data
     * are set by different handlers and read together by commit().
     */
    CreateShopBean shopBean = new CreateShopBean();

    /**
     * Gallery theme resource, assigned in initView before any click can open the gallery.
     */
    private int themeId;
    /**
     * Current gallery selection. onActivityResult replaces it wholesale and the delete button
     * empties it. The commit branch requires it to be non-empty before getFiles reads element 0.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();
    /**
     * Toggle positions passed to handChange; the click handlers pair GROUP with bean type "1" and
     * PERSION with type "0".
     */
    public static final int GROUP = 0;
    public static final int PERSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment);
        // Binding must come after setContentView so the views exist, and before initView, which
        // writes to tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    public void initView() {
        themeId = R.style.picture_default_styles;
        tvTitle.setText("招商平台");
        // Default type "1" matches the group tab, so submitting without touching the toggle sends
        // the group type.
        shopBean.setType("1");
    }

    /**
     * Posts the user id and every bean field as one form parameter "para". Its only caller is the
     * upload success path, so shop_images already holds the server's image data. On a success
     * response the activity shows a toast and finishes; any other response leaves the form as it
     * is.
     */
    public void commit(){
        OkHttpUtils.post(loading, Config.CREAT_SHOP, "para",
                HttpSend.creatShop(pref.getUserId(),shopBean.getType(), shopBean.getProvince_id(), shopBean.getCity_id(),
                        shopBean.getDistrict_id(), shopBean.getShop_images(), shopBean.getShop_phone(),
                        shopBean.getShopper_name(), shopBean.getName()), new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String json) {

                        // Parsing runs in the callback; only the toast and finish, which touch the
                        // UI, are posted to the main thread.
                        JsonObject object = (JsonObject) parser.parse(json);
                        runOnUiThread(()->{
                            if(MyUtils.isSuccess(object)){
                                ToastUtils.Toast(InvestmentActivity.this,"提交成功,请耐心等待");
                                finish();
                            }
                        });


                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * First of the two submit steps: it sends the single selected file. commit() runs only if the
     * response passes MyUtils.isSuccess; otherwise a failure toast is shown and the form stays
     * editable.
     */
    public void upLoadImg() {
        OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", getFiles(), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject object = (JsonObject) parser.parse(json);
                runOnUiThread(()->{
                    if(MyUtils.isSuccess(object)){
                        // The response's data is stored unchanged on the bean, and commit() sends
                        // it back as the shop image value.
                        UpLoadImgBean bean = gson.fromJson(object, UpLoadImgBean.class);
                        shopBean.setShop_images(bean.getData());
                        commit();
                    }else{
                        ToastUtils.Toast(InvestmentActivity.this,"资质上传失败");
                    }
                });

            }

            @Override
            public void fild() {
                ToastUtils.Toast(InvestmentActivity.this,"资质上传失败");
            }
        });
    }

    /**
     * Precondition: selectList holds at least one item, which the commit branch checks before
     * calling upLoadImg; with an empty list get(0) throws. It reads the compressed path, which the
     * gallery produces because selectPic turns compression on.
     */
    public List<File> getFiles() {
        List<File> list = new ArrayList<File>();
        list.add(new File(selectList.get(0).getCompressPath()));
        return list;
    }

    /**
     * Opens the gallery in single-selection mode with a camera entry and compression on. Passing
     * selectList preselects the current image, and the result comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    public void selectPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * The request code must match forResult in selectPic(). A cancelled pick leaves the
     * previous selection untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The new result replaces the old list instead of adding to it, so only the
                    // latest pick is uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The preview decodes the original path down-sampled to about 720x1384, while
                    // getFiles() uploads the compressed path.
                    Bitmap bitmap = ImageUtils.decodeScaleImage(selectList.get(0).getPath(), 720, 1384);
                    ivPapers.setImageBitmap(bitmap);
                    // Showing the preview container and hiding the pick button switches the UI to
                    // its has-image state; btn_del reverses both.
                    rlImg.setVisibility(View.VISIBLE);
                    btnSelectPic.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @OnClick({R.id.btn_del, R.id.btn_top_left, R.id.btn_group, R.id.btn_persion, R.id.ll_address, R.id.btn_select_pic, R.id.iv_papers, R.id.btn_commit})
    public void onViewClicked(View view) {
        // The pick button and the preview image both reopen the gallery. The commit branch checks
        // in a fixed order and stops with a toast at the first failure: non-empty name, a chosen
        // province, a selected image, non-empty contact, then a phone that also passes isMobile.
        // Name and contact are stored on the bean as each passes, so a later failure leaves them
        // updated.
        switch (view.getId()) {
            case R.id.btn_del:
                // Clearing the selection makes the image check in the commit branch fail until a
                // new picture is chosen.
                selectList.clear();
                rlImg.setVisibility(View.GONE);
                btnSelectPic.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_group:
                handChange(GROUP);
                shopBean.setType("1");
                break;
            case R.id.btn_persion:
                handChange(PERSION);
                shopBean.setType("0");
                break;
            case R.id.ll_address:
                new XPopup.Builder(this)
                        .asCustom(new AddressPop(this, this, new AddressPop.PopCallBack() {
                            @Override
                            public void onCommit(RegionBean.DataBean prov, RegionBean.DataBean city, RegionBean.DataBean area) {
                                // All three region ids are written together, so the province check
                                // in the commit branch is enough to confirm a region was chosen.
                                tvAddress.setText(prov.getName()+","+city.getName()+","+ area.getName());
                                shopBean.setProvince_id(prov.getId());
                                shopBean.setCity_id(city.getId());
                                shopBean.setDistrict_id(area.getId());
                            }
                        }))
                        .show();
                break;
            case R.id.btn_select_pic:
                selectPic();
                break;
            case R.id.iv_papers:
                selectPic();
                break;
            case R.id.btn_commit:
                String name = edName.getText().toString().trim();
                String phone;
                if(!MyUtils.isString(name)){
                    ToastUtils.Toast(this,"请填写正确的名称");
                    break;
                }
                shopBean.setName(name);
                // province_id stays null until the address popup's onCommit runs.
                if(shopBean.getProvince_id()==null){
                    ToastUtils.Toast(this,"请选择主营区域");
                    break;
                }
                if(selectList.size()==0){
                    ToastUtils.Toast(this,"请上传营业执照或身份证");
                    break;
                }
                String contact = edContact.getText().toString().trim();
                if(!MyUtils.isString(contact)){
                    ToastUtils.Toast(this,"请填写正确的联系人");
                    break;
                }
                shopBean.setShopper_name(contact);
                phone = edPhone.getText().toString().trim();
                if(!MyUtils.isString(phone)||!MyUtils.isMobile(phone)){
                    ToastUtils.Toast(this,"请填写正确的手机号码");
                    break;
                }
                shopBean.setShop_phone(phone);
                // Submission continues asynchronously: the upload runs first, then commit() is
                // called from its success callback.
                upLoadImg();
                break;
        }
    }

    /**
     * Any position other than GROUP is treated as person. The chosen button takes the highlight
     * text and fill colors and the other gets the reverse pair, and the name and document labels
     * switch to match.
     */
    public void handChange(int position) {
        btnGroup.setTextColor(Color.parseColor(position == GROUP ? "#ffffff" : "#000000"));
        btnGroup.setBackgroundColor(Color.parseColor(position == GROUP ? "#2961D2" : "#ffffff"));
        btnPersion.setTextColor(Color.parseColor(position == GROUP ? "#000000" : "#ffffff"));
        btnPersion.setBackgroundColor(Color.parseColor(position == GROUP ? "#ffffff" : "#2961D2"));
        tvName.setText(position == GROUP ? "公司名称" : "用户姓名");
        tvPapers.setText(position == GROUP ? "(必填)可上传营业执照":"(必填)上传身份证");
    }

    /**
     * Bound to the same delete button as onViewClicked(View); the binding calls this empty method
     * right after the main handler.
     */
    @OnClick(R.id.btn_del)
    public void onViewClicked() {
    }
}
