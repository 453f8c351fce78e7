/*
 * Drives the order confirmation screen end to end against the in-process server database, then
 * checks what lands in its tables. The main test seeds a cart line, a non-default address and a
 * coupon, and checks the line on the cart tab. It then walks the confirmation screen through
 * choosing an address, a coupon and a payment method, and reads back the order, coupon and cart
 * rows. The other two tests start the screen directly with buy-now extras. They check that
 * submitting is refused without an address, and that taps are ignored when the order data failed
 * to load.
 */
package cn.com.zalvara.Longevity.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.ui.HomeActivity;
import cn.com.zalvara.Longevity.ui.me.AddressActivity;

/**
 * Job 1: confirm and submit an order, from the cart tab (the checked cart line).
 */
public class ConfirmOrderActivityTest extends OrdersTest {

    /**
     * Seeds a row from alternating key and value arguments; an odd count throws on the missing
     * value. The test later reads the id the insert assigned and fields the order wrote from the
     * returned object, so those assertions hold only if it is the very row the database keeps.
     */
    private JsonObject row(String table, String idKey, String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        server.db.insert(table, idKey, o);
        return o;
    }

    @Test
    public void cartLinesWithAnotherAddressAndACouponMakeAnUnpaidOrder() {
        logIn("1");
        JsonObject cart = row("cart", "id", "user_id", "1", "goods_id", "4", "item_id", "402", "goods_num", "2");
        row("address", "address_id", "user_id", "1", "consignee", "李四", "mobile", "13900139000", "province", "北京市",
                "city", "北京市", "district", "朝阳区", "address", "建国路1号", "is_default", "0");
        JsonObject coupon = row("coupon", "coupon_id", "user_id", "1", "name", "测试券8元", "money", "8", "condition", "0",
                "use_end_time", "1924963200", "order_id", "");
        // the cart tab: the line checked, 去结算
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        click(view(home, R.id.tab_cart));
        RecyclerView lines = view(home, R.id.rv_cart);
        // Cart rows arrive asynchronously, so the row showing this spec text is looked up only
        // once it exists.
        waitFor(() -> row(lines, "包装:礼盒装") != null);
        click(row(lines, "包装:礼盒装").findViewById(R.id.checkbox));
        click(view(home, R.id.btn_commit));
        ConfirmOrderActivity a = startNext(ConfirmOrderActivity.class);
        waitFor(() -> text(a.tvPrice).length() > 0);
        assertEquals("￥216.00", text(a.tvPrice));

        // another address, picked in the address list
        click(a.llAddress);
        // The address row starts the list for a result. The test launches that list itself from
        // the captured intent, then hands the list's result code and data back to the confirmation
        // screen by hand.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("ADDRESS_IN_TYPE_ORDER", asked.getStringExtra("ADDRESS_IN_TYPE"));
        AddressActivity list = start(AddressActivity.class, asked);
        RecyclerView rv = view(list, R.id.rv_address);
        waitFor(() -> row(rv, "李四") != null);
        click(row(rv, "李四"));
        shadowOf(a).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("李四  13900139000", text(a.tvUser));

        // the coupon
        click(a.llCoupon);
        RecyclerView coupons = view(a, R.id.rv_coupon);
        click(row(coupons, "测试券8元").findViewById(R.id.checkbox_select));
        // The coupon sheet opens inside the confirmation screen's window, so its confirm button is
        // taken from the coupon list's parent rather than by id on the whole screen. With the 8
        // yuan coupon the payable drops from 216.00 to 208.00.
        click(((View) coupons.getParent()).findViewById(R.id.btn_commit));
        assertEquals("￥208.00", text(a.tvEndPrice));

        // submit: the pay sheet, Alipay (the stand-in answers unpaid)
        click(a.btnCommit);
        waitFor(() -> view(a, R.id.checkbox_ali) != null);
        click(view(a, R.id.checkbox_ali));
        click(view(a, R.id.btn_select));
        waitFor(a::isFinishing);
        assertEquals("支付错误", toast());

        // The coupon's id picks out the one order this test made. Its btn of 1 and the coupon's
        // order_id pointing back at it show the coupon was spent although payment did not succeed.
        // The checked cart line is also gone.
        List<JsonObject> orders = server.db.where("order", "coupon_id", coupon.get("coupon_id").getAsString());
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("1", order.get("btn").getAsString());
        assertEquals("208.00", order.get("order_amount").getAsString());
        assertEquals("李四", order.get("consignee").getAsString());
        assertEquals(order.get("order_id").getAsString(), coupon.get("order_id").getAsString());
        assertTrue(server.db.where("cart", "id", cart.get("id").getAsString()).isEmpty());
    }

    @Test
    public void noAddressIsRefused() {
        // A freshly inserted user has no address rows, which is why the address prompt shows
        // instead of a consignee.
        String uid = row("users", "user_id", "nickname", "新用户").get("user_id").getAsString();
        logIn(uid);
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, intent(ConfirmOrderActivity.class).putExtra("ORDER_TYPE", "ORDER_TYPE_GOOD")
                .putExtra("ORDER_GOODS_ID", "2").putExtra("ORDER_GOODS_NUM", "1").putExtra("ORDER_ITEM_ID", "")
                .putExtra("ORDER_ACTION", "buy_now"));
        waitFor(() -> text(a.tvPrice).length() > 0);
        assertEquals(View.VISIBLE, a.llSelectAddress.getVisibility());
        click(a.btnCommit);
        assertEquals("请选择收货地址", toast());
        assertTrue(server.db.where("order", "user_id", uid).isEmpty());
    }

    @Test
    public void tapsWithoutTheOrderDataDoNothing() {
        logIn("1");
        // The order data request fails, so the screen has no order to submit. The taps below must
        // neither throw nor close it, and waiting for the loading dialog first ensures the failure
        // was handled.
        server.failWith(Config.SERE_ORDER, 0);
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, intent(ConfirmOrderActivity.class).putExtra("ORDER_TYPE", "ORDER_TYPE_GOOD")
                .putExtra("ORDER_GOODS_ID", "2").putExtra("ORDER_GOODS_NUM", "1").putExtra("ORDER_ITEM_ID", "")
                .putExtra("ORDER_ACTION", "buy_now"));
        waitFor(() -> !a.loading.isShowing());
        click(a.btnCommit);
        click(a.llCoupon);
        assertFalse(a.isFinishing());
    }
}
