/*
 * Drives the order list screen through the me tab's order rows and checks both the screen and the
 * server's stored order state after each action. open picks a tab by its index in ROWS. state
 * reads an order's btn field back from the server's "order" table, so assertions see what the
 * server recorded and not what the screen shows. The tests cover paying and then cancelling, the
 * express details and confirming receipt, the detail figures, a failed reload, and a WeChat
 * payment result reaching the open list.
 */
package cn.com.zalvara.Longevity.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import android.view.View;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.wxapi.WXPayEntryActivity;

/**
 * Jobs 2 and 3: the order list by state (from the me tab's order rows) and an order's detail.
 */
public class OrderActivityTest extends OrdersTest {

    /**
     * Me-tab row ids in tab order: index 0 is all orders, and 1 to 4 are the wait-pay, wait-send,
     * wait-collect and wait-evaluate rows. open(tab) indexes this array directly.
     */
    private static final int[] ROWS = {R.id.ll_all, R.id.ll_wait_pay, R.id.ll_wait_send, R.id.ll_wait_collect, R.id.ll_wait_evaluate};

    /**
     * A tab outside 0..4 throws ArrayIndexOutOfBoundsException before anything opens.
     */
    private OrderActivity open(int tab) {
        return fromMeTab(homeOnMeTab(), ROWS[tab], OrderActivity.class);
    }

    /**
     * Looks the order up again by order_id in the server's "order" table and returns its btn
     * field, which the tests treat as the order's state.
     */
    private String state(JsonObject order) {
        return server.db.find("order", "order_id", order.get("order_id").getAsString()).get("btn").getAsString();
    }

    @Test
    public void unpaidOrderStaysUnpaidAfterPayingThenCancels() {
        JsonObject order = order("1");
        OrderActivity a = open(1);
        // Counts the REFRESH_ORDER sends before paying, so the wait below needs a new one and not
        // one left over from opening the list.
        long refreshes = sent("REFRESH_ORDER");
        click(orderRow(a, order).findViewById(R.id.btn1));
        click(view(a, R.id.checkbox_ali));
        click(view(a, R.id.btn_select));
        // the Alipay stand-in answers unpaid; the list reloads and the order still waits for payment
        waitFor(() -> sent("REFRESH_ORDER") > refreshes);
        assertEquals("1", state(order));

        // With the order still unpaid, btn2 on the same row cancels it, and the stored state moves
        // from "1" to "2".
        click(orderRow(a, order).findViewById(R.id.btn2));
        waitFor(() -> "订单取消成功".equals(toast()));
        assertEquals("2", state(order));
        String sn = order.get("order_sn").getAsString();
        // the tab reloads: without the order, or empty ("暂无数据" in place of the list)
        waitFor(() -> row(orderList(a), sn) == null || !orderList(a).isShown());
    }

    @Test
    public void shippedOrderShowsItsExpressAndIsReceived() {
        JsonObject order = order("4");
        OrderActivity a = open(3);
        click(orderRow(a, order).findViewById(R.id.btn_express));
        // The express screen fills in after it starts, so the carrier name is awaited before the
        // tracking row is looked up.
        ExpActivity exp = startNext(ExpActivity.class);
        waitFor(() -> text(view(exp, R.id.tv_name)).equals("顺丰速运"));
        assertNotNull(row(view(exp, R.id.rv_exp), "已收取快件"));

        // Back on the list row, btn2 confirms receipt, and the stored state then reads "5".
        click(orderRow(a, order).findViewById(R.id.btn2));
        waitFor(() -> "确认成功".equals(toast()));
        assertEquals("5", state(order));
    }

    @Test
    public void orderDetail() {
        JsonObject order = order("3");
        // The expected 71.90 paid plus the expected 0.10 off add up to the 72.00 total set here.
        order.addProperty("total_amount", "72.00");
        OrderActivity a = open(2);
        click(orderRow(a, order).findViewById(R.id.btn2));
        OrderInfoActivity info = startNext(OrderInfoActivity.class);
        assertEquals(order.get("order_sn").getAsString(), text(view(info, R.id.tv_sn)));
        assertEquals("待发货", text(view(info, R.id.tv_status)));
        assertEquals("张三 13800138000", text(view(info, R.id.tv_user)));
        assertEquals("￥71.90", text(view(info, R.id.tv_end_price)));
        assertEquals("￥0.10", text(view(info, R.id.tv_youhui)));
        assertNotNull(row(view(info, R.id.rv_goods), "低脂牛肉干"));
    }

    @Test
    public void aFailedReloadEndsTheSpinnerAndClearsTheList() {
        JsonObject order = order("1");
        OrderActivity a = open(1);
        // The row is looked up while the server still answers. The final assertNull then shows
        // that the failed reload removed the order, rather than the order never having loaded.
        orderRow(a, order);
        server.failWith(Config.ORDER_LIST, 0);
        View refresh = orderList(a);
        // Climbs from the list to its nearest SmartRefreshLayout ancestor, so the list must sit
        // inside one.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        SmartRefreshLayout layout = (SmartRefreshLayout) refresh;
        // autoRefresh starts the reload in code, as a user's pull would, and that reload sends the
        // failing ORDER_LIST request.
        layout.autoRefresh();
        waitFor(() -> layout.getRefreshHeader().getView().getVisibility() == View.GONE);
        assertNull(row(orderList(a), order.get("order_sn").getAsString()));
    }

    /** WeChat opens WXPayEntryActivity with the result; the order list on screen shows it. */
    @Test
    public void weChatPayResultReachesTheOrderList() {
        // Opens the all-orders tab so the order list is on screen when the payment result arrives.
        open(0);
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 0x27000D41;
        String pkg = "com.tencent.mm";
        // The checksum is computed by the SDK's own routine over the same content, SDK version and
        // package put in the _mmessage extras, so the message and its checksum agree.
        Intent fromWeChat = intent(WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // The result is handled while the activity starts, so on return it is already finishing
        // and its toast is the latest one.
        Activity wx = start(WXPayEntryActivity.class, fromWeChat);
        assertTrue(wx.isFinishing());
        assertEquals("您取消了支付", toast());
    }
}
