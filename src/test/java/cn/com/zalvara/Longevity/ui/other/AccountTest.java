/*
 * Walks the account flows end to end on Robolectric against the stub server: registering, logging
 * in by SMS code or by password, resetting a password, the settings rows with log-out, editing the
 * profile, and binding a merchant code. Each screen is opened with open or next from the intent
 * the previous screen started, and results go back through receiveResult, so every step sees what
 * a real launch would. click idles after each tap, and waitFor polls wherever the app works
 * asynchronously. Checks read three places: the server's db tables, MyPreference, and the
 * broadcasts the application sent. meTab keeps homeController so that a later step can pause and
 * resume that same home screen.
 */
package cn.com.zalvara.Longevity.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.PictureSelectorActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.stream.Collectors;

import cn.com.zalvara.Longevity.AppTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.ui.me.AddressActivity;
import cn.com.zalvara.Longevity.ui.me.BindCodeActivity;
import cn.com.zalvara.Longevity.ui.me.EditUserActivity;
import cn.com.zalvara.Longevity.ui.me.MeFragment;
import cn.com.zalvara.Longevity.ui.me.SetActivity;

/**
 * Register, log in (code or password), reset the password, settings, profile and merchant code,
 * against the stub server; SMS codes are read from its SMS stand-in.
 */
