/*
 * Collects a dietitian application (name, sex, region, one qualification photo, years, specialty
 * and an optional description) and submits it in two network steps. The sex pop-up, region pop-up
 * and photo picker write their results into applyBean and selectList as the user goes. The commit
 * button checks those values in a fixed order and then calls upLoadImg. Only after the upload
 * succeeds does its callback store the returned image value in applyBean and call commit, which
 * posts the whole bean and closes the screen on success.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.graphics.Bitmap;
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
import cn.com.zalvara.Longevity.javaBean.ApplyDietitianBean;
import cn.com.zalvara.Longevity.javaBean.RegionBean;
import cn.com.zalvara.Longevity.javaBean.UpLoadImgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.PopWindows.AddressPop;
import cn.com.zalvara.Longevity.views.PopWindows.ApplySexPop;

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

public class ApplyDietitianActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_papers)
    ImageView ivPapers;
    @BindView(R.id.ed_years)
    EditText edYears;
    @BindView(R.id.ed_major)
    EditText edMajor;
    @BindView(R.id.ed_des)
    EditText edDes;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_select_pic)
    Button btnSelectPic;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Holds the form values. Sex and province stay null until their pop-ups return, and the commit
     * handler uses those nulls to detect missing choices.
     */
    ApplyDietitianBean applyBean = new ApplyDietitianBean();//营养师申请参数bean


    /**
     * Photos returned by the picker: replaced on each pick result and emptied by the delete
     * button. getFiles reads only index 0, so the list must be non-empty before an upload, which
     * the commit handler checks.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Picker style resource, set in initView before any picker can be opened.
     */
    private int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_dietitian);
        // Binding must happen before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        themeId = R.style.picture_default_styles;
        tvTitle.setText("申请营养师");

    }


    /**
     * 提交营养师申请
     */

    public void commit() {
        // Sends the current user id plus every bean value under the form field "para". In this
        // class it is called only from upLoadImg's success path, because img is filled in from
        // that response.
        OkHttpUtils.post(loading, Config.APPLY_DIETITIAN, "para", HttpSend.applyDietitian(
                pref.getUserId(), applyBean.getNickname(), applyBean.getSex(), applyBean.getProvince(), applyBean.getCity(),
                applyBean.getDistrict(), applyBean.getQualifications(), applyBean.getMajor(), applyBean.getExplain(), applyBean.getImg()
        ), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                // The response is parsed before switching threads; only the toast and finish are
                // posted with runOnUiThread.
                JsonObject object = (JsonObject) parser.parse(result);
                runOnUiThread(() -> {
                    // On a non-success response nothing is shown and the screen stays open, so
                    // pressing commit again repeats the image upload as well.
                    if (MyUtils.isSuccess(object)) {
                        ToastUtils.Toast(ApplyDietitianActivity.this, "提交成功,请耐心等待");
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
     * 图片上传
     *
     */
    public void upLoadImg() {
        // Uploads the single compressed file from getFiles. The callback keeps only the first
        // entry of the returned data as the image value and then chains into commit.
        OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", getFiles(), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject object = (JsonObject) parser.parse(result);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        UpLoadImgBean bean = gson.fromJson(object, UpLoadImgBean.class);
                        // Has to be set before commit(), which reads the image from the bean.
                        applyBean.setImg(bean.getData().get(0));
                        commit();
                    } else {
                        ToastUtils.Toast(ApplyDietitianActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * 获取上传的文件列表
     */
    public List<File> getFiles() {
        // Wraps the compressed path of the first selected photo, so one pick yields a list with
        // one File. An empty selectList would throw here.
        List<File> files = new ArrayList<>();
        files.add(new File(selectList.get(0).getCompressPath()));
        return files;
    }


    /**
     * 图片选择器
     */
    public void selectPic() {
        // Opens the gallery in single-select mode with the camera option and compression on.
        // Passing selectList preselects the current photo, and the result arrives in
        // onActivityResult under CHOOSE_REQUEST.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled pick leaves the previous selection and preview unchanged.
                if (resultCode == RESULT_OK) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The preview decodes the original path down-sampled to about 720x1384, while
                    // the upload uses the compressed one.
                    Bitmap bitmap = ImageUtils.decodeScaleImage(selectList.get(0).getPath(), 720, 1384);
                    ivPapers.setImageBitmap(bitmap);
                    // Shows the preview block and hides the select button; the delete case below
                    // reverses both.
                    rlImg.setVisibility(View.VISIBLE);
                    btnSelectPic.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * One handler for every clickable bound view; the binding class routes all of their clicks
     * here and this switch branches on the id.
     */
    @OnClick({R.id.btn_top_left, R.id.ll_sex, R.id.ll_address, R.id.btn_select_pic, R.id.iv_papers, R.id.btn_commit, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_sex:
                new XPopup.Builder(ApplyDietitianActivity.this).
                        asCustom(new ApplySexPop(ApplyDietitianActivity.this, new ApplySexPop.PopCallBack() {
                            @Override
                            public void submit(String sex) {
                                // The pop-up reports sex as a code string: "1" shows 男 and any
                                // other value shows 女, while the raw code is what gets submitted.
                                if (sex.equals("1"))
                                    tvSex.setText("男");
                                else
                                    tvSex.setText("女");

                                applyBean.setSex(sex);
                            }
                        }))
                        .show();

                break;

            case R.id.ll_address://城市选择

                new XPopup.Builder(this)
                        .asCustom(new AddressPop(ApplyDietitianActivity.this, ApplyDietitianActivity.this,
                                new AddressPop.PopCallBack() {
                                    @Override
                                    public void onCommit(RegionBean.DataBean province, RegionBean.DataBean city, RegionBean.DataBean region) {

                                        // The label shows the three names joined by commas, e.g.
                                        // "A,B,C", while the bean keeps their ids for the request.
                                        tvAddress.setText(province.getName() + "," + city.getName() + "," + region.getName());
                                        applyBean.setProvince(province.getId());
                                        applyBean.setCity(city.getId());
                                        applyBean.setDistrict(region.getId());

                                    }
                                }))
                        .show();
                break;
            case R.id.btn_select_pic://图片选择
                selectPic();
                break;
            case R.id.iv_papers://图片选择
                selectPic();
                break;
            case R.id.btn_del://删除图片

                // Emptying the list makes the commit check fail again until a new photo is picked,
                // and clearing img drops any earlier upload result.
                selectList.clear();
                applyBean.setImg("");
                rlImg.setVisibility(View.GONE);
                btnSelectPic.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_commit://提交
                // Each text field is trimmed before checking, so input of only spaces counts as
                // empty.
                String name = edName.getText().toString().trim();
                if (!MyUtils.isString(name)) {
                    ToastUtils.Toast(ApplyDietitianActivity.this, "请填写正确的姓名");
                    return;
                }
                applyBean.setNickname(name);
                //性别设置
                if (applyBean.getSex() == null) {
                    ToastUtils.Toast(ApplyDietitianActivity.this, "请选择性别");
                    return;
                }
                //地址选择
                if (applyBean.getProvince() == null) {
                    ToastUtils.Toast(ApplyDietitianActivity.this, "请选择地址");
                    return;
                }
                //资质图片选择
                if (selectList.size() == 0) {
                    ToastUtils.Toast(ApplyDietitianActivity.this, "请上传资质照片");
                    return;
                }
                String qualifi = edYears.getText().toString().trim();
                if (!MyUtils.isString(qualifi)) {
                    ToastUtils.Toast(ApplyDietitianActivity.this, "请填写资质年限");
                    return;
                }
                applyBean.setQualifications(qualifi);

                String major = edMajor.getText().toString().trim();
                if (!MyUtils.isString(major)) {
                    ToastUtils.Toast(ApplyDietitianActivity.this, "请填写专业方向");
                    return;
                }
                applyBean.setMajor(major);

                // The description has no check, so an empty string is submitted when it is left
                // blank.
                String des = edDes.getText().toString().trim();
                applyBean.setExplain(des);

                //最后上传图片
                upLoadImg();
                break;


        }
    }


}
