/*
 * Shows a bottom sheet with three choice buttons and a close button, and reports the choice to the
 * caller through PopCallBack. Each choice button passes a fixed string code to submit and then
 * dismisses the sheet. The close button only dismisses it.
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

public class SexPop extends BottomPopupView {
    private Context context;
    private LayoutInflater mInflater;//转化器
    private PopCallBack callBack;

    /**
     * The callback is stored as given, and every choice button calls it, so it must not be null
     * when the sheet is shown.
     */
    public SexPop(@NonNull Context context, PopCallBack callBack) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.callBack = callBack;
    }

    private String name;

    @Override
    protected void onCreate() {
        super.onCreate();
        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The codes are fixed: btn_sex_baomi sends "0", btn_sex_man sends "1" and btn_sex_woman
        // sends "2".
        FancyButton btnSexBaomi = findViewById(R.id.btn_sex_baomi);
        FancyButton btnSexMan = findViewById(R.id.btn_sex_man);
        FancyButton btnSexWoman = findViewById(R.id.btn_sex_woman);

        btnSexBaomi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the choice while the sheet is still
                // attached.
                callBack.submit("0");
                dismiss();
            }
        });
        btnSexMan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submit("1");
                dismiss();
            }
        });
        btnSexWoman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submit("2");
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, truncated to whole pixels; a 2000 px window
        // gives 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sex;
    }


    /**
     * Receives one of the string codes "0", "1" or "2".
     */
    public interface PopCallBack {
        void submit(String name);
    }
}
