package cn.com.zalvara.Longevity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.ui.HomeActivity;

/**
 * Helpers of the order area's tests: log in, start screens as their callers do, click, read rows
 * and toasts, and make server rows of a state the app cannot reach by itself (a shipped order).
 */
public abstract class OrdersTest extends AppTest {

    protected void logIn(String userId) {
        MyPreference pref = MyPreference.getInstance(RuntimeEnvironment.getApplication());
        pref.setIsLog(true);
        pref.setUserId(userId);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen of this type the app asked to start last, started as asked (its extras included). */
    protected <T extends Activity> T startNext(Class<T> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(type.getName()));
        if (next == null) {
            throw new AssertionError("not started: " + type.getSimpleName());
        }
        return start(type, next);
    }

    /** The main screen on the me tab, user 1 logged in. */
    protected HomeActivity homeOnMeTab() {
        logIn("1");
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        click(view(home, R.id.tab_me));
        return home;
    }

    /** The screen a row of the me tab opens. */
    protected <T extends Activity> T fromMeTab(HomeActivity home, int rowId, Class<T> type) {
        click(view(home, rowId));
        return startNext(type);
    }

    protected Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected void click(View v) {
        v.performClick();
        idle();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A view of the screen or of a popup shown over it. */
    protected static <V extends View> V view(Activity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    /** The list row holding a TextView with this text (null while there is none). */
    protected View row(RecyclerView rv, String text) {
        idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (holds(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The order list of the tab on screen (OrderActivity). */
    protected static RecyclerView orderList(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_order);
            }
        }
        throw new AssertionError("no order tab on screen");
    }

    /** Waits for the order's row in the tab on screen. */
    protected View orderRow(FragmentActivity a, JsonObject order) {
        String sn = order.get("order_sn").getAsString();
        // a reload empties the list's data before its reply refills it: wait for the rows to be the data's
        waitFor(() -> !((BaseQuickAdapter<?, ?>) orderList(a).getAdapter()).getData().isEmpty() && row(orderList(a), sn) != null);
        return row(orderList(a), sn);
    }

    /** How many broadcasts of this action were sent so far. */
    protected static long sent(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).count();
    }

    /** The text of the latest toast (ToastUtils shows some as a custom TextView). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() instanceof TextView ? text(t.getView()) : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A new order of user 1 in the given state ("btn"), holding the goods of seeded order 2 (two
     * lines, dietitian 101) and the shipment of seeded order 1; returns it.
     */
    protected JsonObject order(String btn) {
        JsonObject o = server.db.find("order", "order_id", "2").deepCopy();
        JsonObject shipped = server.db.find("order", "order_id", "1");
        for (String k : new String[]{"express", "shipping_code", "invoice_no", "traces"}) {
            o.add(k, shipped.get(k).deepCopy());
        }
        o.remove("order_id");
        o.addProperty("btn", btn);
        String id = server.db.insert("order", "order_id", o);
        o.addProperty("order_sn", "TEST" + id);
        return o;
    }
}
