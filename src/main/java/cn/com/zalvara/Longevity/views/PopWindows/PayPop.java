/*
 * Lets the user choose one of two payment checkboxes in a bottom popup and passes the choice code
 * to the caller. payType holds the current code: 4 while checkbox_ali is ticked, 3 while
 * checkbox_weixin is ticked, and -1 when neither is. Submitting with -1 only shows a toast;
 * otherwise it calls submit and dismisses. Cancel dismisses and then calls cancle.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.SmoothCheckBox;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.orhanobut.logger.Logger;

import mehdi.sakout.fancybuttons.FancyButton;

public class PayPop extends BottomPopupView {

    private PopCallBack callBack;
    private int payType=-1;
    private Context context;
    public PayPop(@NonNull Context context, PopCallBack callBack) {
        super(context);
        this.callBack=callBack;
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button btnClose=findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> {
            dismiss();
        });
        SmoothCheckBox checkBoxWx=findViewById(R.id.checkbox_weixin);
        SmoothCheckBox checkBoxAli=findViewById(R.id.checkbox_ali);
        // Each listener unticks the other box through setCheckedNoListener, so the two act as one
        // choice and only the touched box sets payType. For example, ticking checkbox_ali gives 4,
        // ticking checkbox_weixin next unticks it and gives 3, and unticking checkbox_weixin then
        // gives -1.
        checkBoxAli.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (checkBoxWx.isChecked()){
                checkBoxWx.setCheckedNoListener(false);
            }
            if (isChecked){
                payType=4;
            }else {
                payType=-1;
            }
        });
        checkBoxWx.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (checkBoxAli.isChecked()){
                checkBoxAli.setCheckedNoListener(false);
            }
            if (isChecked){
                payType=3;
            }else {
                payType=-1;
            }
        });
        FancyButton btnSubmit=findViewById(R.id.btn_select);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("============"+payType);
                if (payType==-1){
                    ToastUtils.showToast(context,"请选择一种支付方式");
                }else {
                    callBack.submit(payType);
                    dismiss();
                }
            }
        });
        FancyButton btnCancel=findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling cancle, so the callback runs after the popup has
                // started closing.
                dismiss();
                callBack.cancle();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext())*0.85F);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay;
    }

    public interface PopCallBack{
        void submit(int payType);
        void cancle();
    }
}
