/*
 * Lets the user pick a province, a city and a district from three lists in a bottom popup, loading
 * each level from the server with getRegion. onCreate builds the lists and starts by loading
 * provinces with parent id "0". Picking a province loads its cities, and picking a city loads its
 * districts, each using the chosen item's id as the parent. The selection callbacks and the commit
 * button share the provice, city and area fields, and the lower picks reset whenever a higher
 * level changes.
 */
package cn.com.zalvara.Longevity.views.PopWindows;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.adapter.RegionAdapter;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.config.HttpSend;
import cn.com.zalvara.Longevity.config.MyPreference;
import cn.com.zalvara.Longevity.javaBean.RegionBean;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.OkHttpUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;
import cn.com.zalvara.Longevity.views.BufferDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class AddressPop extends BottomPopupView {
    private Context context;
    private PopCallBack callBack;
    private MyPreference pref;
    private Activity activity;
    public BufferDialog loading;
    private JsonParser parser=new JsonParser();
    private Gson gson=new Gson();
    /**
     * Current picks. null means that level is not chosen yet, which blocks commit.
     */
    private RegionBean.DataBean provice=null;
    private RegionBean.DataBean city=null;
    private RegionBean.DataBean area=null;
    /**
     * Backing lists for the three adapters. getRegion replaces these references with parsed data,
     * and the onSelect callbacks look items up by adapter position, so each list must be the one
     * its adapter was last given.
     */
    private List<RegionBean.DataBean> proviceBeans=new ArrayList<>();
    private List<RegionBean.DataBean> cityBeans=new ArrayList<>();
    private List<RegionBean.DataBean> areaBeans=new ArrayList<>();
    private RegionAdapter provinceAdapter;
    private RegionAdapter cityAdapter;
    private RegionAdapter areaAdapter;
    /**
     * Values for getRegion's type, choosing which list and adapter a response replaces.
     */
    public static final int TYPE_PROVINCE=0;
    public static final int TYPE_CITY=1;
    public static final int TYPE_AREA=2;
    public AddressPop(@NonNull Context context, Activity activity,PopCallBack callBack) {
        super(context);
        this.context=context;
        this.callBack=callBack;
        pref=MyPreference.getInstance(context);
        this.activity=activity;
        loading=new BufferDialog(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        FancyButton btn_submit=findViewById(R.id.btn_commit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the levels top down, so only the highest missing level is reported in a
                // toast and the popup stays open. PopCallBack.onCommit only runs when all three
                // picks are set.
                if (provice==null){
                    ToastUtils.Toast(context,"请选择省");
                }else if (city==null){
                    ToastUtils.Toast(context,"请选择城市");
                }else if (area==null){
                    ToastUtils.Toast(context,"请选择区县");
                }else {
                    callBack.onCommit(provice,city,area);
                    dismiss();
                }
            }
        });
        Button btn_close=findViewById(R.id.btn_close);
        btn_close.setOnClickListener(view -> {
            dismiss();
        });
        RecyclerView rvProvince=findViewById(R.id.rv_province);
        RecyclerView rvCity=findViewById(R.id.rv_city);
        RecyclerView rvArea=findViewById(R.id.rv_area);
        LinearLayout llPop=findViewById(R.id.ll_pop);
        ViewGroup.LayoutParams linearParams = llPop.getLayoutParams();
        linearParams.width = MyUtils.getWindowWith(context);
        // Sizes ll_pop to the full window width and to 85% of window height less 36 dp. With a
        // window height of 2000 this is 1700 minus the pixel value of 36 dp.
        linearParams.height=(int) (MyUtils.getWindowHeight(context)*0.85F-MyUtils.dp2px(context,36));
        llPop.setLayoutParams(linearParams);
        rvProvince.setLayoutManager(new LinearLayoutManager(context));
        // The adapters start with null data and getRegion fills them. These callbacks refer to
        // adapters created later in this method, which works because they only run on a tap after
        // onCreate has finished.
        provinceAdapter=new RegionAdapter(R.layout.item_select_address, null, new RegionAdapter.CallBack() {
            @Override
            public void onSelect(int position) {
               // Clears the district list and both lower highlights and picks before requesting
               // this province's cities. The city list keeps showing the previous cities until
               // that response arrives.
               provice=proviceBeans.get(position);
               areaBeans.clear();
               areaAdapter.setNewData(areaBeans);
               areaAdapter.setSelect(-1);
               cityAdapter.setSelect(-1);
               city=null;
               area=null;
               getRegion(proviceBeans.get(position).getId(),TYPE_CITY);
            }
        });
        rvProvince.setAdapter(provinceAdapter);
        rvCity.setLayoutManager(new LinearLayoutManager(context));

       cityAdapter=new RegionAdapter(R.layout.item_select_address, null, new RegionAdapter.CallBack() {
           @Override
           public void onSelect(int position) {
                // Loads the districts for this city and clears the district pick and highlight.
                city=cityBeans.get(position);
                area=null;
               getRegion(cityBeans.get(position).getId(),TYPE_AREA);
               areaAdapter.setSelect(-1);
           }
       });
        rvCity.setAdapter(cityAdapter);
        rvArea.setLayoutManager(new LinearLayoutManager(context));
        areaAdapter=new RegionAdapter(R.layout.item_select_address, null, new RegionAdapter.CallBack() {
            @Override
            public void onSelect(int position) {
                // Only records the pick, because the lowest level needs no further request.
                area=areaBeans.get(position);
            }
        });
        rvArea.setAdapter(areaAdapter);
        getRegion("0",AddressPop.TYPE_PROVINCE);
    }
    /**
     * Posts the user id and parent id to Config.GET_REGION and parses the reply inside the
     * callback. It then updates lists and adapters through activity.runOnUiThread, because views
     * must be changed on the UI thread. A reply that MyUtils.isSuccess rejects, or a failed
     * request, leaves every list as it was. For example, getRegion(cityId, TYPE_AREA) replaces
     * areaBeans and areaAdapter's data with that city's districts.
     */
    public void getRegion(String parentId,int type){
        OkHttpUtils.post(loading, Config.GET_REGION, "para", HttpSend.getRegion(pref.getUserId(),parentId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject obj=(JsonObject) parser.parse(response);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)){
                            if (type==TYPE_PROVINCE){
                                RegionBean regionBean=gson.fromJson(obj,RegionBean.class);
                                proviceBeans=regionBean.getData();
                                provinceAdapter.setNewData(proviceBeans);
                            }else if (type==TYPE_CITY){
                                RegionBean regionBean=gson.fromJson(obj,RegionBean.class);
                                cityBeans.clear();
                                cityBeans=regionBean.getData();
                                cityAdapter.setNewData(cityBeans);
                            }else if (type==TYPE_AREA){
                                RegionBean regionBean=gson.fromJson(obj,RegionBean.class);
                                areaBeans.clear();
                                areaBeans=regionBean.getData();
                                areaAdapter.setNewData(areaBeans);
                            }
                        }
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }
    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of window height, for example 1700 for a window 2000 high.
        return (int) (XPopupUtils.getWindowHeight(getContext())*0.85F);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_address;
    }
    /**
     * Receives the three non-null picks when the user commits.
     */
    public interface PopCallBack{
        void onCommit(RegionBean.DataBean provice,RegionBean.DataBean city,RegionBean.DataBean area);
    }
}
