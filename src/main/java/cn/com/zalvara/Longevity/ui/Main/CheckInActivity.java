/*
 * Runs the daily check-in screen. On create it binds the views, puts the month calendar in
 * multiple-selection mode, then posts a request for the user's check-in list for the current date.
 * On success it hands the comma-separated sign times to the calendar and shows the points per
 * check-in and the point balance. The check-in button posts a check-in; on success it shows a
 * popup with the points earned, updates the balance and calls getData again so the calendar
 * reflects the new entry. Network callbacks switch to the UI thread with runOnUiThread before
 * touching any view.
 */
package cn.com.zalvara.Longevity.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.javaBean.CheckListBean;
import cn.com.zalvara.Longevity.javaBean.CheckinBean;
import cn.com.zalvara.Longevity.ui.BaseActivity;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.views.PopWindows.CheckInPop;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.SelectedModel;

import mehdi.sakout.fancybuttons.FancyButton;

public class CheckInActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_checkin)
    Button btnCheckin;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    @BindView(R.id.monthCalendar)
    MonthCalendar monthCalendar;
    @BindView(R.id.tv_integral_one)
    TextView tvIntegralOne;
    /**
     * Last check-list response, replaced on every getData callback; only read inside that same
     * callback.
     */
    CheckListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before binding, binding before initView uses the
        // fields, and initView sets the calendar mode before getData marks dates on it.
        setContentView(R.layout.activity_checkin);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    public void initView() {
        tvTitle.setText("签到");
        btnTopRight.setText("积分商城");
        monthCalendar.setSelectedMode(SelectedModel.MULTIPLE);
        monthCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate) -> {

        });
        // Only the multiple-selection listener updates the header label, by joining year and month
        // with the Chinese year and month characters.
        monthCalendar.setOnCalendarMultipleChangedListener((baseCalendar, year, month, selectList, changedList) -> {
            tvDate.setText(year + "年" + month + "月");

        });

    }


    public void getData() {
        // Sends the user id and MyUtils.getDate() as the form value "para"; the calendar is marked
        // from whatever list the server returns for that date.
        OkHttpUtils.post(loading, Config.CHECK_LIST, "para", HttpSend.getCheckList(pref.getUserId(), MyUtils.getDate()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                // The cast assumes the response body is a JSON object at the top level.
                JsonObject obj = (JsonObject) parser.parse(json);
                bean = gson.fromJson(obj, CheckListBean.class);
                runOnUiThread(() -> {
                    // A result of "0" is treated as success; any other result leaves the calendar
                    // and texts as they were.
                    if (bean.getResult().equals("0")) {
                        // A null or empty sign_time marks nothing; otherwise it is split on
                        // commas, so "x,y" reaches the calendar as two entries.
                        if (bean.getData().getSign_time() != null) {
                            if (!bean.getData().getSign_time().equals("")) {
                                monthCalendar.ref(bean.getData().getSign_time().split(","));
                            }
                        }
                        tvIntegralOne.setText("1.签到可获得积分，每日签到一次可获得" + bean.getData().getOne() + "积分。");
                        tvIntegral.setText(bean.getData().getPay_points());
                    }

                });

            }

            @Override
            public void fild() {

            }
        });
    }

    public void checkin() {
        // The check-in request carries only the user id.
        OkHttpUtils.post(loading, Config.CHECKIN, "para", HttpSend.checkin(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String json) {
                JsonObject obj = (JsonObject) parser.parse(json);
                // The result is read from the raw object first, so CheckinBean is only mapped when
                // the check-in succeeded.
                String result = MyUtils.getResult(obj);
                runOnUiThread(() -> {
                    if (result.equals("0")) {
                        CheckinBean bean = gson.fromJson(obj, CheckinBean.class);
                        new XPopup.Builder(CheckInActivity.this).asCustom(new CheckInPop(CheckInActivity.this, bean.getData().getOne())).show();
                        tvIntegral.setText(bean.getData().getPay_points());
                        // Reloads the list so the calendar and texts match the server after the
                        // check-in; this sets tvIntegral a second time.
                        getData();
                    } else {
                        // Any non-"0" result shows the already-checked-in toast, whatever the
                        // server's reason.
                        Toast.makeText(CheckInActivity.this, "您已经签过到了", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void fild() {

            }
        });
    }


    /**
     * One handler serves all five buttons and picks the action by view id; the binding class
     * routes each of these clicks here.
     */
    @OnClick({R.id.btn_checkin, R.id.btn_left, R.id.btn_right, R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                startActivity(new Intent(this, IntegralActivity.class));
                break;
            case R.id.btn_left:
                monthCalendar.toLastPager();
                break;
            case R.id.btn_right:
                monthCalendar.toNextPager();
                break;
            case R.id.btn_checkin:
                checkin();
                break;
        }
    }
}
