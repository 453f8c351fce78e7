package cn.com.zalvara.Longevity.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框: a spinner over the screen. OkHttpUtils shows and dismisses it from OkHttp worker
 * threads, so both hand the work to the main looper when called off it.
 */
public class BufferDialog extends Dialog {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BufferDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.show();
        } else {
            handler.post(super::show);
        }
    }

    @Override
    public void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.dismiss();
        } else {
            handler.post(super::dismiss);
        }
    }
}
