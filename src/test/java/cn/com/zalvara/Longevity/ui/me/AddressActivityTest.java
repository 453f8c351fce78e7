/*
 * Walks the address list as the order-confirm flow opens it: add a new address, set it as the
 * default, then delete it. The add form is driven through each refusal toast in turn, then through
 * the region picker and a successful save. Each outcome is checked both on screen and in the stub
 * server's database. The form runs as a started-for-result activity, so its result is handed back
 * to the list by hand through the shadow's receiveResult.
 */
package cn.com.zalvara.Longevity.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;

/**
 * Job 5: addresses, started as ConfirmOrderActivity starts the list. A new address (with the
 * refusals of its form), made the default, then deleted.
 */
public class AddressActivityTest extends OrdersTest {

    /**
     * The picker columns fill after a load, so the row must exist before the click; clicking at
     * once could pass a null row.
     */
    private void pick(RecyclerView column, String name) {
        waitFor(() -> row(column, name) != null);
        click(row(column, name));
    }

    @Test
    public void addSetDefaultAndDelete() {
        logIn("1");
        // The ADDRESS_IN_TYPE_ORDER extra opens the list the way the order flow does.
        AddressActivity list = start(AddressActivity.class, intent(AddressActivity.class).putExtra("ADDRESS_IN_TYPE", "ADDRESS_IN_TYPE_ORDER"));
        RecyclerView rv = view(list, R.id.rv_address);
        // Waiting for the seeded row makes sure the first load is done before the add button is
        // tapped.
        waitFor(() -> row(rv, "张三") != null);
        click(view(list, R.id.btn_top_right));
        // The form's intent is kept so that the later receiveResult matches this request.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity form = start(AddAddressActivity.class, add);

        // With an empty form, the first check to fail is the receiver's name. Each following fix
        // exposes the next check: phone, region, then detail address.
        click(view(form, R.id.btn_top_right));
        assertEquals("请填写收货人", toast());
        ((EditText) view(form, R.id.ed_username)).setText("王五");
        ((EditText) view(form, R.id.ed_phone)).setText("1390013");
        click(view(form, R.id.btn_top_right));
        // "1390013" has seven digits, so the phone check refuses it.
        assertEquals("请填写正确的手机号码", toast());
        ((EditText) view(form, R.id.ed_phone)).setText("13900139999");
        click(view(form, R.id.btn_top_right));
        assertEquals("请选择省市区县", toast());

        click(view(form, R.id.ll_region));
        // another city after a district: its own district is asked for
        pick(view(form, R.id.rv_province), "广东省");
        pick(view(form, R.id.rv_city), "深圳市");
        pick(view(form, R.id.rv_area), "南山区");
        // Choosing another city after a district has been picked clears the district, so the
        // commit that follows asks for the district again.
        pick(view(form, R.id.rv_city), "广州市");
        waitFor(() -> row(view(form, R.id.rv_area), "天河区") != null);
        // The commit button is found two parents above the province column because it belongs to
        // the picker's layout.
        click(((android.view.View) view(form, R.id.rv_province).getParent().getParent()).findViewById(R.id.btn_commit));
        assertEquals("请选择区县", toast());
        pick(view(form, R.id.rv_province), "浙江省");
        pick(view(form, R.id.rv_city), "杭州市");
        pick(view(form, R.id.rv_area), "西湖区");
        click(((android.view.View) view(form, R.id.rv_province).getParent().getParent()).findViewById(R.id.btn_commit));
        // The chosen names come back joined with commas.
        assertEquals("浙江省,杭州市,西湖区", text(view(form, R.id.tv_region)));
        click(view(form, R.id.btn_top_right));
        assertEquals("请填写详细地址", toast());
        ((EditText) view(form, R.id.ed_address)).setText("文三路8号");
        click(view(form, R.id.btn_top_right));
        waitFor(form::isFinishing);
        assertEquals("添加成功", toast());

        // The list reloads only after the form's result code is passed back to it, so 王五 can
        // appear only after this step.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        waitFor(() -> row(rv, "王五") != null);
        JsonObject saved = server.db.find("address", "mobile", "13900139999");
        assertEquals("西湖区", saved.get("district").getAsString());

        // tv_admin in the row is the set-default control; its text becomes 默认地址 once the list
        // shows the new state.
        click(row(rv, "王五").findViewById(R.id.tv_admin));
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals("1", saved.get("is_default").getAsString());
        waitFor(() -> text(row(rv, "王五").findViewById(R.id.tv_admin)).equals("默认地址"));

        click(row(rv, "王五").findViewById(R.id.btn_del));
        waitFor(() -> "删除成功".equals(toast()));
        waitFor(() -> row(rv, "王五") == null);
        // The delete must also remove the row on the server, not only from the list.
        assertTrue(server.db.where("address", "mobile", "13900139999").isEmpty());
    }
}
