/*
 * Offers two choices in a bottom popup and reports the pick to the caller. The btn_sex_man button
 * submits "1" and btn_sex_woman submits "2", and either then dismisses. The close button dismisses
 * without calling back, and getMaxHeight caps the height at 85% of the window height.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.com.zalvara.Longevity.R;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class ApplySexPop extends BottomPopupView {
    private LayoutInflater mInflater;
    private Context context;
    private PopCallBack callBack;

    public ApplySexPop(@NonNull Context context, PopCallBack popCallBack) {
        super(context);
        mInflater=LayoutInflater.from(context);
        this.context=context;
        callBack=popCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button btnClose=findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        FancyButton btn_man=findViewById(R.id.btn_sex_man);
        FancyButton btn_woman=findViewById(R.id.btn_sex_woman);
        btn_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the caller receives the code while the
                // popup is still shown.
                callBack.submit("1");
                dismiss();
            }
        });
        btn_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.submit("2");
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // For example, 85% of a 2000 pixel window gives 1700, and the cast truncates any fraction.
        return (int) (XPopupUtils.getWindowHeight(getContext())*0.85F);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_apply_sex;
    }

    /**
     * Receives the string code "1" or "2" set by the two buttons.
     */
    public interface PopCallBack{
        void submit(String type);
    }
}
