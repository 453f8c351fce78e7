/*
 * Collects a complaint's text and an optional single image, and posts them for the id passed in
 * the launching intent. When an image is picked, submitting runs two requests in order: upLoadImg
 * sends the compressed file, and only on success does commit post the text with the first entry of
 * the upload response's data. Without an image, commit is called at once with an empty image
 * string. selectList is the shared state: onActivityResult fills it, getFiles and the submit
 * branch read it, and the delete button empties it.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import cn.com.zalvara.Longevity.javaBean.UpLoadImgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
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

public class ComplaintActivity extends BaseActivity {


    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.btn_select_pic)
    Button btnSelectPic;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Style resource handed to the picker in selectPic; it is set in onCreate before any click can
     * reach it.
     */
    private int themeId;
    /**
     * Current picked media; an empty list is what makes submit skip the upload and post text only.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read from the intent extra "id" and sent with the user id in every complaint request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        themeId = R.style.picture_default_styles;
        id=getIntent().getStringExtra("id");
        // Binding has to follow setContentView because the bindings are looked up in the window's
        // decor view, and tvTitle is only usable after it.
        ButterKnife.bind(this);
        tvTitle.setText("投诉");
    }

    /**
     * loading, pref, parser and gson are inherited; the response is parsed on the callback thread
     * and the UI work is moved to the main thread. On success the screen shows a toast and closes;
     * a non-success response shows nothing and leaves the form as it is.
     */
    public void commit(String content,String img){
        OkHttpUtils.post(loading,Config.COMPLAINT,"para",HttpSend.Complaint(pref.getUserId(),id,content,img), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object= (JsonObject) parser.parse(response);
                runOnUiThread(()->{
                    if (MyUtils.isSuccess(object)){
                        ToastUtils.Toast(ComplaintActivity.this,"投诉成功");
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
     * The content is carried through the upload callback and posted only after the upload
     * succeeds; a non-success response shows a toast and no complaint is posted.
     */
    public void upLoadImg(String content){
        OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", getFiles(), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject object= (JsonObject) parser.parse(response);
                runOnUiThread(()->{
                    if (MyUtils.isSuccess(object)){
                        UpLoadImgBean bean=gson.fromJson(object,UpLoadImgBean.class);
                        commit(content,bean.getData().get(0));
                    }else {
                        ToastUtils.Toast(ComplaintActivity.this,"图片上传失败");
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Only the first selection is sent, and its compressed path exists because selectPic enables
     * compress(true).
     */
    public List<File> getFiles(){
        List<File> list=new ArrayList<>();
        list.add(new File(selectList.get(0).getCompressPath()));
        return list;
    }

    @OnClick({R.id.btn_top_left, R.id.btn_select_pic, R.id.iv_img, R.id.btn_commit,R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_select_pic:
                selectPic();
                break;
            // Tapping the preview reopens the picker, so a new pick replaces the current image.
            case R.id.iv_img:
                selectPic();
                break;
            case R.id.btn_commit:
                // Trimmed before the MyUtils.isString check, so surrounding whitespace is never
                // sent.
                String content=edContent.getText().toString().trim();
                if (MyUtils.isString(content)){
                    if (selectList.size()>0){
                        upLoadImg(content);
                    }else {
                        commit(content,"");
                    }
                }else {
                    ToastUtils.Toast(ComplaintActivity.this,"请填写反馈内容");
                }
                break;
            case R.id.btn_del:
                // Clearing the list sends the next submit down the text-only path, and the
                // visibility swap restores the pick button.
                selectList.clear();
                rlImg.setVisibility(View.GONE);
                btnSelectPic.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * SINGLE selection mode keeps the pick to one image, which is all getFiles sends. Passing
     * selectList marks the current pick as already selected, and the result comes back to
     * onActivityResult under CHOOSE_REQUEST.
     */
    public void selectPic() {
        PictureSelector.create(ComplaintActivity.this)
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
        // A cancelled picker leaves the previous selection and preview untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The list is replaced, not merged, so only the newest pick is kept.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The preview is decoded from the original path down-sampled to about 720x1384,
                    // while the upload sends the compressed file.
                    Bitmap bitmap = ImageUtils.decodeScaleImage(selectList.get(0).getPath(), 720, 1384);
                    ivImg.setImageBitmap(bitmap);
                    rlImg.setVisibility(View.VISIBLE);
                    btnSelectPic.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
