/*
 * Shows a bottom sheet with two share-target buttons, which report the choice as an int index
 * through PopCallBack. Tapping btn_friend submits SHAIR_FRIEND (0) and tapping btn_circle submits
 * SHAIR_CIRCLE (1), and then the sheet is dismissed. The sheet is capped at 85% of the window
 * height.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.zalvara.Longevity.R;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class ShairPop extends BottomPopupView {
    private Context context;
    private LayoutInflater mInflater;//转化器
    private PopCallBack callBack;
    /**
     * These are the only two values this class passes to PopCallBack.submit.
     */
    public static final int SHAIR_FRIEND = 0;
    public static final int SHAIR_CIRCLE = 1;

    public ShairPop(@NonNull Context context, PopCallBack callBack) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.callBack = callBack;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        FancyButton btnFriend = findViewById(R.id.btn_friend);
        FancyButton btnCircle = findViewById(R.id.btn_circle);

        btnCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, in the same order as in the other handler.
                callBack.submit(SHAIR_CIRCLE);
                dismiss();
            }
        });
        btnFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submit(SHAIR_FRIEND);
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // A 1600 px window gives (int)(1600 * 0.85) = 1360 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_shair;
    }


    public interface PopCallBack {
        void submit(int index);

        void cancel();
    }
}
