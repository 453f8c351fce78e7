/*
 * Edits the signed-in user's nickname, sex and head picture. onCreate fills the form from the
 * profile JSON in the "data" extra and keeps sex and headPic as the working values. Saving checks
 * the nickname first. If a picture was picked, it is uploaded and the returned path replaces
 * headPic; editInfo then posts nickname, sex and headPic together. On success the new values go to
 * preferences and the activity finishes. The picked picture comes back through onActivityResult,
 * which fills selectList and shows a preview.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.MeIndexBean;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.javaBean.UpLoadImgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.PopWindows.SexPop;
import cn.com.zalvara.Longevity.views.RoundImageView;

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

/**
 * 个人资料: 头像 (先上传图片), 昵称, 性别; 保存成功返回 10, 我的页面重新加载
 */
public class EditUserActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.ed_nickname)
    EditText edNickname;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * The profile passed in by the caller; it is read only to fill the form.
     */
    private MeIndexBean.DataBean bean;
    /**
     * The sex code sent on save, set from the profile and then by SexPop.
     */
    private String sex;
    /**
     * A server path shown with the Config.DOMAN prefix; a finished upload replaces it.
     */
    private String headPic;
    /**
     * Empty means no new picture. onActivityResult replaces the list, and a successful upload
     * clears it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        // The "data" extra must hold the profile JSON, since every following line reads from bean.
        bean = gson.fromJson(getIntent().getStringExtra("data"), MeIndexBean.DataBean.class);
        tvTitle.setText("个人资料");
        btnTopRight.setText("保存");
        edNickname.setText(bean.getNickname());
        sex = bean.getSex();
        tvSex.setText(sexName(sex));
        headPic = bean.getHead_pic();
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + headPic, ivHead, ImageUitl.optionPublic);
    }

    /**
     * 性别: "0" 保密, "1" 男, "2" 女
     */
    private String sexName(String sex) {
        // Comparing against the literals means a null sex gives 保密 rather than throwing; any value
        // other than "1" or "2" also gives 保密.
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "保密";
    }

    /**
     * 上传头像
     */
    public void upLoadImg(String nickname) {
        List<File> files = new ArrayList<>();
        // Only the first entry is uploaded, matching the single-selection picker, and its
        // compressed file is sent because the picker compresses.
        files.add(new File(selectList.get(0).getCompressPath()));
        OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", files, new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jsonObject)) {
                        // The first returned path becomes headPic before editInfo runs, because
                        // editInfo reads it. Clearing selectList means a later save skips the
                        // upload.
                        headPic = gson.fromJson(jsonObject, UpLoadImgBean.class).getData().get(0);
                        selectList.clear();
                        editInfo(nickname);
                    } else {
                        ToastUtils.Toast(EditUserActivity.this, "图片上传失败");
                    }
                });
            }

            @Override
            public void fild() {
                ToastUtils.Toast(EditUserActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * 编辑用户信息
     */
    public void editInfo(String nickname) {
        // The current sex and headPic are always sent, so untouched fields go back to the server
        // with their values unchanged.
        OkHttpUtils.post(loading, Config.EDIT_USERINFO, "para", HttpSend.editUserInfo(pref.getUserId(), nickname, sex, headPic), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject jsonObject = (JsonObject) parser.parse(data);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(jsonObject)) {
                        // Preferences change only after the server accepts the edit.
                        pref.setNickName(nickname);
                        pref.setHeadImg(headPic);
                        ToastUtils.Toast(EditUserActivity.this, "修改成功");
                        setResult(10);
                        finish();
                    } else {
                        // A rejected edit shows the server's message and leaves the screen open.
                        MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                        ToastUtils.Toast(EditUserActivity.this, msgBean.getMsg());
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.ll_head, R.id.ll_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                String nickname = edNickname.getText().toString().trim();
                // A nickname that fails MyUtils.isString stops the save with a toast, and nothing
                // is sent.
                if (!MyUtils.isString(nickname)) {
                    ToastUtils.Toast(this, "请输入昵称");
                    return;
                }
                // With a new picture, the upload runs first and chains into editInfo; otherwise
                // the profile is saved directly.
                if (selectList.size() > 0) {
                    upLoadImg(nickname);
                } else {
                    editInfo(nickname);
                }
                break;
            case R.id.ll_head:
                // Opens a single-image picker with camera and compression; the choice returns to
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_styles)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_sex:
                // The popup's value becomes the new sex code, and the label is rebuilt from it
                // through sexName.
                new XPopup.Builder(this).asCustom(new SexPop(this, name -> {
                    sex = name;
                    tvSex.setText(sexName(sex));
                })).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectList and the preview as they were.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // The preview decodes the original path scaled within 720 by 1384, while the upload
            // uses the compressed file.
            ivHead.setImageBitmap(ImageUtils.decodeScaleImage(selectList.get(0).getPath(), 720, 1384));
        }
    }
}
