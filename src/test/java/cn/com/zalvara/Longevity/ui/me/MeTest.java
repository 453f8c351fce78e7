package cn.com.zalvara.Longevity.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.zalvara.Longevity.OrdersTest;
import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.ui.HomeActivity;

/**
 * The me tab (MeFragment) and the screens it opens: records, feedback, the chat with my dietitian.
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
}
