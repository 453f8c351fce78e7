/*
 * Drives the home tab's entries end to end against the stub server, following the screens each tap
 * starts. started takes intents from Robolectric's queue of started activities, and open builds a
 * real activity from one, since Robolectric only records a start. Each list is awaited until it
 * holds an exact item count, then laid out at a fixed size so every row has a view holder. Quick
 * entry positions: 0 notices, 1 news, 2 check-in, 3 points shop, 4 shared cases, 5 activity page,
 * 6 store application, 7 stores, 8 dietitian application.
 */
package cn.com.zalvara.Longevity.ui.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.necer.calendar.MonthCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.com.zalvara.Longevity.AppTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.ui.me.LvActivity;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.ui.other.IntegralGoodsInfoActivity;
import cn.com.zalvara.Longevity.ui.other.WebActivity;

/**
 * The home tab's screens against the stub server, reached from HomeActivity's home tab: notices,
 * news, check-in, points shop, stores, memberships, store and dietitian applications, search and
 * goods lists.
 */
public class MainScreensTest extends AppTest {

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // Loads the activity class named in the intent's component and runs it through setup with
        // the intent and its extras.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The next screen started of that class (others started meanwhile are passed over). */
    private Intent started(Class<? extends Activity> c) {
        // A one-element array holds the match because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll removes one intent from the queue; intents of other classes are dropped,
            // so a later call cannot find them.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the home tab and taps the quick entry at that position. */
    private HomeActivity nav(int position) throws Exception {
        // Builds a new HomeActivity each time, and the quick entry list must hold all 9 entries
        // before a position is tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(row(rows(home, R.id.rv_item, 9), position));
        return home;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(View v) {
        // performClick returns false when no click listener is set, so tapping a view without one
        // fails the test here.
        assertTrue(v.performClick());
        idle();
    }

    /** Waits for the list to hold n rows (headers and footers included) and lays them out. */
    private RecyclerView rows(Activity a, int id, int n) {
        return rows((RecyclerView) a.findViewById(id), n);
    }

    private RecyclerView rows(RecyclerView rv, int n) {
        // The count must be exact, not a minimum, so a list with fewer or more items keeps the
        // wait going until it times out.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Lays the list out at a fixed 1080 by 6000 so rows bind off screen;
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    private View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    private void waitToast(String text) {
        // Only the latest toast is compared, so an earlier toast with this text does not end the
        // wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int points() {
        // Read from the server's user row, not from the screen, so it shows what the server
        // stored.
        return user().get("integral").getAsInt();
    }

    /** Picks the first province, city and district in the open AddressPop and confirms. */
    private void pickRegion(Activity a) {
        View pop = a.getWindow().getDecorView();
        for (int id : new int[]{R.id.rv_province, R.id.rv_city, R.id.rv_area}) {
            RecyclerView rv = pop.findViewById(id);
            // Each list fills only after the level above it is picked, so the waits run one list
            // at a time in this order.
            waitFor(() -> rv.getAdapter().getItemCount() > 0);
            click(row(rows(rv, rv.getAdapter().getItemCount()), 0).findViewById(R.id.btn_address));
        }
        // btn_commit is looked up inside ll_pop, so a button with the same id elsewhere on the
        // screen is not tapped.
        click(pop.findViewById(R.id.ll_pop).findViewById(R.id.btn_commit));
    }

    /** Hands the activity a picture as PictureSelector's result (request 188). */
    private void pickPicture(Activity a) throws Exception {
        // Writes a real 8 by 8 PNG so the screen gets a readable file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paper.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia(f.getPath());
        media.setCompressPath(f.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // Takes the last startActivityForResult intent, which is the picker the screen just
        // opened, and answers it with RESULT_OK and the one picture as the selection.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
    }

    @Test
    public void noticesOpenTheirPage() throws Exception {
        nav(0);
        Activity notices = open(started(NoticeActivity.class));
        RecyclerView rv = rows(notices, R.id.rv_news, 3);
        assertEquals("积分商城上新", rowText(rv, 1, R.id.tv_title));
        click(row(rv, 1));
        // The notice's page URL starts with the stub server's base URL and is handed to
        // WebActivity in the url extra.
        assertEquals(server.url() + "/app/notice/2.html", started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void newsAndSharedCasesListTheirType() throws Exception {
        nav(1);
        Activity news = open(started(NewsActivity.class));
        assertEquals("新闻", text(news, R.id.tv_title));
        assertEquals("燕麦的五种吃法", rowText(rows(news, R.id.rv_news, 4), 1, R.id.tv_title));
        // Entry 4 opens the same NewsActivity with another list, three rows instead of four.
        nav(4);
        Activity cases = open(started(NewsActivity.class));
        RecyclerView rv = rows(cases, R.id.rv_news, 3);
        assertEquals("王阿姨三个月的控糖日记", rowText(rv, 1, R.id.tv_title));
        click(row(rv, 1));
        assertEquals(server.url() + "/app/news/3.html", started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void activityPopsUntilDismissedAndOpensItsPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        // The popup's btn_2 appears once the home data has loaded.
        waitFor(() -> decor.findViewById(R.id.btn_2) != null);
        // Entry 5 opens the activity page in WebActivity, passing its URL and title as extras.
        click(row(rows(home, R.id.rv_item, 9), 5));
        Intent page = started(WebActivity.class);
        assertEquals(server.url() + "/public/activity/1.html", page.getStringExtra("url"));
        assertEquals("活动详情", page.getStringExtra("title"));
        click(decor.findViewById(R.id.btn_2));

        // 不再提醒: the same activity time shows no popup again
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView nav = rows(again, R.id.rv_item, 9);
        // Keeps tapping entry 5 until it starts a screen, which shows the home data has arrived,
        // so the popup's absence is checked only after it could have appeared.
        waitFor(() -> row(nav, 5).performClick() && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        assertNull(again.getWindow().getDecorView().findViewById(R.id.btn_2));
    }

    @Test
    public void checkInOncePerDayAddsPoints() throws Exception {
        logIn();
        int before = points();
        nav(2);
        Activity checkIn = open(started(CheckInActivity.class));
        // The screen must first show the server's balance, so the later change is known to come
        // from the check-in.
        waitFor(() -> text(checkIn, R.id.tv_integral).equals(String.valueOf(before)));
        assertEquals("1.签到可获得积分，每日签到一次可获得10积分。", text(checkIn, R.id.tv_integral_one));

        click(checkIn.findViewById(R.id.btn_checkin));
        // A check-in adds 10 points on the screen and on the server.
        waitFor(() -> text(checkIn, R.id.tv_integral).equals(String.valueOf(before + 10)));
        assertEquals(before + 10, points());
        // The reward popup shows the points earned, not the new balance.
        View pop = checkIn.getWindow().getDecorView().findViewById(R.id.rl_checkin);
        assertEquals("10", ((TextView) pop.findViewById(R.id.tv_integral)).getText().toString());
        // today is now marked on the calendar
        List<Date> marked = new ArrayList<>();
        // The listener is set again on each poll, and the wait ends once the calendar reports
        // exactly one marked date in the month shown.
        waitFor(() -> {
            ((MonthCalendar) checkIn.findViewById(R.id.monthCalendar)).setOnCalendarMultipleChangedListener((c, y, m, month, all) -> {
                marked.clear();
                marked.addAll(month);
            });
            return marked.size() == 1;
        });

        // A second tap on the same day is refused with a toast and leaves the points as they were.
        click(checkIn.findViewById(R.id.btn_checkin));
        waitToast("您已经签过到了");
        assertEquals(before + 10, points());
        server.db.delete("sign", "user_id", "1");
        user().addProperty("integral", String.valueOf(before));
    }

    @Test
    public void exchangeLowersPointsAndShowsInHistory() throws Exception {
        logIn();
        int before = points();
        nav(3);
        Activity shop = open(started(IntegralActivity.class));
        // The points shop lists four rows; row 0 is the 300-point cup checked below.
        RecyclerView goods = rows(shop, R.id.rv_goods, 4);
        waitFor(() -> text(shop, R.id.tv_integral).equals(String.valueOf(before)));
        click(row(goods, 0));
        Activity info = open(started(IntegralGoodsInfoActivity.class));
        waitFor(() -> text(info, R.id.tv_name).equals("定制保温杯"));
        assertEquals("300积分", text(info, R.id.tv_price));
        click(info.findViewById(R.id.btn_commit));
        Activity commit = open(started(IntegralCommitActivity.class));
        // Waits for the address row to show before committing.
        waitFor(() -> commit.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        click(commit.findViewById(R.id.btn_commit));
        waitToast("兑换成功");
        // Exactly 300 points leave the server balance.
        assertEquals(before - 300, points());
        // the shop hears REFRESH_INTEGRAL and shows the new balance
        waitFor(() -> text(shop, R.id.tv_integral).equals(String.valueOf(before - 300)));

        click(shop.findViewById(R.id.btn_top_right));
        Activity history = open(started(IntegralHistiryActivity.class));
        // The history holds exactly the one exchange just made.
        assertEquals("定制保温杯", rowText(rows(history, R.id.rv_histtory, 1), 0, R.id.tv_name));
        server.db.delete("integral_order", "user_id", "1");
        user().addProperty("integral", String.valueOf(before));
    }

    @Test
    public void exchangeWithTooFewPointsIsRefused() throws Exception {
        logIn();
        int before = points();
        // The balance drops to 100 before the commit screen opens, and the test expects that to be
        // too few for goods 3.
        user().addProperty("integral", "100");
        JsonObject bean = new JsonObject();
        bean.add("data", server.db.find("integral_goods", "goods_id", "3").deepCopy());
        // Opens the commit screen directly, with the goods JSON wrapped under "data" as its extra,
        // instead of going through the shop.
        Activity commit = open(new Intent(RuntimeEnvironment.getApplication(), IntegralCommitActivity.class).putExtra("data", bean.toString()));
        waitFor(() -> commit.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        click(commit.findViewById(R.id.btn_commit));
        waitToast("兑换失败,请稍候再试");
        assertEquals(100, points());
        // A refused exchange leaves the commit screen open and the balance unchanged.
        assertFalse(commit.isFinishing());
        user().addProperty("integral", String.valueOf(before));
    }

    @Test
    public void storesShowDistanceAndOpenMembership() throws Exception {
        nav(7);
        Activity stores = open(started(UnderLineActivity.class));
        RecyclerView rv = rows(stores, R.id.rv_underline, 2);
        // from the location stand-in's fix (39.9087, 116.3975)
        assertEquals("1.2km", rowText(rv, 0, R.id.tv_distance));
        assertEquals("3.6km", rowText(rv, 1, R.id.tv_distance));
        click(row(rv, 1));
        // Tapping a store passes that store's JSON to BuyMemberActivity in the data extra.
        assertTrue(started(BuyMemberActivity.class).getStringExtra("data").contains("朝阳门店"));

        click(stores.findViewById(R.id.btn_top_right));
        Activity gold = open(started(GoldShopActivity.class));
        // The top-right button opens GoldShopActivity, which lists one store.
        assertEquals("长寿健康生活馆（王府井店）", rowText(rows(gold, R.id.rv_underline, 1), 0, R.id.tv_name));
    }

    @Test
    public void membershipIsNotBoughtWithoutPayment() throws Exception {
        logIn();
        nav(7);
        Activity stores = open(started(UnderLineActivity.class));
        click(row(rows(stores, R.id.rv_underline, 2), 0));
        Activity buy = open(started(BuyMemberActivity.class));
        RecyclerView levels = rows(buy, R.id.rv_member, 3);
        // Picking level row 1, which becomes level_id 2 in the order below, shows that level's
        // description.
        click(row(levels, 1).findViewById(R.id.ll_bg));
        assertEquals("全场商品9折，每月两次免费营养咨询，生日礼包。", text(buy, R.id.tv_des));
        click(buy.findViewById(R.id.btn_buy));
        View pop = buy.getWindow().getDecorView();
        waitFor(() -> pop.findViewById(R.id.checkbox_ali) != null);
        click(pop.findViewById(R.id.checkbox_ali));
        // Choosing the ali option and confirming closes the screen, but no payment is completed,
        // so the order stays unpaid.
        click(pop.findViewById(R.id.btn_select));
        waitFor(buy::isFinishing);
        JsonObject order = server.db.find("member_order", "user_id", "1");
        assertEquals("2", order.get("level_id").getAsString());
        assertEquals("0", order.get("pay_status").getAsString());
        // The user's level state stays 0 and no success toast appears, because the order was never
        // paid.
        assertEquals("0", user().get("level_state").getAsString());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        server.db.delete("member_order", "user_id", "1");
    }

    @Test
    public void storeApplicationIsPendingOnceSent() throws Exception {
        logIn();
        nav(6);
        Activity apply = open(started(InvestmentActivity.class));
        ((EditText) apply.findViewById(R.id.ed_name)).setText("健康食品有限公司");
        // The region is picked in the pop that ll_address opens.
        click(apply.findViewById(R.id.ll_address));
        pickRegion(apply);
        click(apply.findViewById(R.id.btn_select_pic));
        pickPicture(apply);
        ((EditText) apply.findViewById(R.id.ed_contact)).setText("李四");
        ((EditText) apply.findViewById(R.id.ed_phone)).setText("13900139000");
        click(apply.findViewById(R.id.btn_commit));
        waitToast("提交成功,请耐心等待");
        JsonObject row = server.db.find("shop_apply", "user_id", "1");
        assertEquals("健康食品有限公司", row.get("name").getAsString());
        // The one picture picked ends up in the row's shop_images array.
        assertEquals(1, row.getAsJsonArray("shop_images").size());

        nav(6);
        // While an application is pending, the entry shows a toast instead of the form.
        waitToast("申请中，请耐心等待");
        server.db.delete("shop_apply", "user_id", "1");
    }

    @Test
    public void shopStatusStatesToastOrReopenTheForm() throws Exception {
        logIn();
        JsonObject row = new JsonObject();
        row.addProperty("user_id", "1");
        row.addProperty("state", "2");
        // State 2 makes the entry show a toast that the application passed.
        server.db.insert("shop_apply", "id", row);
        nav(6);
        waitToast("申请已通过，请使用经销商版客户端登录");
        // State 3 shows a rejection toast and then opens the form again, which started checks.
        row.addProperty("state", "3");
        nav(6);
        waitToast("申请未通过，请重新申请");
        started(InvestmentActivity.class);
        server.db.delete("shop_apply", "user_id", "1");
    }

    @Test
    public void dietitianApplicationIsSent() throws Exception {
        logIn();
        nav(8);
        Activity apply = open(started(ApplyDietitianActivity.class));
        ((EditText) apply.findViewById(R.id.ed_name)).setText("王营养");
        // ll_sex opens a chooser; btn_sex_woman shows 女 on screen, and the server receives it as
        // sex "2".
        click(apply.findViewById(R.id.ll_sex));
        click(apply.getWindow().getDecorView().findViewById(R.id.btn_sex_woman));
        assertEquals("女", text(apply, R.id.tv_sex));
        click(apply.findViewById(R.id.ll_address));
        pickRegion(apply);
        click(apply.findViewById(R.id.btn_select_pic));
        pickPicture(apply);
        ((EditText) apply.findViewById(R.id.ed_years)).setText("5");
        ((EditText) apply.findViewById(R.id.ed_major)).setText("临床营养");
        click(apply.findViewById(R.id.btn_commit));
        waitToast("提交成功,请耐心等待");
        JsonObject row = server.db.find("dietitian_apply", "user_id", "1");
        assertEquals("2", row.get("sex").getAsString());
        // The stored image is a server upload path, not the local file path, so the picture was
        // uploaded before the form was sent.
        assertTrue(row.get("img").getAsString().startsWith("/uploads/"));
        nav(8);
        waitToast("申请中，请耐心等待");
        server.db.delete("dietitian_apply", "user_id", "1");
    }

    @Test
    public void searchListsMatchesOrSaysNone() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.btn_search));
        Activity search = open(started(GoodsSelectActivity.class));
        click(search.findViewById(R.id.btn_search));
        // An empty query is refused with a toast.
        waitToast("请输入搜索内容");
        ((EditText) search.findViewById(R.id.ed_content)).setText("燕麦");
        click(search.findViewById(R.id.btn_search));
        RecyclerView rv = rows(search, R.id.rv_list, 3);
        assertEquals("高钙燕麦片", rowText(rv, 1, R.id.tv_name));
        click(row(rv, 1));
        // Tapping a result passes its goods id to GoodInfoActivity in the id extra.
        assertEquals("1", started(GoodInfoActivity.class).getStringExtra("id"));
        ((EditText) search.findViewById(R.id.ed_content)).setText("没有这种");
        click(search.findViewById(R.id.btn_search));
        // With no match the list is hidden while the top bar stays on screen.
        waitFor(() -> search.findViewById(R.id.rv_list).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.topbar).getVisibility());
    }

    @Test
    public void hotListFromTheHomeEvents() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView events = rows(home, R.id.rv_event, 2);
        // ll_title of the first home event row opens the hot list.
        click(row(events, 0).findViewById(R.id.ll_title));
        Activity list = open(started(GoodsListActivity.class));
        assertEquals("热卖", text(list, R.id.tv_title));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter() != null);
        // The expected count is whatever the adapter holds once it is set, so this only lays out
        // the rows.
        rows(rv, rv.getAdapter().getItemCount());
        // best sellers first
        assertEquals("全麦面包", rowText(rv, 1, R.id.tv_name));
    }

    @Test
    public void memberCentreShowsTheLevel() throws Exception {
        logIn();
        // level_state 1 plus a paid member_order for level 3 gives the me tab a level to show.
        user().addProperty("level_state", "1");
        JsonObject paid = new JsonObject();
        paid.addProperty("user_id", "1");
        paid.addProperty("shop_id", "1");
        paid.addProperty("level_id", "3");
        paid.addProperty("pay_status", "1");
        paid.addProperty("pay_time", "1546344000");
        server.db.insert("member_order", "id", paid);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tab_me));
        // The me tab's level text fills in only after its reply arrives, and tv_lv may not exist
        // until the tab's view is created.
        waitFor(() -> home.findViewById(R.id.tv_lv) != null && !text(home, R.id.tv_lv).isEmpty());
        click(home.findViewById(R.id.ll_lv));
        Activity lv = open(started(LvActivity.class));
        waitFor(() -> text(lv, R.id.tv_level).equals("钻石会员"));
        assertEquals("长寿健康生活馆（王府井店）", text(lv, R.id.tv_shop));
        assertEquals("有效期至 2020-01-01", text(lv, R.id.tv_time));
        server.db.delete("member_order", "user_id", "1");
        user().addProperty("level_state", "0");
    }
}
