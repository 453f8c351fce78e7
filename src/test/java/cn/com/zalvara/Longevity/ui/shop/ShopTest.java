/*
 * Exercises the shop tab, the goods detail screen, the comment list and both cart views through
 * Robolectric, using the shared in-process server and its seeded goods. Helpers lay the window out
 * at a fixed size so RecyclerView rows exist, click and lay out again, read row texts, and search
 * the view tree for a shown text, which also reaches popups attached to the window. Activities
 * started by a click are not launched automatically, so tests take the next started intent and
 * build the activity from it. The database is reset before and after every test, and failures are
 * injected per endpoint to check error handling.
 */
package cn.com.zalvara.Longevity.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.youth.banner.Banner;

import mehdi.sakout.fancybuttons.FancyButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.zalvara.Longevity.AppTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.ui.cart.CartFragment;
import cn.com.zalvara.Longevity.ui.other.GoodInfoActivity;
import cn.com.zalvara.Longevity.ui.other.ConfirmOrderActivity;
import cn.com.zalvara.Longevity.ui.Main.CartActivity;
import cn.com.zalvara.Longevity.ui.me.ChatActivity;
import cn.com.zalvara.Longevity.ui.other.LogActivity;
import cn.com.zalvara.Longevity.views.LandLayoutVideo;
import cn.com.zalvara.Longevity.views.MessagePicturesLayout;
import cn.com.zalvara.Longevity.ui.other.CommentListActivity;

public class ShopTest extends AppTest {

    /** Lays the window out (RecyclerViews make their rows then). */
    protected static void layout(Activity a) {
        // Robolectric does not lay views out by itself, so this measures and lays out the decor at
        // exactly 720 by 4000 pixels. The large height lets every row of the short lists used here
        // become a child, which texts and getChildAt rely on.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 4000);
    }

    /**
     * Calls idle() after the click and then lays out again, so rows or popups shown in response
     * are in the view tree before the next lookup.
     */
    protected void click(Activity a, View v) {
        v.performClick();
        idle();
        layout(a);
    }

    /** The text of each row's view id, in order. */
    protected static List<String> texts(RecyclerView rv, int id) {
        // Reads only attached children, so a row outside the laid-out area is missed. A row
        // lacking the id throws, because findViewById gives null.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The first view under root showing text (a popup's too: they sit in the window). */
    protected static View find(View root, String text) {
        // Searches depth first. The root itself matches without a visibility check, but a match
        // from a child's subtree is returned only if shown. Otherwise the search goes on with the
        // next child, so hidden copies of a text are skipped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null && v.isShown()) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Replaced by each tab() call with a fresh HomeActivity.
     */
    protected HomeActivity home;
    /** the view of the tab's page now shown */
    protected View page;

    /**
     * Each call builds a new, resumed HomeActivity, switches to the tab and keeps the view of the
     * last fragment of the given class. If none matches, page keeps its previous value.
     */
    private void tab(int id, Class<?> pageClass) {
        home = Robolectric.setupActivity(HomeActivity.class);
        click(home, home.findViewById(id));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) {
                page = f.getView();
            }
        }
    }

    /** Tests share the server: each starts, and leaves, the shop as seeded. */
    @Before
    @After
    public void resetShop() {
        // Removing comments with ids of 100 and above undoes the copies the paging test adds while
        // keeping the seeded ones. Clearing cart and collect rows and resetting the user's
        // dietitian_id and on_off stops one test's state from reaching the next.
        server.db.table("cart").clear();
        server.db.table("goods_collect").clear();
        user().addProperty("dietitian_id", "");
        user().addProperty("on_off", "0");
        server.db.table("goods_comment").removeIf(r -> r.get("comment_id").getAsLong() >= 100);
    }

