/*
 * Creates or edits a single medical-record entry made of a text note and one image, then saves it
 * to the server. The "type" extra picks the mode: "edit" rebuilds the record from a JSON "data"
 * extra and shows its stored image. Any other value starts from a record whose fields are all
 * empty strings. On save, a freshly picked picture is uploaded first, its returned path is stored
 * on the record, and only then is the record posted. A record that already has an image path is
 * posted directly.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MedicalBean;
import cn.com.zalvara.Longevity.javaBean.UpLoadImgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.google.gson.JsonObject;
import com.hyphenate.util.ImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 添加病历
 */
public class AddMedicalActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.btn_select_pic)
    Button btnSelectPic;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    private String type;
    /**
     * Record being created or edited; its img field holds the server path and signals whether an
     * image exists, and its id is sent unchanged with every save (empty in add mode).
     */
    MedicalBean.DataBean dataBean;
    private int themeId;
    /**
     * Current picker result; it is non-empty only after a successful pick in this session, which
     * tells save to upload first.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medical);
        ButterKnife.bind(this);
        tvTitle.setText("病历");
        btnTopRight.setText("保存");
        type = getIntent().getStringExtra("type");
        themeId = R.style.picture_default_styles;

        if (type.equals("edit")) {
            String data = getIntent().getStringExtra("data");
            dataBean = gson.fromJson(parser.parse(data), MedicalBean.DataBean.class);
            initView();
        } else {
            // Empty strings rather than nulls, so getImg().equals("") in the save and delete paths
            // works in add mode.
            dataBean = new MedicalBean.DataBean("", "", "", "", "");
        }

    }

    public void initView() {
        edContent.setText(dataBean.getContent());
        // Stored images are relative paths, loaded by prefixing Config.DOMAN; with no stored image
        // the pick button stays visible.
        if (!dataBean.getImg().equals("")) {
            btnSelectPic.setVisibility(View.GONE);
            rlImg.setVisibility(View.VISIBLE);
            ImageUitl.getImageLoader().displayImage(Config.DOMAN + dataBean.getImg(), ivImg, ImageUitl.optionPublic);
        }
    }

    public void add() {
        // Sends the user id, the record's img path, the trimmed note and the record id. Result
        // code 10 on success lets the caller tell a save apart from the back key and top-left
        // exits, which set 0.
        OkHttpUtils.post(loading, Config.ADD_MEDICAL, "para", HttpSend.addMedical(pref.getUserId(), dataBean.getImg(), edContent.getText().toString().trim(), dataBean.getId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject object = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        ToastUtils.Toast(AddMedicalActivity.this, "添加成功");
                        setResult(10);
                        finish();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void upLoadImg() {
        // On success, the first returned path replaces dataBean.img before add() runs, so the
        // posted record carries the server path. An unsuccessful reply shows a toast and skips the
        // save.
        OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", getFiles(), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject object = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        UpLoadImgBean bean = gson.fromJson(object, UpLoadImgBean.class);
                        dataBean.setImg(bean.getData().get(0));
                        add();
                    } else {
                        ToastUtils.Toast(AddMedicalActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public List<File> getFiles() {
        List<File> list = new ArrayList<>();
        // Precondition: selectList is non-empty, which the save handler checks before calling
        // upLoadImg. It sends the compressed copy produced by the picker's compress option.
        list.add(new File(selectList.get(0).getCompressPath()));
        return list;
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.btn_select_pic, R.id.iv_img, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                setResult(0);
                finish();
                break;
            case R.id.btn_top_right:
                // A new pick always takes priority over an existing stored image; with neither,
                // save is refused.
                if (selectList.size() > 0) {
                    upLoadImg();
                } else {
                    if (dataBean.getImg().equals("")) {
                        ToastUtils.Toast(AddMedicalActivity.this,"请上传病历图片");
                    } else {
                        add();
                    }
                }
                break;
            case R.id.btn_select_pic:
                selectPic();
                break;
            case R.id.iv_img:
                selectPic();
                break;
            // Clearing both the pick and the stored path means the next save is refused until
            // another image is chosen.
            case R.id.btn_del:
                selectList.clear();
                dataBean.setImg("");
                rlImg.setVisibility(View.GONE);
                btnSelectPic.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void selectPic() {
        // Single selection mode means only the first result entry is used; the current selection
        // is passed back in so the picker shows it as already chosen.
        PictureSelector.create(AddMedicalActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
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
                .minimumCompressSize(100)// 小于指定的KB大小不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous pick untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The preview decodes the original file down-sampled to about 720x1384, while
                    // the upload uses the compressed copy.
                    Bitmap bitmap = ImageUtils.decodeScaleImage(selectList.get(0).getPath(), 720, 1384);
                    // Swaps the pick button for the image panel, the same state initView shows for
                    // a stored image.
                    rlImg.setVisibility(View.VISIBLE);
                    btnSelectPic.setVisibility(View.GONE);
                    ivImg.setImageBitmap(bitmap);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the top-left button: result 0 and finish, without passing the
        // event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
