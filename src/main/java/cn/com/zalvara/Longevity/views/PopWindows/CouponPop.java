/*
 * Lists the coupons passed in and lets the user check at most one before submitting. Each check
 * change rewrites the checked flags on the shared couponBeans list, which is the constructor's
 * list and is not copied, then rebuilds the adapter through initCoupon. The submit button returns
 * that same list with its flags to PopCallBack.submit and then dismisses.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.PouponAdapter;
import cn.com.zalvara.Longevity.javaBean.SureOrderBean;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CouponPop extends BottomPopupView {

    private Context context;
    private PouponAdapter adapter;
    private List<SureOrderBean.DataBean.CouponBean> couponBeans;
    private PopCallBack callBack;
    private RecyclerView rvCoupon;

    public CouponPop(@NonNull Context context, List<SureOrderBean.DataBean.CouponBean> couponBeans, PopCallBack callBack) {
        super(context);
        this.context=context;
        this.couponBeans=couponBeans;
        this.callBack=callBack;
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
        FancyButton btnSubmit=findViewById(R.id.btn_commit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.submit(couponBeans);
                dismiss();
            }
        });
        rvCoupon=findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(context));
        initCoupon();
    }
    public void initCoupon(){
        // Runs from onCreate and again after every check change, so rvCoupon must already be set.
        // Each call builds a new PouponAdapter over the same list and sets it on rvCoupon, so the
        // rows redraw from the current flags.
        adapter=new PouponAdapter(R.layout.item_coupon, couponBeans, new PouponAdapter.CouponCallBack() {
            @Override
            public void onCheckChange(int position, boolean isCheck) {
                // Clears every flag first, so after any change at most one coupon is checked, and
                // unticking the checked coupon leaves none checked.
                for (int i=0;i<couponBeans.size();i++){
                    couponBeans.get(i).setChecked(false);
                }
                // A coupon with status "0" can never end up checked: ticking it shows a toast and
                // its flag stays false. getStatus must not return null here. For example, ticking
                // item 2 with status "1" clears every flag and then checks item 2.
                if (couponBeans.get(position).getStatus().equals("0")){
                    if (isCheck){
                        ToastUtils.Toast(context,"无法使用该优惠券");
                        couponBeans.get(position).setChecked(false);
                    }
                }else {
                    couponBeans.get(position).setChecked(isCheck);
                }
                initCoupon();
            }
        });
        rvCoupon.setAdapter(adapter);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext())*0.85F);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coupon;
    }
    public interface PopCallBack{
        void submit(List<SureOrderBean.DataBean.CouponBean> couponBeans);
    }
}
