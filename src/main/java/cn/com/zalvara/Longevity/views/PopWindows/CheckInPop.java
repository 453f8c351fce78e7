/*
 * Shows the integral text given to the constructor in a centered popup. Its rl_checkin area is a
 * square as wide as the display's pixel width, which the constructor reads once from
 * WindowManager. Tapping that area closes the popup.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvara.Longevity.R;

import com.lxj.xpopup.core.CenterPopupView;

public class CheckInPop extends CenterPopupView implements View.OnClickListener {
    private Context context;
    private int width;
    private String integral;

    public CheckInPop(@NonNull Context context, String integral) {
        super(context);
        this.context=context;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width=dm.widthPixels;
        this.integral=integral;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvIntegral=findViewById(R.id.tv_integral);
        tvIntegral.setText(integral);
        RelativeLayout rlCheck=findViewById(R.id.rl_checkin);
        ViewGroup.LayoutParams linearParams = rlCheck.getLayoutParams();
        // Width and height both use the stored display width, for example 1080 by 1080 on a screen
        // 1080 pixels wide.
        linearParams.width = width;
        linearParams.height=width;
        rlCheck.setLayoutParams(linearParams);
        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows XPopup's autoDismiss setting in popupInfo, so when it is off a tap
                // leaves the popup open.
                if (!popupInfo.autoDismiss) return;
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_checkin;
    }

    @Override
    public void onClick(View view) {

    }

    public interface PopCallBack{
        void submit();
        void cancel();
    }
}