    /** 商城 tab: its goods list once loaded. */
    protected RecyclerView shopTab() {
        tab(R.id.tab_shop, ShopFragment.class);
        RecyclerView items = page.findViewById(R.id.rv_item);
        // Layout runs inside the wait because rows become children only in a layout pass after the
        // asynchronous load.
        waitFor(() -> {
            layout(home);
            return items.getChildCount() > 0;
        });
        return items;
    }

    /** Opens a goods' detail from the shop tab (category 0 = 营养早餐, 1 = 健康零食). */
    protected GoodInfoActivity openGoods(int category, String name) {
        RecyclerView items = shopTab();
        RecyclerView types = page.findViewById(R.id.rv_type);
        // The category row is chosen first, then the goods by its name's position among the shown
        // rows. A name not listed gives index -1, no child and a failing click.
        click(home, types.getChildAt(category));
        click(home, items.getChildAt(texts(items, R.id.tv_name).indexOf(name)));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The click only records the intent, so the detail is built from it here. Waiting for the
        // name ensures the goods request has answered before the caller reads the screen.
        GoodInfoActivity a = Robolectric.buildActivity(GoodInfoActivity.class, intent).setup().get();
        TextView name2 = a.findViewById(R.id.tv_name);
        waitFor(() -> name.equals(name2.getText().toString()));
        layout(a);
        return a;
    }

