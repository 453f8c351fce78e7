package cn.com.zalvara.Longevity.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelectorActivity;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.ui.dietitian.ComplaintActivity;
import cn.com.zalvara.Longevity.ui.dietitian.DietitianInfoActivity;
import cn.com.zalvara.Longevity.ui.dietitian.DietitianSelectActivity;

/**
 * The me tab (MeFragment) and the screens it opens (records, feedback, the chat with my dietitian),
 * and the dietitian tab (DietitianFragment).
 */
public class MeTest extends OrdersTest {

    /** The main screen on the me tab, the seeded user logged in. */
    private HomeActivity meTab() {
        logIn("1");
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        click(view(home, R.id.tab_me));
        waitFor(() -> text(view(home, R.id.tv_integral)).equals(user().get("integral").getAsString()));
        return home;
    }

    @Test
    public void meTabShowsTheUserReloadsAndCountsUnreadMessages() {
        HomeActivity home = meTab();
        assertEquals(user().get("nickname").getAsString(), text(view(home, R.id.tv_name)));
        assertEquals(user().get("level").getAsString(), text(view(home, R.id.tv_lv)));
        assertEquals(View.GONE, view(home, R.id.msg_wait_pay).getVisibility());

        // an order waiting for payment shows once the tab is chosen again (ME_SELECT)
        order("1");
        click(view(home, R.id.tab_main));
        click(view(home, R.id.tab_me));
        waitFor(() -> view(home, R.id.msg_wait_pay).getVisibility() == View.VISIBLE);
        assertEquals("1", text(view(home, R.id.msg_wait_pay)));
        click(view(home, R.id.ll_wait_pay));
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("curent", 0));

        // the profile screen's result 10 reloads
        user().addProperty("integral", "650");
        click(view(home, R.id.iv_head));
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(edit, 10, null);
        waitFor(() -> text(view(home, R.id.tv_integral)).equals("650"));

        // a message from the dietitian: REF_UNREAD counts it, REF_MSG shows it on the badge
        EMCallBack none = new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        };
        EMClient.getInstance().login("101", "", none);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("您好", "1"));
        EMClient.getInstance().login("1", "", none);
        home.sendBroadcast(new Intent("REF_UNREAD"));
        waitFor(() -> view(home, R.id.msg_chat).getVisibility() == View.VISIBLE);
        assertEquals("1", text(view(home, R.id.msg_chat)));
    }

    /** Puts a picture on the device, picks it in the picker the screen just opened, hands it back. */
    private void pick(Activity screen) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.copy(new File("stubs/server/files/placeholder.png").toPath(), new File(dir, "case.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity picker = start(PictureSelectorActivity.class, ask);
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void recordsKeepTheDietRecordAndTheMedicalBook() throws Exception {
        HomeActivity home = meTab();
        click(view(home, R.id.ll_archives));
        RecordsActivity records = startNext(RecordsActivity.class);
        RecyclerView book = view(records, R.id.rv_medical);
        waitFor(() -> row(book, "空腹血糖偏高") != null);
        ((EditText) view(records, R.id.ed_records)).setText("早餐：燕麦粥");
        click(view(records, R.id.btn_save));
        waitFor(() -> server.db.find("records", "user_id", "1") != null);
        assertEquals("早餐：燕麦粥", server.db.find("records", "user_id", "1").get("content").getAsString());

        // a new record: its picture is uploaded, and the saved record (result 10) reloads the book
        click(view(records, R.id.btn_top_right));
        Intent add = shadowOf(records).getNextStartedActivityForResult().intent;
        AddMedicalActivity medical = startNext(AddMedicalActivity.class);
        click(view(medical, R.id.btn_select_pic));
        pick(medical);
        ((EditText) view(medical, R.id.ed_content)).setText("2019年复查：血糖正常");
        click(view(medical, R.id.btn_top_right));
        waitFor(medical::isFinishing);
        shadowOf(records).receiveResult(add, shadowOf(medical).getResultCode(), null);
        waitFor(() -> row(book, "血糖正常") != null);
        assertTrue(server.db.find("medical", "content", "2019年复查：血糖正常").get("img").getAsString().startsWith("/uploads/"));

        click(row(book, "血糖正常").findViewById(R.id.btn_del));
        waitFor(() -> row(book, "血糖正常") == null);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        HomeActivity home = meTab();
        click(view(home, R.id.ll_feedback));
        FeedBackActivity feedback = startNext(FeedBackActivity.class);
        click(view(feedback, R.id.btn_top_right));
        assertEquals("请填写反馈内容", toast());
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
        waitFor(() -> row(view(home, R.id.rv_dietitian), "王营养师") != null);
        return home;
    }

    @Test
    public void bindingADietitianNeedsTheDietRecord() {
        HomeActivity home = dietitianTab();
        RecyclerView list = view(home, R.id.rv_dietitian);
        click(row(list, "王营养师").findViewById(R.id.btn_bind));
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
        assertEquals("101", user().get("dietitian_id").getAsString());
        waitFor(() -> text(row(list, "王营养师").findViewById(R.id.btn_bind)).equals("已绑定"));
    }

    @Test
    public void searchDetailsAndComplaintAboutMyDietitian() throws Exception {
        user().addProperty("dietitian_id", "101");
        HomeActivity home = dietitianTab();
        click(view(home, R.id.btn_search));
        DietitianSelectActivity search = startNext(DietitianSelectActivity.class);
        ((EditText) view(search, R.id.ed_content)).setText("李");
        click(view(search, R.id.btn_search));
        RecyclerView found = view(search, R.id.rv_list);
        waitFor(() -> row(found, "李营养师") != null);
        assertNull(row(found, "王营养师"));
        click(view(search, R.id.btn_top_left));
        assertEquals(13, shadowOf(search).getResultCode());

        click(row(view(home, R.id.rv_dietitian), "王营养师"));
        DietitianInfoActivity info = startNext(DietitianInfoActivity.class);
        waitFor(() -> text(view(info, R.id.tv_complaint)).equals("0次"));
        assertEquals("国家二级公共营养师", text(view(info, R.id.tv_years)));
        click(view(info, R.id.iv_zizhi));
        ViewGroup content = info.findViewById(android.R.id.content);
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
}
