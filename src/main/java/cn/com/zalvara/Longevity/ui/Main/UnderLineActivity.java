/*
 * Reuses GoldShopActivity's screen for the offline store list. onCreate runs the parent's setup,
 * then retitles the screen and shows a top-right button that opens GoldShopActivity. initData is
 * overridden, so the data comes from the offline-store endpoint instead. A success reply is parsed
 * into UnderLineBean, and its list is handed to the inherited initView.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.UnderLineBean;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 线下门店: GoldShopActivity's screen (location fix, distance, row → BuyMemberActivity) over every
 * store; its top-right button opens the gold shops.
 */
public class UnderLineActivity extends GoldShopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("线下门店");
        // The button is looked up directly, because this subclass binds no views of its own.
        FancyButton btnTopRight = findViewById(R.id.btn_top_right);
        btnTopRight.setVisibility(View.VISIBLE);
        btnTopRight.setOnClickListener(v -> startActivity(new Intent(this, GoldShopActivity.class)));
    }

    @Override
    public void initData() {
        OkHttpUtils.post(loading, Config.UNDER_LINE_LIST, "para", HttpSend.underLine(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject obj = (JsonObject) parser.parse(json);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(obj)) {
                        beans = gson.fromJson(obj, UnderLineBean.class).getData();
                        // The list is stored in the inherited beans before the view is built. On a
                        // non-success reply nothing on the screen changes.
                        initView(beans);
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }
}