public class AccountTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume to visible, so its views and
     * first requests exist on return.
     */
    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The activity that from started last, which must be c. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        // Takes the next started intent off the shadow's queue, so consecutive calls see
        // successive launches. If nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return open(c, intent);
    }

    /**
     * idle() runs after every tap, so work the click posted has run before the caller checks
     * anything.
     */
    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the field text directly, without focus or key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The code the server "sent" to the phone. */
    String code(String mobile) {
        // Blocks until the stub server has recorded a code for this number, then returns that
        // code.
        waitFor(() -> server.smsCodes.containsKey(mobile));
        return server.smsCodes.get(mobile);
    }

    /**
     * Lists the actions of every broadcast the application has sent, in send order. containsAll on
     * this list checks only that an action was sent at some point, not its order or how recent it
     * was.
     */
    static List<String> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).collect(Collectors.toList());
    }

    static MyPreference pref() {
        return MyPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logged out, the cart tab opens the log-in screen. */
    LogActivity logInScreen() {
        // Builds a fresh home screen on each call. With nobody logged in, the cart tab starts
        // LogActivity instead of showing the cart.
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.tab_cart);
        return next(home, LogActivity.class);
    }

    /** The main screen's lifecycle, as meTab() opened it. */
    ActivityController<HomeActivity> homeController;

    /** The seeded user logged in, on the me tab once it shows the profile. */
    HomeActivity meTab() {
        // logIn() runs before the home screen is built, so the screen starts out logged in. The
        // wait then holds until the me tab shows the nickname stored for user().
        logIn();
        homeController = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = homeController.get();
        click(home, R.id.tab_me);
        waitFor(() -> meName(home).equals(user().get("nickname").getAsString()));
        return home;
    }

    /**
     * Reads tv_name from the first MeFragment in the fragment manager, or returns null while no
     * MeFragment is attached.
     */
    static String meName(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return ((TextView) f.getView().findViewById(R.id.tv_name)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void registersWithSmsCodeThenOpensHome() {
        LogActivity log = logInScreen();
        click(log, R.id.tv_reg);
        // Registration is started for a result, and the request intent is kept so that
        // RegActivity's result can be fed back to the log-in screen.
        ShadowActivity.IntentForResult started = shadowOf(log).getNextStartedActivityForResult();
        RegActivity reg = open(RegActivity.class, started.intent);
        type(reg, R.id.ed_username, "13900001111");
        click(reg, R.id.tv_get_code);
        // The code is read back from the server's SMS record, so the same number must be used both
        // to request the code and to type it.
        type(reg, R.id.ed_code, code("13900001111"));
        type(reg, R.id.ed_pwd, "abc123");
        click(reg, R.id.tv_reg);
        waitFor(reg::isFinishing);

        // The new user row is found by mobile, and its user_id must match the id the app saved as
        // logged in.
        JsonObject user = server.db.find("users", "mobile", "13900001111");
        assertEquals("abc123", user.get("password").getAsString());
        assertTrue(pref().getIsLog());
        assertEquals(user.get("user_id").getAsString(), pref().getUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // 注册成功, 登录界面也关闭
        shadowOf(log).receiveResult(started.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertTrue(log.isFinishing());
    }

    @Test
    public void logsInWithSmsCode() {
        LogActivity log = logInScreen();
        // Ten digits, so asking for a code is refused with the phone-number toast.
        type(log, R.id.ed_username, "1380013800");
        click(log, R.id.tv_forget_pwd);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(log, R.id.ed_username, "13800138000");
        // An eleven-digit number with no code typed is refused at log-in.
        click(log, R.id.tv_login);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // In the default code mode, tv_forget_pwd requests the SMS code and ed_password takes that
        // code.
        click(log, R.id.tv_forget_pwd);
        type(log, R.id.ed_password, code("13800138000"));
        click(log, R.id.tv_login);
        waitFor(log::isFinishing);
        assertTrue(pref().getIsLog());
        assertEquals("1", pref().getUserId());
        assertEquals("长寿用户", pref().getNickName());
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        assertTrue(broadcasts().containsAll(List.of("REF_DIETITIAN", "CART_NUM")));
    }

    @Test
    public void logsInWithPasswordAndRefusesAWrongOne() {
        LogActivity log = logInScreen();
        // tv_code_log switches to password log-in, where tv_forget_pwd becomes the forgot-password
        // link.
        click(log, R.id.tv_code_log);
        assertEquals("忘记密码？", text(log, R.id.tv_forget_pwd));
        type(log, R.id.ed_username, "13800138000");
        type(log, R.id.ed_password, "654321");
        // The first log-in request is made to fail, so the network-error toast and the closed
        // loading dialog are checked. Clearing server.failures lets the second attempt reach the
        // password check, where 654321 is refused.
        server.failWith(Config.LOG, 0);
        click(log, R.id.tv_login);
        waitFor(() -> "网络错误，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(log.loading.isShowing());
        server.failures.clear();
        click(log, R.id.tv_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(log.loading.isShowing());
        assertFalse(pref().getIsLog());

        type(log, R.id.ed_password, "123456");
        click(log, R.id.tv_login);
        waitFor(log::isFinishing);
        assertEquals("1", pref().getUserId());
        // The password used for a successful log-in is saved in MyPreference too.
        assertEquals("123456", pref().getUserPwd());
    }

    @Test
    public void resetsAForgottenPasswordBySmsCode() {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", "13700002222");
        u.addProperty("password", "old");
        // A second user with password "old", which must survive the wrong code below.
        server.db.insert("users", "user_id", u);
        LogActivity log = logInScreen();
        click(log, R.id.tv_code_log);
        click(log, R.id.tv_forget_pwd);
        ResetPwdActivity reset = next(log, ResetPwdActivity.class);
        assertEquals("忘记密码", text(reset, R.id.tv_title));

        type(reset, R.id.ed_username, "13700002222");
        click(reset, R.id.tv_get_code);
        // Types a code sure to differ from the one sent: if the sent code is 000000 it types
        // 111111, otherwise 000000. The commit must therefore fail with the code-error toast.
        type(reset, R.id.ed_code, "000000".equals(code("13700002222")) ? "111111" : "000000");
        type(reset, R.id.ed_pwd, "new123");
        click(reset, R.id.btn_commit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old", u.get("password").getAsString());

        // Now the code actually sent, so the same commit succeeds and the password becomes new123.
        type(reset, R.id.ed_code, server.smsCodes.get("13700002222"));
        click(reset, R.id.btn_commit);
        waitFor(reset::isFinishing);
        assertEquals("new123", u.get("password").getAsString());
    }

    @Test
    public void settingsRowsAndLogOut() throws Exception {
        // Logs the chat client in as "1" first, so log-out can be seen clearing getCurrentUser.
        // The callback ignores the outcome.
        EMClient.getInstance().login("1", "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onProgress(int progress, String status) {
            }

            public void onError(int code, String message) {
            }
        });
        // Puts one file of 1024 × 1024 bytes in the cache directory, which the settings screen
        // reports as 1.00M. Clearing the cache gives 0.00M and deletes the file.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            f.setLength(1024 * 1024);
        }
        HomeActivity home = meTab();
        click(home, R.id.ll_set);
        SetActivity set = next(home, SetActivity.class);
        assertEquals("1.00M", text(set, R.id.tv_cache));
        click(set, R.id.ll_cache);
        assertEquals("0.00M", text(set, R.id.tv_cache));
        assertFalse(cached.exists());
        ((SwitchButton) set.findViewById(R.id.switch_newmsg)).toggle(false);
        assertTrue(pref().getNewMsg());

        // Each row is checked by the intent it starts: the address list in settings mode, the
        // reset screen titled for changing the password, and WebActivity with the about url and
        // then the agreement url.
        click(set, R.id.ll_address);
        assertEquals("ADDRESS_IN_TYPE_SET", next(set, AddressActivity.class).getIntent().getStringExtra("ADDRESS_IN_TYPE"));
        click(set, R.id.ll_repassword);
        assertEquals("修改密码", text(next(set, ResetPwdActivity.class), R.id.tv_title));
        click(set, R.id.ll_abult);
        assertEquals(Config.ABOUT, next(set, WebActivity.class).getIntent().getStringExtra("url"));
        click(set, R.id.ll_protocol);
        assertEquals(Config.AGREEMENT, next(set, WebActivity.class).getIntent().getStringExtra("url"));

        // A newer app_edition row, version 9.0, makes the version row show the update dialog. The
        // row is removed once the dialog appears, so the table returns to its earlier contents.
        JsonObject newer = new JsonObject();
        newer.addProperty("version", "9.0");
        newer.addProperty("apk_file_url", "/app/longevity-9.0.apk");
        newer.addProperty("update_log", "新版本");
        server.db.table("app_edition").add(newer);
        click(set, R.id.ll_version);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        server.db.table("app_edition").remove(newer);

        // Log-out clears the login flag, the user id and the chat user, sends the three broadcasts
        // and closes settings.
        click(set, R.id.btn_logout);
        assertTrue(set.isFinishing());
        assertFalse(pref().getIsLog());
        assertEquals("", pref().getUserId());
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        assertTrue(broadcasts().containsAll(List.of("ME_SELECT", "CART_NUM", "REF_DIETITIAN")));

        // back on the main screen: the home tab, no trace of the user; 我的 asks for a login again
        homeController.pause().resume();
        assertTrue(home.findViewById(R.id.tab_main).isSelected());
        assertFalse(home.findViewById(R.id.ll_set).isShown());
        click(home, R.id.tab_me);
        LogActivity log = next(home, LogActivity.class);
        // A different user, so that the second log-in can be told apart from the first by its
        // nickname.
        JsonObject other = new JsonObject();
        other.addProperty("mobile", "13700002222");
        other.addProperty("password", "abc123");
        other.addProperty("nickname", "新用户");
        server.db.insert("users", "user_id", other);
        click(log, R.id.tv_code_log);
        type(log, R.id.ed_username, "13700002222");
        type(log, R.id.ed_password, "abc123");
        click(log, R.id.tv_login);
        waitFor(log::isFinishing);
        // After the second log-in, the home screen is paused and resumed again. The me tab must
        // then show the new nickname.
        homeController.pause().resume();
        click(home, R.id.tab_me);
        waitFor(() -> "新用户".equals(meName(home)));
    }

    /** Picks a picture on the device as the new avatar. */
    void pickAvatar(EditUserActivity edit) throws Exception {
        // Writes a 40 × 40 PNG into the public Pictures directory, so the picture selector has an
        // image to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(edit, R.id.ll_head);
        // The selector is started for a result. Its activity runs with that intent and its first
        // grid item is tapped, then its result code and intent go back to edit as a real return
        // would.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick.intent);
        // A GridView must be found in the selector's window, or the tap below throws.
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void editsNicknameSexAndAvatar() throws Exception {
        JsonObject user = user();
        HomeActivity home = meTab();
        click(home, R.id.iv_head);
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        EditUserActivity edit = open(EditUserActivity.class, opened.intent);
        assertEquals("男", text(edit, R.id.tv_sex));
        // A single space counts as no nickname and is refused.
        type(edit, R.id.ed_nickname, " ");
        click(edit, R.id.btn_top_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.ed_nickname, "小寿");
        click(edit, R.id.ll_sex);
        click(edit, R.id.btn_sex_woman);
        assertEquals("女", text(edit, R.id.tv_sex));
        pickAvatar(edit);
        click(edit, R.id.btn_top_right);
        waitFor(edit::isFinishing);

        // The edit screen finishes with result code 10, and that code is then handed to the home
        // screen.
        assertEquals(10, shadowOf(edit).getResultCode());
        assertEquals("小寿", user.get("nickname").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        // The uploaded avatar is stored as a path under /uploads/, and the same path is saved as
        // the head image in MyPreference.
        assertTrue(user.get("head_pic").getAsString().startsWith("/uploads/"));
        assertEquals("小寿", pref().getNickName());
        assertEquals(user.get("head_pic").getAsString(), pref().getHeadImg());
        // 我的页面重新加载
        shadowOf(home).receiveResult(opened.intent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> meName(home).equals("小寿"));
        // Puts back the nickname and sex the test began with: 长寿用户, which logsInWithSmsCode
        // expects, and "1", which showed as 男.
        user.addProperty("nickname", "长寿用户");
        user.addProperty("sex", "1");
    }

    @Test
    public void aFailedSaveOrAvatarUploadEndsTheLoading() throws Exception {
        HomeActivity home = meTab();
        click(home, R.id.iv_head);
        EditUserActivity edit = open(EditUserActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        // The save request fails with status 500. The loading dialog must close and the screen
        // must stay open.
        server.failWith(Config.EDIT_USERINFO, 500);
        click(edit, R.id.btn_top_right);
        waitFor(() -> !edit.loading.isShowing());
        assertFalse(edit.isFinishing());

        pickAvatar(edit);
        // With an avatar picked, the save sends UPLOAD_IMG, and that request is made to fail. The
        // upload-failure toast shows and the loading dialog closes.
        server.failWith(Config.UPLOAD_IMG, 0);
        click(edit, R.id.btn_top_right);
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.loading.isShowing());
    }

    /**
     * Depth-first search. It returns v itself when v is a c, otherwise the first match among v's
     * descendants in child order, or null when there is none.
     */
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), c);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bindsAndUnbindsAMerchantCode() {
        HomeActivity home = meTab();
        click(home, R.id.ll_bind);
        BindCodeActivity bind = next(home, BindCodeActivity.class);
        // With no code bound, the shop block is hidden.
        assertEquals(View.GONE, bind.findViewById(R.id.ll_shop).getVisibility());
        // An empty code is refused on the screen, LS9999 is rejected by the server as unknown, and
        // LS1001 is accepted.
        click(bind, R.id.btn_top_right);
        assertEquals("请输入正确的优惠码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_code, "LS9999");
        click(bind, R.id.btn_top_right);
        waitFor(() -> "优惠码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.ed_code, "LS1001");
        click(bind, R.id.btn_top_right);
        waitFor(bind::isFinishing);
        assertEquals("LS1001", user().get("shop_code").getAsString());
        assertTrue(broadcasts().contains("ME_SELECT"));

        // 我的页面重新加载后带上绑定的码
        Intent[] opened = new Intent[1];
        // The me tab reloads after the ME_SELECT broadcast in its own time. Each round therefore
        // taps the bind row again and keeps the latest started intent, until that intent carries
        // code LS1001. The one-element array lets the lambda store the intent.
        waitFor(() -> {
            click(home, R.id.ll_bind);
            opened[0] = shadowOf(home).getNextStartedActivity();
            return "LS1001".equals(opened[0].getStringExtra("code"));
        });
        BindCodeActivity bound = open(BindCodeActivity.class, opened[0]);
        // The bound screen loads the shop's name, and unbinding then sets shop_code to an empty
        // string.
        waitFor(() -> text(bound, R.id.tv_name).equals("长寿健康体验店"));
        click(bound, R.id.btn_unbind);
        waitFor(bound::isFinishing);
        assertEquals("", user().get("shop_code").getAsString());
    }
}
