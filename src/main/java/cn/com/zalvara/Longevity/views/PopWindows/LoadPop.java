/*
 * Shows a centered popup holding an AVLoadingIndicatorView that starts in onShow and stops in
 * onDismiss.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.com.zalvara.Longevity.R;

import com.lxj.xpopup.core.CenterPopupView;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadPop extends CenterPopupView implements View.OnClickListener {
    private Context context;
    private AVLoadingIndicatorView avi;
    public LoadPop(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Looked up here so that avi is set before XPopup calls onShow, which uses it.
        avi=findViewById(R.id.avi);
    }

    @Override
    protected void onShow() {
        super.onShow();
        avi.show();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Hides the indicator once the popup has been dismissed.
        avi.hide();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_loading;
    }

    @Override
    public void onClick(View view) {

    }

}
