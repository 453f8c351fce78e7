/*
 * Hosts the tab bar and swaps pages inside fl_content. The fragments array and the tabs array
 * share the TAB_ indexes, and current marks which page is on screen. select is the one path that
 * changes tabs: it checks login, hides the old page, adds or shows the new one and updates the
 * selected state of every tab. The receiver is registered in onCreate and removed in onDestroy. It
 * turns CART_NUM into a new badge request and REF_UNREAD into a fresh unread broadcast.
 */
package cn.com.zalvara.Longevity.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.ui.Main.MainFragment;
import cn.com.zalvara.Longevity.ui.cart.CartFragment;
import cn.com.zalvara.Longevity.ui.dietitian.DietitianFragment;
import cn.com.zalvara.Longevity.ui.me.MeFragment;
import cn.com.zalvara.Longevity.ui.other.LogActivity;
import cn.com.zalvara.Longevity.ui.shop.ShopFragment;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

/**
 * 主界面: five tabs (首页, 商城, 营养师, 购物车, 我的). Each tab's page is made once, when the tab is
 * first chosen, then shown or hidden. Choosing the cart or me tab again tells that page to reload
 * (CART_SELECT, ME_SELECT); both need a login. The cart tab shows the cart's line count (CART_NUM),
 * and REF_UNREAD asks for the chat unread count, sent on as REF_MSG (int "count").
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.tab_main)
    LinearLayout tabMain;
    @BindView(R.id.tab_shop)
    LinearLayout tabShop;
    @BindView(R.id.tab_dietitian)
    LinearLayout tabDietitian;
    @BindView(R.id.tab_cart)
    LinearLayout tabCart;
    @BindView(R.id.tab_me)
    LinearLayout tabMe;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;

    private static final int TAB_MAIN = 0;
    private static final int TAB_SHOP = 1;
    private static final int TAB_DIETITIAN = 2;
    private static final int TAB_CART = 3;
    private static final int TAB_ME = 4;

    private Fragment[] fragments = new Fragment[5];
    private View[] tabs;
    /**
     * -1 means no page has been shown yet, which makes the first select skip hiding.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The order must match the TAB_ constants, because onViewClicked uses a view's position
        // here as its tab index.
        tabs = new View[]{tabMain, tabShop, tabDietitian, tabCart, tabMe};
        select(TAB_MAIN);
        filter();
        getCartNum();
    }

    /**
     * 各标签的页面
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case TAB_MAIN:
                return MainFragment.getInstance();
            case TAB_SHOP:
                return ShopFragment.getInstance();
            case TAB_DIETITIAN:
                return DietitianFragment.getInstance();
            case TAB_CART:
                return CartFragment.getInstance();
            case TAB_ME:
                return MeFragment.getInstance();
        }
        // Reached only for an index outside 0 to 4, which no caller passes.
        return null;
    }

    /**
     * 切换标签
     */
    private void select(int index) {
        // Tapping the tab already shown does nothing, so the reload broadcasts below fire only
        // when coming back to a page from another tab.
        if (index == current) {
            return;
        }
        // Without a login the screen opens LogActivity and returns before touching current, so the
        // previous tab stays selected.
        if ((index == TAB_CART || index == TAB_ME) && !pref.getIsLog()) {
            startActivity(new Intent(this, LogActivity.class));
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // An existing page keeps its views and data while hidden, so showing it needs no rebuild;
        // only cart and me are told to reload.
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
            // 再次选中: 购物车、我的重新加载
            if (index == TAB_CART) {
                sendBroadcast(new Intent("CART_SELECT"));
            } else if (index == TAB_ME) {
                sendBroadcast(new Intent("ME_SELECT"));
            }
        }
        transaction.commit();
        // current changes only after commit, and only on paths that passed the login check.
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @OnClick({R.id.tab_main, R.id.tab_shop, R.id.tab_dietitian, R.id.tab_cart, R.id.tab_me})
    public void onViewClicked(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                select(i);
            }
        }
    }

    /**
     * 购物车数量
     */
    public void getCartNum() {
        // CART_NUM takes the same keys as CART (user_id)
        OkHttpUtils.post(Config.CART_NUM, "para", HttpSend.cart(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                // The reply is parsed on the callback's thread; only the view changes are posted
                // to the UI thread.
                JsonObject obj = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(obj)) {
                        String num = obj.getAsJsonObject("data").get("cart_num").getAsString();
                        tvCartNum.setText(num);
                        // A count of "0" hides the badge; any other text, for example "3", shows
                        // the badge with that number.
                        tvCartNum.setVisibility(num.equals("0") ? View.GONE : View.VISIBLE);
                    }
                });
            }

            // On failure nothing happens, and the badge keeps its last value.
            @Override
            public void fild() {

            }
        });
    }

    /**
     * 未读消息数
     */
    public void sendUnread() {
        Intent intent = new Intent("REF_MSG");
        // Reads the chat client's total unread count at the moment of the call.
        intent.putExtra("count", EMClient.getInstance().chatManager().getUnreadMessageCount());
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 退出登录后回到首页: 不再显示上个用户, 购物车、我的重新要求登录
        if ((current == TAB_CART || current == TAB_ME) && !pref.getIsLog()) {
            // Switching to the main tab hides the cart or me page but keeps it. After the next
            // login, choosing that tab again takes the show branch and sends the reload broadcast.
            select(TAB_MAIN);
        }
        // 从聊天界面回来时刷新
        sendUnread();
    }

    public void filter() {
        IntentFilter filter = new IntentFilter("CART_NUM");
        filter.addAction("REF_UNREAD");
        // Registered from onCreate and paired with the unregister in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CART_NUM")) {
                getCartNum();
            } else if (intent.getAction().equals("REF_UNREAD")) {
                sendUnread();
            }
        }
    };
}
