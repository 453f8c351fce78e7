/*
 * Drives the home screen's me and dietitian tabs against the stub server, along with the screens
 * they open: orders, profile, records, feedback, dietitian search and details, complaints, and the
 * chat. The tab helper reads views only from the visible fragment, and meTab and dietitianTab wait
 * for their first load before a test goes on. Screens started for result get their result back by
 * hand through receiveResult. The pick helper places a picture on the device and selects it in the
 * picker. The chat tests find views by their shown text with find and shows, and the chat client
 * logs in as different users to deliver messages.
 */
package cn.com.zalvara.Longevity.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import mehdi.sakout.fancybuttons.FancyButton;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.Predicate;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.ui.dietitian.ComplaintActivity;
import cn.com.zalvara.Longevity.ui.dietitian.DietitianInfoActivity;
import cn.com.zalvara.Longevity.ui.dietitian.DietitianSelectActivity;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;

/**
 * The me tab (MeFragment) and the screens it opens (records, feedback, the chat with my dietitian),
 * and the dietitian tab (DietitianFragment).
 */
public class MeTest extends OrdersTest {

    /**
     * Ignores every outcome; it is used for chat-client logins whose result the test does not
     * check.
     */
    private final EMCallBack none = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String message) {
        }

        public void onProgress(int progress, String status) {
        }
    };

    /** A view of the tab on screen (the hidden tabs hold views of the same ids). */
    private static <V extends View> V tab(HomeActivity home, int id) {
        // Hidden tabs keep their views, so an id lookup on the activity could hit a hidden copy.
        // Only the first fragment that is not hidden and has a view is searched, and null is
        // returned when there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The main screen on the me tab, the seeded user logged in. */
    private HomeActivity meTab() {
        logIn("1");
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        click(view(home, R.id.tab_me));
        // The integral text matching the user's value marks that the tab's data has arrived.
        waitFor(() -> text(tab(home, R.id.tv_integral)).equals(user().get("integral").getAsString()));
        return home;
    }

    @Test
    public void meTabShowsTheUserReloadsAndCountsUnreadMessages() {
        HomeActivity home = meTab();
        assertEquals(user().get("nickname").getAsString(), text(tab(home, R.id.tv_name)));
        assertEquals(user().get("level").getAsString(), text(tab(home, R.id.tv_lv)));
        assertEquals(View.GONE, tab(home, R.id.msg_wait_pay).getVisibility());

        // an order waiting for payment shows once the tab is chosen again (ME_SELECT)
        order("1");
        // Going to another tab and back again is what fires the reload; until then the new order
        // does not show.
        click(view(home, R.id.tab_main));
        click(view(home, R.id.tab_me));
        waitFor(() -> tab(home, R.id.msg_wait_pay).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab(home, R.id.msg_wait_pay)));
        click(tab(home, R.id.ll_wait_pay));
        // The orders screen is started from the application context, so its intent is read from
        // the application's shadow, not from home's.
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("curent", 0));

        // the profile screen's result 10 reloads
        user().addProperty("integral", "650");
        click(tab(home, R.id.iv_head));
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(edit, 10, null);
        waitFor(() -> text(tab(home, R.id.tv_integral)).equals("650"));

        // sharing: the sheet closes; with no WeChat on the phone nothing is sent
        click(tab(home, R.id.ll_recommend));
        click(view(home, R.id.btn_circle));
        // The button's view is gone after the tap, which shows that the share sheet was dismissed.
        assertNull(view(home, R.id.btn_circle));

        // a message from the dietitian: REF_UNREAD counts it, REF_MSG shows it on the badge
        EMClient.getInstance().login("101", "", none);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("您好", "1"));
        EMClient.getInstance().login("1", "", none);
        home.sendBroadcast(new Intent("REF_UNREAD"));
        waitFor(() -> tab(home, R.id.msg_chat).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab(home, R.id.msg_chat)));
    }

    @Test
    public void meTabRowsWaitForTheData() {
        // With ME_INDEX failing, the tab never gets its data. The three rows then start nothing,
        // which the null next activity shows.
        server.failWith(Config.ME_INDEX, 500);
        HomeActivity home = homeOnMeTab();
        click(tab(home, R.id.ll_dietitian));
        click(tab(home, R.id.ll_lv));
        click(tab(home, R.id.ll_bind));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedCartSettingFlipsBackAndIsNotSentAgain() throws Exception {
        HomeActivity home = meTab();
        SwitchButton cart = tab(home, R.id.switch_cart);
        // the tab loads twice (its view and ME_SELECT): let the second reply come before the tap
        Thread.sleep(500);
        idle();
        // drawn on screen, the switch flips with its animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boolean on = cart.isChecked();
        // With user 1 removed from the stub database, the cart setting is refused, and the 设置失败
        // toast confirms it.
        server.db.delete("users", "user_id", "1");
        cart.toggle(false);
        waitFor(() -> "设置失败".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        idle();
        // The switch is back in its first state, and only one toast was shown, so flipping back
        // did not send a second request.
        assertEquals(on, cart.isChecked());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Puts a picture on the device, picks it in the picker the screen just opened, hands it back. */
    private void pick(Activity screen) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is copied into the public pictures folder, where the picker looks for pictures.
        // REPLACE_EXISTING lets a later call overwrite it.
        Files.copy(new File("stubs/server/files/placeholder.png").toPath(), new File(dir, "case.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The screen has just started the picker from the application context, so the request is
        // read from there.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity picker = start(PictureSelectorActivity.class, ask);
        // The grid is reached through fixed child positions in the picker's layout: content, first
        // child, second child, first child. Position 0 is the first picture.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        // The picker's result code and intent are handed to the screen under its original request,
        // and idle lets the screen act on them.
        shadowOf(screen).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void recordsKeepTheDietRecordAndTheMedicalBook() throws Exception {
        HomeActivity home = meTab();
        click(tab(home, R.id.ll_archives));
        RecordsActivity records = startNext(RecordsActivity.class);
        RecyclerView book = view(records, R.id.rv_medical);
        waitFor(() -> row(book, "空腹血糖偏高") != null);
        ((EditText) view(records, R.id.ed_records)).setText("早餐：燕麦粥");
        assertEquals("保存饮食记录", ((FancyButton) view(records, R.id.btn_save)).getText().toString());
        click(view(records, R.id.btn_save));
        // Saving writes the diet record as the content of a records row for user 1.
        waitFor(() -> server.db.find("records", "user_id", "1") != null);
        assertEquals("早餐：燕麦粥", server.db.find("records", "user_id", "1").get("content").getAsString());

        // a new record: its picture is uploaded, and the saved record (result 10) reloads the book
        click(view(records, R.id.btn_top_right));
        // The add screen is started for result, and this intent is reused when its result is
        // returned.
        Intent add = shadowOf(records).getNextStartedActivityForResult().intent;
        AddMedicalActivity medical = startNext(AddMedicalActivity.class);
        click(view(medical, R.id.btn_select_pic));
        pick(medical);
        ((EditText) view(medical, R.id.ed_content)).setText("2019年复查：血糖正常");
        click(view(medical, R.id.btn_top_right));
        waitFor(medical::isFinishing);
        shadowOf(records).receiveResult(add, shadowOf(medical).getResultCode(), null);
        waitFor(() -> row(book, "血糖正常") != null);
        // An img path under /uploads/ shows that the picture was uploaded and stored with the
        // record.
        assertTrue(server.db.find("medical", "content", "2019年复查：血糖正常").get("img").getAsString().startsWith("/uploads/"));

        click(row(book, "血糖正常").findViewById(R.id.btn_del));
        waitFor(() -> row(book, "血糖正常") == null);
    }

    @Test
    public void feedbackIsSentAndTheMeTabRefuses() {
        // With an empty dietitian_id, the dietitian row refuses with a toast instead of opening
        // the chat.
        user().addProperty("dietitian_id", "");
        HomeActivity home = meTab();
        click(tab(home, R.id.ll_dietitian));
        assertEquals("您当前未绑定营养师，请到营养师模块绑定", toast());
        click(tab(home, R.id.ll_feedback));
        FeedBackActivity feedback = startNext(FeedBackActivity.class);
        click(view(feedback, R.id.btn_top_right));
        assertEquals("请填写反馈内容", toast());
        // An empty feedback is refused before anything is sent, so the table stays empty.
        assertTrue(server.db.table("feedback").isEmpty());
        ((EditText) view(feedback, R.id.ed_content)).setText("希望增加低糖食品");
        click(view(feedback, R.id.btn_top_right));
        waitFor(feedback::isFinishing);
        assertEquals("希望增加低糖食品", server.db.find("feedback", "user_id", "1").get("content").getAsString());
    }

    /** The main screen on the dietitian tab, once its list shows 王营养师. */
    private HomeActivity dietitianTab() {
        logIn("1");
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        click(view(home, R.id.tab_dietitian));
        waitFor(() -> row(tab(home, R.id.rv_dietitian), "王营养师") != null);
        return home;
    }

    @Test
    public void bindingADietitianNeedsTheDietRecord() {
        // a user with no dietitian and no diet record
        user().addProperty("dietitian_id", "");
        server.db.delete("records", "user_id", "1");
        HomeActivity home = dietitianTab();
        RecyclerView list = tab(home, R.id.rv_dietitian);
        click(row(list, "王营养师").findViewById(R.id.btn_bind));
        // btn_sure is found on home, so it is the confirm button of the bind prompt shown over the
        // tab.
        click(view(home, R.id.btn_sure));
        waitFor(() -> "请先在记录中心填写饮食记录".equals(toast()));
        startNext(RecordsActivity.class);

        // the diet record as the records centre keeps it
        JsonObject record = new JsonObject();
        record.addProperty("user_id", "1");
        record.addProperty("content", "午餐：糙米饭");
        server.db.insert("records", "id", record);
        click(row(list, "王营养师").findViewById(R.id.btn_bind));
        click(view(home, R.id.btn_sure));
        waitFor(() -> "绑定成功".equals(toast()));
        // After binding, the user's dietitian_id is 101, the id of 王营养师.
        assertEquals("101", user().get("dietitian_id").getAsString());
        waitFor(() -> text(row(list, "王营养师").findViewById(R.id.btn_bind)).equals("已绑定"));
    }

    @Test
    public void searchDetailsAndComplaintAboutMyDietitian() throws Exception {
        user().addProperty("dietitian_id", "101");
        HomeActivity home = dietitianTab();
        assertEquals("搜索", ((FancyButton) tab(home, R.id.btn_search)).getText().toString());
        click(tab(home, R.id.btn_search));
        DietitianSelectActivity search = startNext(DietitianSelectActivity.class);
        ((EditText) view(search, R.id.ed_content)).setText("李");
        click(view(search, R.id.btn_search));
        RecyclerView found = view(search, R.id.rv_list);
        waitFor(() -> row(found, "李营养师") != null);
        // The search for "李" returns 李营养师 but leaves 王营养师 out.
        assertNull(row(found, "王营养师"));
        click(view(search, R.id.btn_top_left));
        // Leaving the search with the top-left button sets result code 13.
        assertEquals(13, shadowOf(search).getResultCode());

        click(row(tab(home, R.id.rv_dietitian), "王营养师"));
        DietitianInfoActivity info = startNext(DietitianInfoActivity.class);
        // The complaint count reading 0次 marks that the details have loaded.
        waitFor(() -> text(view(info, R.id.tv_complaint)).equals("0次"));
        assertEquals("国家二级公共营养师", text(view(info, R.id.tv_years)));
        click(view(info, R.id.iv_zizhi));
        ViewGroup content = info.findViewById(android.R.id.content);
        // Tapping the qualification image adds an ImageWatcher as the second-to-last child of the
        // content view.
        assertTrue(content.getChildAt(content.getChildCount() - 2) instanceof ImageWatcher);

        click(view(info, R.id.btn_top_right));
        ComplaintActivity complaint = startNext(ComplaintActivity.class);
        click(view(complaint, R.id.btn_commit));
        assertEquals("请填写反馈内容", toast());
        click(view(complaint, R.id.btn_select_pic));
        pick(complaint);
        ((EditText) view(complaint, R.id.ed_content)).setText("回复太慢");
        click(view(complaint, R.id.btn_commit));
        waitFor(complaint::isFinishing);
        JsonObject row = server.db.find("complaints", "teacher_id", "101");
        assertEquals("回复太慢", row.get("content").getAsString());
        assertTrue(row.get("img").getAsString().startsWith("/uploads/"));
    }

    @Test
    public void dietitianTabAndDetailsOutlastAFailingServer() {
        HomeActivity home = dietitianTab();
        // a pull to refresh that fails ends: the spinner goes and the list takes taps again
        server.failWith(Config.DIETITIAN_LIST, 0);
        SmartRefreshLayout refresh = tab(home, R.id.refreshLayout);
        refresh.autoRefresh();
        idle();
        assertEquals(View.VISIBLE, refresh.getRefreshHeader().getView().getVisibility());
        // The spinner is shown at first and goes away once the failed refresh has been handled.
        waitFor(() -> refresh.getRefreshHeader().getView().getVisibility() == View.GONE);

        // 投诉 before the details came (here they fail) does nothing
        server.failWith(Config.DIETITIAN_INFO, 500);
        click(row(tab(home, R.id.rv_dietitian), "王营养师"));
        DietitianInfoActivity info = startNext(DietitianInfoActivity.class);
        click(view(info, R.id.btn_top_right));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** The first view under v that passes (null when none does). */
    private static View find(View v, Predicate<View> test) {
        // The search is depth-first and checks v itself before its children, so the first match in
        // layout order wins.
        if (test.test(v)) {
            return v;
        }
        // A view that is not a group fails the instanceof check at once, so it ends the loop with
        // no children visited.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Predicate<View> shows(String text) {
        // The text must match exactly. Any TextView counts, including buttons and edit fields.
        return v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text);
    }

    /** The chat with my dietitian (101), opened from the me tab, its title loaded. */
    private ActivityController<ChatActivity> openChat() {
        // With dietitian 101 bound, the dietitian row opens the chat with userId 101.
        user().addProperty("dietitian_id", "101");
        HomeActivity home = meTab();
        click(tab(home, R.id.ll_dietitian));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("101", open.getStringExtra("userId"));
        // The activity is built through a controller so that tests can pause and resume it later.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        // The chat is ready once the dietitian's name is shown in the container.
        waitFor(() -> find(chat.get().findViewById(R.id.container), shows("王营养师")) != null);
        return chat;
    }

    private void send(View screen, String text) {
        ((EditText) find(screen, v -> v instanceof EditText)).setText(text);
        click(find(screen, shows("发送")));
        waitFor(() -> find(screen, shows(text)) != null);
    }

    @Test
    public void chatSendsTextsAndGoodsCards() {
        ActivityController<ChatActivity> controller = openChat();
        ChatActivity chat = controller.get();
        View screen = chat.findViewById(R.id.container);
        send(screen, "晚餐怎么吃？");

        // 商城 → a goods → 发送 (SEND_MSG): the card is listed on coming back, and opens the goods
        click(find(screen, shows("+")));
        click(find(screen, shows("商城")));
        waitFor(() -> view(chat, R.id.rv_item) != null && row(view(chat, R.id.rv_item), "高钙燕麦片") != null);
        click(row(view(chat, R.id.rv_item), "高钙燕麦片"));
        GoodInfoActivity goods = startNext(GoodInfoActivity.class);
        waitFor(() -> text(view(goods, R.id.tv_name)).equals("高钙燕麦片"));
        // Sending from the goods screen finishes it at once and closes the goods list in the chat.
        click(view(goods, R.id.btn_send));
        assertTrue(goods.isFinishing());
        assertNull(view(chat, R.id.rv_item));
        // The goods card appears only after a pause and resume of the chat.
        controller.pause().resume();
        waitFor(() -> find(screen, shows("[商品信息]")) != null);
        click(find(screen, shows("[商品信息]")));
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card opens the goods screen for goods 1 with type 1.
        assertEquals("1", card.getStringExtra("id"));
        assertEquals(1, card.getIntExtra("type", 0));
    }

    @Test
    public void myDietitianScreenFromTheChat() {
        View screen = openChat().get().findViewById(R.id.container);
        click(find(screen, shows("详情")));
        DietitianActivity dietitian = startNext(DietitianActivity.class);
        // The preference is read before the toggle, and the assertion shows that the switch writes
        // the opposite value at once.
        boolean newMsg = MyPreference.getInstance(null).getNewMsg();
        ((SwitchButton) view(dietitian, R.id.switch_newmsg)).toggle(false);
        assertEquals(!newMsg, MyPreference.getInstance(null).getNewMsg());
        click(view(dietitian, R.id.ll_score));
        assertEquals("评分", text(view(startNext(DietitianScoreActivity.class), R.id.tv_title)));
        click(view(dietitian, R.id.ll_chat));
        // The chat row finishes this screen and returns to the chat.
        assertTrue(dietitian.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery (MediaStore) decodes the saved picture
    public void longPressCopiesATextAndSavesAPicture() throws Exception {
        ChatActivity chat = openChat().get();
        View screen = chat.findViewById(R.id.container);
        send(screen, "早餐吃什么？");
        find(screen, shows("早餐吃什么？")).performLongClick();
        // The dialog is a separate window, so its decor view is searched instead of the container.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shows("复制")));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("早餐吃什么？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(find(screen, shows("+")));
        click(find(screen, shows("图片")));
        pick(chat);
        // The picture message's view is recognised by adjustViewBounds being set.
        waitFor(() -> find(screen, v -> v instanceof ImageView && ((ImageView) v).getAdjustViewBounds()) != null);
        // a file where the pictures' folder goes: nothing is saved
        File saved = new File(Environment.getExternalStorageDirectory(), "example.app.Longevity/images");
        saved.getParentFile().mkdirs();
        // createNewFile must succeed, so the path was free before the test. Afterwards it is still
        // a plain file, which shows that the save wrote nothing.
        assertTrue(saved.createNewFile());
        find(screen, v -> v instanceof ImageView && ((ImageView) v).getAdjustViewBounds()).performLongClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shows("保存图片")));
        assertTrue(saved.isFile() && saved.delete());
        find(screen, v -> v instanceof ImageView && ((ImageView) v).getAdjustViewBounds()).performLongClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shows("保存图片")));
        // Once the blocking file is deleted, a second save creates the folder with exactly one
        // picture in it.
        waitFor(() -> saved.list() != null && saved.list().length == 1);
    }
}
