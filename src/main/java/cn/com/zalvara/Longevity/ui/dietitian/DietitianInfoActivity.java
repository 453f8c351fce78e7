/*
 * Shows one dietitian's profile, identified by the "id", "name" and "state" extras of the
 * launching Intent. onCreate binds the views, then initView titles the screen and builds the
 * full-screen image viewer, then getData posts the profile request. A successful response is
 * stored in bean, and setView fills the text fields and loads the head picture and the
 * qualification image. Each image is registered with its own view map and Uri list so that tapping
 * it opens the viewer on that single picture. The complaint button does nothing until bean has
 * been set.
 */
package cn.com.zalvara.Longevity.ui.dietitian;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.DietitianInfoBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.DecorationLayout;
import cn.com.zalvara.Longevity.utils.CustomLoadingUIProvider2;
import cn.com.zalvara.Longevity.utils.GlideSimpleLoader;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.Utils;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class DietitianInfoActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.iv_zizhi)
    ImageView ivZizhi;
    /**
     * id is sent with the profile request, name becomes the title, and a state of "0" hides the
     * complaint button.
     */
    private String id, name,state;
    /**
     * Stays null until a response passes MyUtils.isSuccess, so the complaint branch of
     * onViewClicked has to check it.
     */
    private DietitianInfoBean.DataBean bean;
    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;
    /**
     * Maps viewer position 0 to ivZizhi; it pairs index for index with uris, and both are filled
     * only in setView.
     */
    private final SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    private List<Uri> uris = new ArrayList<>();

    /**
     * Same pairing for the head picture: position 0 maps to ivImg and matches the single entry in
     * uris2.
     */
    private final SparseArray<ImageView> mVisiblePictureList2 = new SparseArray<>();
    private List<Uri> uris2 = new ArrayList<>();
    /**
     * Left false, so the viewer is given the measured status bar height as its top offset instead
     * of 0.
     */
    boolean isTranslucentStatus = false;//沉浸式是否开启


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietitian_info);
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        state=getIntent().getStringExtra("state");
        initView();
        getData();
    }

    public void initView() {
        tvTitle.setText(name);
        // The button text is set even when the button is hidden, so it reads correctly whenever it
        // is visible.
        if(state.equals("0")){
            btnTopRight.setVisibility(View.GONE);
        }
        btnTopRight.setText("投诉");
        layDecoration = new DecorationLayout(this);
        // The long-press and state callbacks are empty. layDecoration serves as the viewer's
        // overlay and also listens for page changes.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0)
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener((v, uri, pos) -> {
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int pos, Uri uri, float animatedValue, int state) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int pos, Uri uri, int state) {
                    }
                }) // 设置状态回调
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider2());
        // Links the overlay back to the helper it decorates, which completes the two-way link
        // begun in the builder chain above.
        layDecoration.attachImageWatcher(iwHelper);
    }

    public void getData() {
        // Posts the dietitian id under the "para" key. fild is empty, so a failed request leaves
        // the screen blank with no message.
        OkHttpUtils.post(loading, Config.DIETITIAN_INFO, "para", HttpSend.getDietitian(id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject obj = (JsonObject) parser.parse(data);
                // Views are only touched inside runOnUiThread, which keeps the UI updates on the
                // main thread whichever thread runs the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response that fails MyUtils.isSuccess leaves bean null and every field
                        // unfilled.
                        if (MyUtils.isSuccess(obj)) {
                            bean = gson.fromJson(obj, DietitianInfoBean.class).getData();
                            setView();
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void setView() {
        // Joins the three region names with single spaces, for example "P C D".
        tvAddress.setText(bean.getProvince_name()+" "+bean.getCity_name()+" "+bean.getDistrict_name());
        tvBirth.setText(MyUtils.getDateFormateYMD(bean.getBirthday()));
        tvSex.setText(bean.getSex());
        tvYears.setText(bean.getQualifications());
        tvContent.setText(bean.getExplain());
        tvMajor.setText(bean.getMajor());
        tvNickname.setText(bean.getNickname());
        // Appends the unit "次" to the count, so 3 becomes "3次".
        tvComplaint.setText(bean.getComplaint()+"次");
        // Both image paths are relative; Config.DOMAN is prefixed for loading here and again for
        // the viewer Uris below.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + bean.getHead_pic(), ivImg, ImageUitl.optionPublic);
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + bean.getImg(), ivZizhi, ImageUitl.optionPublic);
        // Each call to setView puts position 0 and appends one Uri to each list.
        mVisiblePictureList.put(0, ivZizhi);
        mVisiblePictureList2.put(0, ivImg);
        uris.add(Uri.parse(Config.DOMAN + bean.getImg()));
        uris2.add(Uri.parse(Config.DOMAN + bean.getHead_pic()));
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right,R.id.iv_img,R.id.iv_zizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                // Nothing to complain about until the info has loaded.
                if (bean == null) {
                    return;
                }
                Intent intent=new Intent(this,ComplaintActivity.class);
                // Passes the dietitian's user_id from the response, not the "id" extra this screen
                // was opened with.
                intent.putExtra("id",bean.getUser_id());
                startActivity(intent);
                break;
            case R.id.iv_img:
                // Passes the tapped view plus its own single-picture map and list, so the viewer
                // opens on that image alone.
                iwHelper.show(ivImg, mVisiblePictureList2, uris2);
                break;
            case R.id.iv_zizhi:
                iwHelper.show(ivZizhi, mVisiblePictureList, uris);
                break;
        }
    }
}
