/*
 * Shows a centered dialog with a title, a message and two buttons, and reports the pressed button
 * through PopCallBack. Title and content are taken in the constructor and set on the views in
 * onCreate. Cancel calls cancel() and confirm calls submit(). Each button first dismisses the
 * dialog, but only when the popup's autoDismiss setting is on.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.Longevity.R;

import com.lxj.xpopup.core.CenterPopupView;

public class ToastPop extends CenterPopupView implements View.OnClickListener {

    private String title;
    private String content;
    private Context context;
    private int width;
    /**
     * Both buttons call this, so it must be set before either is tapped.
     */
    public PopCallBack callBack;

    public ToastPop(@NonNull Context context, String title, String content, PopCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvTitle.setText(title);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // With autoDismiss off, the dialog stays open after the callback runs, and closing
                // it is up to the caller.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                callBack.cancel();
                break;
            case R.id.btn_sure:
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                // The callback runs after dismiss has been requested, so it sees the dialog
                // already closing.
                callBack.submit();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_toast;
    }


    public interface PopCallBack {
        void cancel();

        void submit();
    }
}
