/*
 * Shows a centered XPopup dialog for one activity described by an ActivityBean. onCreate fills the
 * pop_activity layout returned by getImplLayoutId, makes the background a square and loads the
 * activity image into it. Each of the three buttons ends by dismissing the popup. One first opens
 * the bean's link in WebActivity, and another first stores the bean's time value in MyPreference.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.ActivityBean;
import cn.com.zalvara.Longevity.ui.other.WebActivity;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;

import com.lxj.xpopup.core.CenterPopupView;

import mehdi.sakout.fancybuttons.FancyButton;

public class ActivityPop extends CenterPopupView implements View.OnClickListener{

    private Context context;
    private int width;
    private ActivityBean bean;
    private MyPreference pref;

    public ActivityPop(@NonNull Context context, ActivityBean bean) {
        super(context);
        this.context=context;
        pref=MyPreference.getInstance(context);
        this.bean=bean;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width=dm.widthPixels;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivImg=findViewById(R.id.iv_img);
        RelativeLayout rlBg=findViewById(R.id.rl_bg);
        ViewGroup.LayoutParams linearParams = rlBg.getLayoutParams();
        // Makes rl_bg a square whose side is the MyUtils.getWindowWith value divided by 1.5. A
        // value of 1080 gives a 720 by 720 area, and the int cast drops any fraction.
        linearParams.width = (int) (MyUtils.getWindowWith(context)/1.5);
        linearParams.height=(int) (MyUtils.getWindowWith(context)/1.5);
        rlBg.setLayoutParams(linearParams);
        // The image path from the bean is appended to Config.DOMAN to form the address that the
        // shared image loader fetches with ImageUitl.optionPublic.
        ImageUitl.getImageLoader().displayImage(Config.DOMAN+bean.getData().getActivity(),ivImg,ImageUitl.optionPublic);
        FancyButton btn1=findViewById(R.id.btn_1);
        FancyButton btn2=findViewById(R.id.btn_2);
        Button btn_close=findViewById(R.id.btn_close);
        btn_close.setOnClickListener(view -> {
            dismiss();
        });
        // Starts WebActivity from the stored context, with the bean's link under the "url" extra
        // and a fixed "title" extra, then dismisses.
        btn1.setOnClickListener(view -> {
            Intent intent=new Intent(context, WebActivity.class);
            intent.putExtra("url",bean.getData().getLink_url());
            intent.putExtra("title","活动详情");
            context.startActivity(intent);
            dismiss();
        });
        // Hands the bean's time value to MyPreference.setActivity before closing, so the value is
        // stored even though no page opens.
        btn2.setOnClickListener(view -> {
            pref.setActivity(bean.getData().getTime());
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_activity;
    }

    @Override
    public void onClick(View view) {

    }

    public interface PopCallBack{
        void submit();
        void cancel();
    }
}
