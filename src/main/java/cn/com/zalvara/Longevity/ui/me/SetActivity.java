/*
 * Settings screen: onCreate fills the title, version label, cache size and new-message switch, and
 * every other action arrives through onViewClicked, which switches on the view id. Measuring and
 * clearing the cache both walk the two roots from cacheDirs. After a clear, the label is recounted
 * from what is left on disk. Logging out clears the stored user fields in pref, logs out of
 * EMClient, sends four broadcasts and closes the screen.
 */
package cn.com.zalvara.Longevity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.ui.other.ResetPwdActivity;
import cn.com.zalvara.Longevity.ui.other.WebActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.utils.UpdateAppHttpUtil;

import com.hyphenate.chat.EMClient;
import com.suke.widget.SwitchButton;
import com.vector.update_app.UpdateAppManager;

import java.io.File;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 系统设置
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_repassword)
    LinearLayout llRepassword;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_abult)
    LinearLayout llAbult;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.btn_logout)
    FancyButton btnLogout;
    @BindView(R.id.switch_newmsg)
    SwitchButton switchNewmsg;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        tvTitle.setText("系统设置");
        tvVersion.setText("V" + MyUtils.getVersionName(this));
        tvCache.setText(getCacheSize());
        // The saved value is applied before the listener is attached, so restoring the switch does
        // not write the same value back to pref; every later toggle saves at once.
        switchNewmsg.setChecked(pref.getNewMsg());
        switchNewmsg.setOnCheckedChangeListener((view, isChecked) -> pref.setNewMsg(isChecked));
    }

    /**
     * 缓存: 应用缓存目录和图片缓存目录
     */
    private File[] cacheDirs() {
        // Both size and delete start from these roots, so a directory added here is counted and
        // cleared alike.
        return new File[]{getCacheDir(), ImageUitl.cacheDir};
    }

    /**
     * Returns the byte total of a file or a whole tree by recursion: a file gives its length, a
     * directory the sum of its children. A path that is neither a file nor a listable directory,
     * such as one that does not exist, gets null from listFiles and counts as 0.
     */
    private long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    /**
     * Empties a directory but keeps the directory itself. Each child is emptied first, because
     * File.delete fails on a non-empty directory, and then deleted. Results of delete are not
     * checked, so anything that cannot be removed stays and is counted again by getCacheSize.
     */
    private void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
                f.delete();
            }
        }
    }

    public String getCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += size(dir);
        }
        // Bytes are shown in MiB with two decimals: 3,670,016 / 1024 / 1024 = 3.50 gives "3.50M",
        // and empty caches give "0.00M". Locale.CHINA keeps the decimal point a dot.
        return String.format(Locale.CHINA, "%.2fM", size / 1024.0 / 1024.0);
    }

    /**
     * 检测更新
     */
    public void upDate() {
        // The update URL is Config.UPDATE with the current version name appended;
        // UpdateAppHttpUtil performs the request, and errors are only printed to the log.
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setUpdateUrl(Config.UPDATE + MyUtils.getVersionName(this))
                .handleException(e -> e.printStackTrace())
                .setHttpManager(new UpdateAppHttpUtil())
                .build()
                .update();
    }

    /**
     * 退出登录: 清除用户, 退出环信, 刷新各页面
     */
    public void logout() {
        // The stored user fields are cleared before the broadcasts go out, so a receiver that
        // reads pref on receipt already sees the logged-out state.
        pref.setIsLog(false);
        pref.setUserId("");
        pref.setUserName("");
        pref.setUserPwd("");
        pref.setNickName("");
        pref.setHeadImg("");
        EMClient.getInstance().logout(true);
        sendBroadcast(new Intent("REF_DIETITIAN"));
        sendBroadcast(new Intent("CART_NUM"));
        sendBroadcast(new Intent("CART_SELECT"));
        sendBroadcast(new Intent("ME_SELECT"));
        ToastUtils.Toast(this, "已退出登录");
        finish();
    }

    /**
     * Only ids listed here are routed; the switch and btnTopRight are not, so a case added for
     * them would never run.
     */
    @OnClick({R.id.btn_top_left, R.id.ll_address, R.id.ll_repassword, R.id.ll_cache, R.id.ll_version, R.id.ll_abult, R.id.btn_logout, R.id.ll_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("ADDRESS_IN_TYPE", "ADDRESS_IN_TYPE_SET");
                startActivity(intent);
                break;
            case R.id.ll_repassword:
                Intent intent1 = new Intent(this, ResetPwdActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.ll_cache:
                for (File dir : cacheDirs()) {
                    delete(dir);
                }
                // Disk is cleared first, then the image loader's memory cache, then the label is
                // recounted; the toast shows whether or not every file was removed.
                ImageUitl.getImageLoader().clearMemoryCache();
                tvCache.setText(getCacheSize());
                ToastUtils.Toast(this, "清除成功");
                break;
            case R.id.ll_version:
                upDate();
                break;
            case R.id.ll_abult:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("url", Config.ABOUT);
                intent2.putExtra("title", "关于我们");
                startActivity(intent2);
                break;
            case R.id.ll_protocol:
                Intent intent3 = new Intent(this, WebActivity.class);
                intent3.putExtra("url", Config.AGREEMENT);
                intent3.putExtra("title", "使用协议");
                startActivity(intent3);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }
}
