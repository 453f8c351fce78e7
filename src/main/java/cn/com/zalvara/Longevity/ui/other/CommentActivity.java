/*
 * Lets a user review each item of one order: a text comment and a rating per item, optional photos
 * per item, and three star scores plus an optional dietitian section for the whole order. onCreate
 * reads the order from the "data" intent extra, builds the item list and a parallel list of
 * submission records, sets up the list adapter and asks the server whether the order has a
 * dietitian. Submitting first validates every item's text. It then walks the items with upLoadImg,
 * uploading each item's chosen photos and storing the returned data in the matching record, and
 * finally posts everything in commit. The item list, the submission records and the upload cursor
 * index are shared across these callbacks and must stay aligned by position.
 */
package cn.com.zalvara.Longevity.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.ConfirmCommentAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.CommentCommitBean;
import cn.com.zalvara.Longevity.javaBean.MsgBean;
import cn.com.zalvara.Longevity.javaBean.OrderBean;
import cn.com.zalvara.Longevity.javaBean.UpLoadImgBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.StarIndicator;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.star_attitude)
    StarIndicator starAttitude;
    @BindView(R.id.star_speed)
    StarIndicator starSpeed;
    @BindView(R.id.star_professional)
    StarIndicator starProfessional;
    @BindView(R.id.ll_dietitian)
    LinearLayout llDietitian;
    private ConfirmCommentAdapter adapter;

    /**
     * Items shown in the list; each item carries its own selected photos, and position i here is
     * matched to position i in commentCommitBeans throughout.
     */
    private List<OrderBean.DataBean.GoodsListBean> goodBeans;
    private String orderId;

    // 图片选择
    private int aspect_ratio_x, aspect_ratio_y, themeId;
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * The item that opened the picker; set in onImageSelect and read when the picker result
     * arrives, -1 until the first selection.
     */
    public int imgPosition = -1;
    List<CommentCommitBean> commentCommitBeans;
    /**
     * Sent with the comment; it stays "0" unless the dietitian lookup succeeds with another value,
     * so a submit made before that reply arrives sends "0".
     */
    String dietitianId = "0";
    /**
     * Cursor for the upload chain in upLoadImg; it only moves forward.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // The order arrives as JSON in the "data" extra; its id is reused for both the dietitian
        // lookup and the final submission.
        OrderBean.DataBean dataBean = gson.fromJson(parser.parse(getIntent().getStringExtra("data")), OrderBean.DataBean.class);
        orderId = dataBean.getOrder_id();
        goodBeans = MyUtils.getGoods(gson.fromJson(parser.parse(getIntent().getStringExtra("data")), OrderBean.DataBean.class).getGoodsList());
        // Submission records are derived from the same goods list, and later code writes into them
        // by the goods' positions.
        commentCommitBeans = MyUtils.getCommentGoods(goodBeans);
        initView();
        isHaveDietitian();
    }

    public void isHaveDietitian() {
        // The reply is handled on the UI thread: a teacher_id of "0" hides the dietitian panel,
        // and any other value shows it and is kept for commit. A non-success reply leaves both the
        // panel and the id unchanged.
        OkHttpUtils.post(Config.IS_HAVE_DIETITIAN, "para", HttpSend.isHaveDietitian(pref.getUserId(), orderId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject object = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        JsonPrimitive primitive = object.getAsJsonObject("data").getAsJsonPrimitive("teacher_id");
                        dietitianId = gson.fromJson(primitive, String.class);
                        if (!dietitianId.equals("0")) {
                            llDietitian.setVisibility(View.VISIBLE);
                        } else {
                            llDietitian.setVisibility(View.GONE);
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
     * Handles one item per call and calls itself to move on, so uploads run strictly one after
     * another. An item without photos is skipped at once; an item with photos is uploaded, and the
     * server's returned data is stored in that item's record before the next item starts. Once
     * index equals the item count, commit runs. Example: three items where only the second has
     * photos gives skip 0, upload 1, wait for the reply, skip 2, then commit at index 3. A
     * rejected upload shows a toast and stops the chain without committing.
     */
    public void upLoadImg() {
        if (goodBeans.size() != index) {
            if (goodBeans.get(index).getSelectList() != null && goodBeans.get(index).getSelectList().size() > 0) {
                OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", getFiles(index), new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String json) {
                        JsonObject object = (JsonObject) parser.parse(json);
                        runOnUiThread(() -> {
                            if (MyUtils.isSuccess(object)) {
                                UpLoadImgBean imgBean = gson.fromJson(object, UpLoadImgBean.class);
                                commentCommitBeans.get(index).setImg(imgBean.getData());
                                index++;
                                upLoadImg();
                            } else {
                                ToastUtils.Toast(CommentActivity.this, "图片上传失败");
                            }
                        });

                    }

                    @Override
                    public void fild() {

                    }
                });
            } else {
                index++;
                upLoadImg();
            }
        } else {
            commit();
        }
    }

    /**
     * Takes the compressed path of each selected image; the picker writes that path because
     * compression is turned on in initView.
     */
    public List<File> getFiles(int i) {
        List<File> files = new ArrayList<>();
        for (int k = 0; k < goodBeans.get(i).getSelectList().size(); k++) {
            files.add(new File(goodBeans.get(i).getSelectList().get(k).getCompressPath()));
        }
        return files;
    }

    public void commit() {
        // The three star counts are turned into strings by appending "" before being sent along
        // with the per-item records.
        OkHttpUtils.post(Config.ADD_COMMENT, "para", HttpSend.addComment(pref.getUserId(), orderId, dietitianId, starAttitude.getChoseNumber() + "", starSpeed.getChoseNumber() + "", starProfessional.getChoseNumber() + "", commentCommitBeans), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject object = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        ToastUtils.Toast(CommentActivity.this, "提交成功");
                        // Broadcasts the REFRESH_ORDER and ME_SELECT actions for any registered
                        // receivers, then closes this screen.
                        Intent intent = new Intent("REFRESH_ORDER");
                        sendBroadcast(intent);
                        Intent intent1 = new Intent("ME_SELECT");
                        sendBroadcast(intent1);
                        finish();
                    } else {
                        // A rejected submission shows the server's own message and keeps the
                        // screen open, so the user can try again.
                        MsgBean bean = gson.fromJson(object, MsgBean.class);
                        ToastUtils.Toast(CommentActivity.this, bean.getMsg());
                    }
                });
            }

            @Override
            public void fild() {
                // A network-level failure gets a generic toast, and the screen stays open.
                ToastUtils.Toast(CommentActivity.this, "提交失败，请稍候再试");
            }
        });
    }

    public void initView() {
        // The picker theme must be set here because onImageSelect reads themeId each time it opens
        // the picker.
        themeId = R.style.picture_default_styles;
        tvTitle.setText("评价");
        btnTopRight.setText("提交");
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmCommentAdapter(this, R.layout.item_confirm_comment, goodBeans, new ConfirmCommentAdapter.CallBack() {
            @Override
            public void onImageSelect(int position) {
                imgPosition = position;
                // Opens a multi-select gallery with the camera allowed and compression on,
                // accepting between 1 and 9 images. It is seeded with the item's current
                // selection, so reopening the picker starts from what was already chosen. The
                // request code ties the result back to onActivityResult.
                PictureSelector.create(CommentActivity.this)
                        .openGallery(chooseMode)
                        .theme(themeId)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(false)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                        .hideBottomControls(false)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(goodBeans.get(position).getSelectList())
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onRating(int position, String rating) {
                // Each item's rating goes straight into the submission record at the same
                // position.
                commentCommitBeans.get(position).setGoods_rank(rating);
            }
        });
        rvComment.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Replaces the item's selection rather than adding to it, since the picker was
                    // seeded with the previous selection; the adapter is then refreshed to show
                    // the new images.
                    goodBeans.get(imgPosition).setSelectList(localMedia);
                    adapter.setNewData(goodBeans);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.tv_agreement, R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", Config.COMMENT);
                intent.putExtra("title", "评价协议");
                startActivity(intent);
                break;
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                // Reads each row's text from its item view in the list. The first entry that
                // MyUtils.isString rejects stops the whole submission with a toast, so nothing is
                // uploaded or sent until every item has text. The trimmed text is written into the
                // matching record.
                for (int i = 0; i < goodBeans.size(); i++) {
                    EditText editContent = (EditText) adapter.getViewByPosition(rvComment, i, R.id.ed_content);
                    String content = editContent.getText().toString().trim();
                    if (!MyUtils.isString(content)) {
                        ToastUtils.Toast(CommentActivity.this, "请填写评论内容");
                        return;
                    }
                    commentCommitBeans.get(i).setContent(content);
                }
                // When no item has photos, the upload chain is skipped and the comment is posted
                // straight away.
                if (MyUtils.isHaveImg(goodBeans)) {
                    upLoadImg();
                } else {
                    commit();
                }
                break;
        }
    }
}