    @Test
    public void shopTabSortsByCategoryAndOpensGoods() {
        RecyclerView items = shopTab();
        // 营养早餐 by sales: 300, 120, 80
        assertEquals(Arrays.asList("全麦面包", "高钙燕麦片", "无糖豆浆粉"), texts(items, R.id.tv_name));
        click(home, page.findViewById(R.id.btn_sort_price));
        // by price: 18.00, 25.50, 39.90
        assertEquals(Arrays.asList("全麦面包", "无糖豆浆粉", "高钙燕麦片"), texts(items, R.id.tv_name));
        RecyclerView types = page.findViewById(R.id.rv_type);
        click(home, types.getChildAt(1));
        // 健康零食, still by price: 32.00, 88.00
        assertEquals(Arrays.asList("低脂牛肉干", "坚果礼盒"), texts(items, R.id.tv_name));
        click(home, items.getChildAt(1));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The second 健康零食 row in price order is 坚果礼盒, whose goods id is 4. Type 0 is what the shop
        // sends, while the chat's shop sends 1.
        assertEquals("4", intent.getStringExtra("id"));
        assertEquals(0, intent.getIntExtra("type", -1));
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsDetailChoosesSpecAddsToCartAndBuys() {
        logIn();
        GoodInfoActivity a = openGoods(0, "高钙燕麦片");
        assertEquals("￥39.90", text(a, R.id.tv_price));
        assertEquals("销量 : 120", text(a, R.id.tv_count));
        assertEquals("库存 : 50", text(a, R.id.tv_store_count));
        assertEquals("规格:500g 口味:原味1个", text(a, R.id.tv_spec));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_evaluate)).getChildCount());
        // 规格 1000g, 口味 低糖, two of them
        click(a, a.findViewById(R.id.ll_sepc));
        View decor = a.getWindow().getDecorView();
        // Each option text sits inside a clickable container, so the parent of the found text is
        // clicked. After 1000g and 低糖 are chosen the sheet shows ￥72.90, which the cart screen
        // test shows as the unit price of item 104. btn_add then raises the quantity from 1 to 2.
        click(a, (View) find(decor, "1000g").getParent());
        click(a, (View) find(decor, "低糖").getParent());
        assertEquals("￥72.90", ((TextView) find(decor, "￥72.90")).getText().toString());
        click(a, decor.findViewById(R.id.btn_add));
        click(a, decor.findViewById(R.id.btn_commit));
        assertEquals("￥72.90", text(a, R.id.tv_price));
        assertEquals("规格:1000g 口味:低糖  2个", text(a, R.id.tv_spec));

        // Adding to the cart sends item 104 with quantity 2. The badge on the home tab counts cart
        // lines, so it shows 1.
        click(a, a.findViewById(R.id.btn_add_cart));
        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "1".equals(text(home, R.id.tv_cart_num)));
        JsonObject line = server.db.find("cart", "user_id", "1");
        assertEquals("104", line.get("item_id").getAsString());
        assertEquals("2", line.get("goods_num").getAsString());

        click(a, a.findViewById(R.id.btn_buy));
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("ORDER_TYPE_GOOD", buy.getStringExtra("ORDER_TYPE"));
        assertEquals("1", buy.getStringExtra("ORDER_GOODS_ID"));
        assertEquals("2", buy.getStringExtra("ORDER_GOODS_NUM"));
        assertEquals("104", buy.getStringExtra("ORDER_ITEM_ID"));
        click(a, a.findViewById(R.id.btn_cart));
        assertEquals(CartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the word's height is measured from the real font
    public void collectTogglesAndViewersCloseFirst() {
        logIn();
        GoodInfoActivity a = openGoods(0, "高钙燕麦片");
        FancyButton collect = a.findViewById(R.id.btn_collection);
        click(a, collect);
        waitFor(() -> "已收藏".contentEquals(collect.getText()));
        // the icon leaves room for its word in the bar
        layout(a);
        TextView word = (TextView) find(collect, "已收藏");
        int shown = word.getHeight();
        // measure(0, 0) passes UNSPECIFIED specs and so gives the word's natural height. That it
        // equals the laid-out height and that the word ends within the button show the label is
        // not squeezed by the icon.
        word.measure(0, 0);
        assertTrue(shown == word.getMeasuredHeight() && word.getBottom() <= collect.getHeight());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The first click adds one goods_collect row for the user and the second removes it.
        assertEquals(1, server.db.where("goods_collect", "user_id", "1").size());
        click(a, collect);
        waitFor(() -> "收藏".contentEquals(collect.getText()));
        assertEquals(0, server.db.where("goods_collect", "user_id", "1").size());

        // a banner picture opens full screen; back closes it, not the screen
        Banner banner = a.findViewById(R.id.banner);
        click(a, banner.getImageViews().get(1));
        assertNotNull(find(a.getWindow().getDecorView(), "第2张"));
        a.onBackPressed();
        assertNull(find(a.getWindow().getDecorView(), "第2张"));
        assertFalse(a.isFinishing());
        // the video plays over the banner; its back button puts the banner back
        click(a, a.findViewById(R.id.btn_video));
        LandLayoutVideo player = a.findViewById(R.id.detail_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        click(a, player.getBackButton());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_top_right).getVisibility());
    }

    @Test
    public void loggedOutActionsOpenLogin() {
        GoodInfoActivity a = openGoods(0, "全麦面包");
        // getNextStartedActivity consumes the intent it returns, so each pass checks the login
        // screen started by its own button.
        for (int id : new int[]{R.id.btn_add_cart, R.id.btn_buy, R.id.btn_cart, R.id.btn_collection}) {
            click(a, a.findViewById(id));
            assertEquals(LogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.GONE, a.findViewById(R.id.btn_top_right).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_video).getVisibility());
    }

    @Test
    public void chatGetsTheGoodsAndItsShopSendsAnother() {
        logIn();
        // The chat opens with the user's dietitian_id as the peer. The goods card is already the
        // last message of the conversation with that id.
        user().addProperty("dietitian_id", "101");
        GoodInfoActivity a = openGoods(0, "高钙燕麦片");
        click(a, a.findViewById(R.id.btn_top_right));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals("101", chat.getStringExtra("userId"));
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("101").getAllMessages();
        // The two-argument getStringAttribute returns the given default when the attribute is
        // absent.
        assertEquals("高钙燕麦片", sent.get(sent.size() - 1).getStringAttribute("goodsname", ""));

        // 商城 in the chat: the shop in a popup; its goods open in chat mode and are sent back
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        click(c, find(c.getWindow().getDecorView(), "+"));
        click(c, find(c.getWindow().getDecorView(), "商城"));
        RecyclerView items = c.findViewById(R.id.rv_item);
        waitFor(() -> {
            layout(c);
            // Three rows are the 营养早餐 goods in sales order, so child 0 is 全麦面包.
            return items.getChildCount() == 3;
        });
        click(c, items.getChildAt(0));
        Intent goods = shadowOf(c).getNextStartedActivity();
        assertEquals(1, goods.getIntExtra("type", 0));
        GoodInfoActivity g = Robolectric.buildActivity(GoodInfoActivity.class, goods).setup().get();
        waitFor(() -> "全麦面包".contentEquals(((TextView) g.findViewById(R.id.tv_name)).getText()));
        // Opened with type 1, the detail hides the buying bar. Sending finishes it, adds the goods
        // as the conversation's new last message and closes the shop popup.
        assertEquals(View.GONE, g.findViewById(R.id.ll_good).getVisibility());
        click(g, g.findViewById(R.id.btn_send));
        assertTrue(g.isFinishing());
        sent = EMClient.getInstance().chatManager().getConversation("101").getAllMessages();
        assertEquals("全麦面包", sent.get(sent.size() - 1).getStringAttribute("goodsname", ""));
        assertFalse(items.isShown());
    }

    private static void drag(View v, float fromY, float toY) {
        // Sends down, move and up at x 100 with event times of 0, 10 and 20 ms. Dragging up from
        // 400 to 100 asks for more, and dragging down from 100 to 400 refreshes.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void commentsComeTwentyAPageAndOpenTheirPictures() {
        // Twenty-two copies of comment 2 get ids 100 to 121, and resetShop removes them again.
        // Goods 1 has two seeded comments, so total is 24: a first page of 20, then 4 more.
        for (int i = 0; i < 22; i++) {
            JsonObject c = server.db.find("goods_comment", "comment_id", "2").deepCopy();
            c.addProperty("comment_id", String.valueOf(100 + i));
            c.addProperty("content", "评论" + i);
            server.db.table("goods_comment").add(c);
        }
        int total = server.db.where("goods_comment", "goods_id", "1").size();
        GoodInfoActivity a = openGoods(0, "高钙燕麦片");
        click(a, a.findViewById(R.id.ll_comment_list));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));
        CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        RecyclerView rv = c.findViewById(R.id.rv_evaluate);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        // pulling up at the end brings the rest, then "no more"
        rv.scrollToPosition(19);
        layout(c);
        drag(c.findViewById(R.id.refreshLayout), 400, 100);
        // Fifty rounds of idle() with 20 ms sleeps give the pull about a second of real time to
        // complete. An interrupted sleep is ignored.
        for (int k = 0; k < 50; k++) { idle(); try { Thread.sleep(20); } catch (Exception e) {} }
        waitFor(() -> rv.getAdapter().getItemCount() == total);
        rv.scrollToPosition(total - 1);
        layout(c);
        // At the end of all 24 rows, a further pull fetches nothing and only toasts.
        drag(c.findViewById(R.id.refreshLayout), 400, 100);
        idle();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // the oldest comment has two pictures: a tap shows them full screen
        layout(c);
        MessagePicturesLayout pictures = rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.l_pictures);
        click(c, pictures.getChildAt(1));
        assertNotNull(find(c.getWindow().getDecorView(), "第2张"));
    }

    @Test
    public void sortTapsBeforeTheShopCameDoNothing() {
        logIn();
        user().addProperty("dietitian_id", "101");
        GoodInfoActivity a = openGoods(0, "高钙燕麦片");
        // The earlier openGoods already loaded a shop. With SHOP failing, the new home built by
        // tab() gets no goods, so its sort buttons have nothing to act on.
        server.failWith(Config.SHOP, 0);
        tab(R.id.tab_shop, ShopFragment.class);
        click(home, page.findViewById(R.id.btn_sort_price));
        click(home, page.findViewById(R.id.btn_sort_count));
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_item)).getChildCount());
        // the shop in a chat
        click(a, a.findViewById(R.id.btn_top_right));
        // The chat's shop popup requests SHOP too and fails the same way.
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        click(c, find(c.getWindow().getDecorView(), "+"));
        click(c, find(c.getWindow().getDecorView(), "商城"));
        click(c, c.findViewById(R.id.btn_sort_price));
        click(c, c.findViewById(R.id.btn_sort_count));
        assertEquals(0, ((RecyclerView) c.findViewById(R.id.rv_item)).getChildCount());
    }

    @Test
    public void aFailedGoodsLoadClosesTheDetail() {
        RecyclerView items = shopTab();
        server.failWith(Config.GOODS_INFO, 0);
        click(home, items.getChildAt(0));
        GoodInfoActivity a = Robolectric.buildActivity(GoodInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(a::isFinishing);
        assertEquals("商品数据获取失败，请稍候再试", ShadowToast.getTextOfLatestToast());
        // a goods gone from the shop meanwhile
        server.failures.clear();
        // With failures cleared the request goes through, but the goods row is gone. Row 1 in the
        // stale list, sorted by sales of 300, 120 and 80, is still 高钙燕麦片.
        server.db.delete("goods", "goods_name", "高钙燕麦片");
        click(home, items.getChildAt(1));
        GoodInfoActivity b = Robolectric.buildActivity(GoodInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(b::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specSheetMarksTheCheckedItem() {
        // 包装 gets an item whose id is part of 简装's (31)
        JsonObject item = new JsonObject();
        // Item id 3 and key 3 occur inside 简装's id 31, so 散装 stays unselected only if the checked
        // item is matched by its whole id. Its price row is copied from item 402, with its own
        // item id, key and price.
        item.addProperty("id", "3");
        item.addProperty("spec_id", "3");
        item.addProperty("item", "散装");
        server.db.table("goods_spec_item").add(item);
        JsonObject price = server.db.find("goods_spec_price", "item_id", "402").deepCopy();
        price.addProperty("item_id", "403");
        price.addProperty("key", "3");
        price.addProperty("key_name", "包装:散装");
        price.addProperty("price", "68.00");
        server.db.table("goods_spec_price").add(price);
        GoodInfoActivity a = openGoods(1, "坚果礼盒");
        click(a, a.findViewById(R.id.ll_sepc));
        View decor = a.getWindow().getDecorView();
        assertTrue(find(decor, "简装").isSelected());
        assertFalse(find(decor, "散装").isSelected());
        assertNotNull(find(decor, "￥88.00"));
    }

    @Test
    public void aFailedCommentLoadStopsTheSpinner() {
        GoodInfoActivity a = openGoods(0, "高钙燕麦片");
        // After this failure the screen must still take a fresh pull-down, which then loads the
        // two comments of goods 1.
        server.failWith(Config.COMMENT_LIST, 0);
        click(a, a.findViewById(R.id.ll_comment_list));
        CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> "网络错误，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        // pulled down again, the comments come
        server.failures.clear();
        idle();
        layout(c);
        drag(c.findViewById(R.id.refreshLayout), 100, 400);
        RecyclerView rv = c.findViewById(R.id.rv_evaluate);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    }

    /** A line in user 1's cart, as the server keeps it; returns its id. */
    private String line(String goodsId, String itemId, String num) {
        // The user is fixed as 1, and itemId is empty for goods without a spec. The returned id is
        // the one the insert assigned, which checkout sends as ORDER_CARTS_ID.
        JsonObject row = new JsonObject();
        row.addProperty("user_id", "1");
        row.addProperty("goods_id", goodsId);
        row.addProperty("item_id", itemId);
        row.addProperty("goods_num", num);
        return server.db.insert("cart", "id", row);
    }

    /** 购物车 tab: its list once loaded. */
    private RecyclerView cartTab() {
        tab(R.id.tab_cart, CartFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv_cart);
        waitFor(() -> {
            layout(home);
            // Either rows or the empty-cart message ends the wait, so an empty cart does not hold
            // it up.
            return rv.getChildCount() > 0 || find(home.getWindow().getDecorView(), "购物车空空如也") != null;
        });
        return rv;
    }

    @Test
    public void cartTabTotalsCheckedLinesAndChecksOut() {
        logIn();
        line("1", "101", "1");
        String soy = line("3", "", "2");
        RecyclerView rv = cartTab();
        FancyButton commit = page.findViewById(R.id.btn_commit);
        click(home, commit);
        assertEquals("请先勾选商品", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("高钙燕麦片", "无糖豆浆粉"), texts(rv, R.id.tv_name));
        click(home, rv.getChildAt(1).findViewById(R.id.checkbox));
        // Checking the soy powder line, quantity 2 at 25.50, gives 51.00. The button's count
        // follows the checked quantity, not the number of lines.
        assertEquals("合计 : ￥51.00", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("去结算 ( 2 )", commit.getText().toString());
        click(home, rv.getChildAt(1).findViewById(R.id.btn_add));
        waitFor(() -> "3".equals(texts(rv, R.id.tv_count).get(1)));
        assertEquals("3", server.db.find("cart", "id", soy).get("goods_num").getAsString());
        // Raising it to 3 is written to the server and retotals to 3 × 25.50 = 76.50.
        assertEquals("合计 : ￥76.50", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        // the check outlives a reload (the tab chosen again)
        Object loaded = rv.getAdapter();
        click(home, home.findViewById(R.id.tab_main));
        click(home, home.findViewById(R.id.tab_cart));
        waitFor(() -> {
            layout(home);
            return rv.getAdapter() != loaded && rv.getChildCount() == 2 && "合计 : ￥76.50".equals(((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        });
        // Deleting the unchecked oats line leaves one server row and a badge of 1. Checkout then
        // sends only the soy line's id.
        click(home, rv.getChildAt(0).findViewById(R.id.btn_delete));
        waitFor(() -> {
            layout(home);
            return rv.getChildCount() == 1;
        });
        assertEquals(1, server.db.where("cart", "user_id", "1").size());
        waitFor(() -> "1".equals(text(home, R.id.tv_cart_num)));
        click(home, commit);
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ORDER_TYPE_CART", order.getStringExtra("ORDER_TYPE"));
        assertEquals(soy, order.getStringExtra("ORDER_CARTS_ID"));
    }

    @Test
    public void deletingTheLastLineLeavesTheEmptyCart() {
        logIn();
        line("2", "", "1");
        RecyclerView rv = cartTab();
        click(home, page.findViewById(R.id.checkbox_all));
        // Checking all on one line of quantity 1 shows a count of 1. After the delete the count
        // disappears and the badge hides.
        assertEquals("去结算 ( 1 )", ((FancyButton) page.findViewById(R.id.btn_commit)).getText().toString());
        click(home, rv.getChildAt(0).findViewById(R.id.btn_delete));
        waitFor(() -> find(home.getWindow().getDecorView(), "购物车空空如也") != null);
        assertEquals("去结算", ((FancyButton) page.findViewById(R.id.btn_commit)).getText().toString());
        waitFor(() -> home.findViewById(R.id.tv_cart_num).getVisibility() == View.GONE);
    }

    @Test
    public void cartTabRowTapsWaitForItsReload() {
        logIn();
        line("1", "101", "1");
        RecyclerView rv = cartTab();
        // the tab chosen again reloads (CART_SELECT); taps on its rows before the cart is back do nothing
        server.failWith(Config.CART, 0);
        click(home, home.findViewById(R.id.tab_main));
        click(home, home.findViewById(R.id.tab_cart));
        click(home, rv.getChildAt(0).findViewById(R.id.btn_add));
        click(home, rv.getChildAt(0).findViewById(R.id.btn_delete));
        waitFor(() -> find(home.getWindow().getDecorView(), "网络错误") != null);
        assertEquals("1", server.db.where("cart", "user_id", "1").get(0).get("goods_num").getAsString());
    }

    @Test
    public void cartScreenSaysWhatFailedAndRetotalsAfterADelete() {
        logIn();
        line("1", "101", "1");
        line("3", "", "2");
        CartActivity c = cartScreen(2);
        RecyclerView rv = c.findViewById(R.id.rv_cart);
        // a change or a delete that fails says so and frees the screen
        server.failWith(Config.ADD_CART, 0);
        click(c, rv.getChildAt(0).findViewById(R.id.btn_add));
        waitFor(() -> "网络错误，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.loading.isShowing());
        ShadowToast.reset();
        server.failWith(Config.DEL_CART, 0);
        click(c, rv.getChildAt(0).findViewById(R.id.btn_delete));
        waitFor(() -> "网络错误，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.loading.isShowing());
        server.failures.clear();

        // deleting the one checked line leaves the footer with nothing to pay
        click(c, rv.getChildAt(1).findViewById(R.id.checkbox));
        assertEquals("去结算 ( 2 )", ((FancyButton) c.findViewById(R.id.btn_commit)).getText().toString());
        click(c, rv.getChildAt(1).findViewById(R.id.btn_delete));
        waitFor(() -> {
            layout(c);
            return rv.getChildCount() == 1;
        });
        assertEquals("合计 : ￥", text(c, R.id.tv_price));
        assertEquals("去结算", ((FancyButton) c.findViewById(R.id.btn_commit)).getText().toString());

        // a reload (CART_SELECT, as an order sends) that fails says so; a tap before it ends does nothing
        server.failWith(Config.CART, 500);
        // The failing reload is started by the same broadcast an order sends. An add tapped before
        // it ends must not act on the stale row.
        c.sendBroadcast(new Intent("CART_SELECT"));
        idle();
        click(c, rv.getChildAt(0).findViewById(R.id.btn_add));
        waitFor(() -> find(c.getWindow().getDecorView(), "网络错误") != null);
        assertFalse(c.loading.isShowing());
    }

    /** The cart screen, opened from a goods' 购物车 button, once it shows this many rows. */
    private CartActivity cartScreen(int rows) {
        // 坚果礼盒 only serves as a way into the cart screen. The wait needs exactly the given number
        // of rows.
        GoodInfoActivity a = openGoods(1, "坚果礼盒");
        click(a, a.findViewById(R.id.btn_cart));
        CartActivity c = Robolectric.buildActivity(CartActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rv = c.findViewById(R.id.rv_cart);
        waitFor(() -> {
            layout(c);
            return rv.getChildCount() == rows;
        });
        return c;
    }

    @Test
    public void cartScreenFromGoodsOpensItsGoodsAndChecksOut() {
        logIn();
        String oats = line("1", "104", "1");
        CartActivity c = cartScreen(1);
        RecyclerView rv = c.findViewById(R.id.rv_cart);
        // Item 104 is the 1000g 低糖 spec chosen in the detail test, and one unit of it totals
        // 72.90.
        assertEquals("规格:1000g 口味:低糖", texts(rv, R.id.tv_spec).get(0));
        click(c, c.findViewById(R.id.checkbox_all));
        assertEquals("合计 : ￥72.90", text(c, R.id.tv_price));
        click(c, rv.getChildAt(0));
        assertEquals("1", shadowOf(c).getNextStartedActivity().getStringExtra("id"));
        click(c, c.findViewById(R.id.btn_commit));
        assertEquals(oats, shadowOf(c).getNextStartedActivity().getStringExtra("ORDER_CARTS_ID"));
    }
}
