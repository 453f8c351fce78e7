/*
 * Lists offline stores, showing each store's name, phone, address, image, its distance from the
 * user, a VIP marker, and buttons to navigate and to dial. The user's position comes in once
 * through the constructor and is shared by every row. The navigate button checks installed map
 * apps in the order of the packeg array and passes the store's latitude and longitude to the guide
 * method for the first app it finds. Each guide method builds that app's own route URI, and if the
 * app is missing it shows a toast and opens the app's market page instead.
 */
package cn.com.zalvara.Longevity.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.UnderLineBean;
import cn.com.zalvara.Longevity.utils.GpsUtils;
import cn.com.zalvara.Longevity.utils.ImageUitl;
import cn.com.zalvara.Longevity.utils.MyUtils;
import cn.com.zalvara.Longevity.utils.ToastUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class UnderLineAdapter extends BaseQuickAdapter<UnderLineBean.DataBean, BaseViewHolder> {

    /**
     * 百度地图APP的包名
     */
    public static final String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";
    /**
     * 高德地图APP的包名
     */
    public static final String GAODE_PACKAGENAME = "com.autonavi.minimap";
    /**
     * 腾讯地图APP的包名
     */
    public static final String TENCENT_PACKAGENAME = "com.tencent.map";

    /**
     * The user's coordinates, compared against every store's coordinates. The constructor always
     * overwrites these 0.0 defaults.
     */
    private double longitude=0.0;
    private double latitude=0.0;
    private Context context;

    public UnderLineAdapter(Context context, int layoutResId, @Nullable List<UnderLineBean.DataBean> data,double longitude,double latitude) {
        super(layoutResId, data);
        this.latitude = latitude;
        this.longitude = longitude;
        this.context = context;
    }
    /**
     * The order of this array decides which map app is used when several are installed: Baidu
     * first, then Gaode, then Tencent.
     */
    public String[] packeg = new String[]{BAIDU_PACKAGENAME,GAODE_PACKAGENAME,TENCENT_PACKAGENAME};

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UnderLineBean.DataBean item) {
        holder.setText(R.id.tv_name,item.getShop_name());
        holder.setText(R.id.tv_phone,item.getShop_phone());
        holder.setText(R.id.tv_address,item.getShop_address());
        ImageUitl.getImageLoader().displayImage(Config.DOMAN + item.getShop_img(), (ImageView) holder.getView(R.id.iv_img), ImageUitl.optionPublic);
        // The store's coordinates arrive as strings and are parsed here, so a missing or
        // non-numeric value throws while the row binds. The straight-line distance from the user
        // is then formatted by MyUtils.paseDistance.
        double distance= DistanceUtil.getDistance(new LatLng(latitude,longitude),new LatLng(Double.parseDouble(item.getLatitude()),Double.parseDouble(item.getLongitude())));
        holder.setText(R.id.tv_distance, MyUtils.paseDistance(distance));

        FancyButton fbtnGo=holder.getView(R.id.btn_go);
        // The click listener captures this array. Latitude sits at index 0 and longitude at index
        // 1, which is the layout each guide method reads from loc.
        double[] location={Double.parseDouble(item.getLatitude()),Double.parseDouble(item.getLongitude())};
        fbtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInstalled=false;
                 // The loop breaks at the first installed app, so only one navigation starts even
                 // when all three apps are present.
                 for(int i=0;i<packeg.length;i++){
                     if (isAvilible(context, packeg[i])){
                         isInstalled=true;
                         if (packeg[i].equals(BAIDU_PACKAGENAME)){
                             baiduGuide(context,location);
                         }else if (packeg[i].equals(GAODE_PACKAGENAME)){
                             gaodeGuide(context,location);
                         }else if (packeg[i].equals(TENCENT_PACKAGENAME)){
                             tencentGuide(context,location);
                         }
                         break;
                     }
                 }
                 if (!isInstalled){
                     ToastUtils.Toast(context,"系统检测到您未安装任何地图，无法使用此功能");
                 }
            }
        });

        Button btnCall = (Button) holder.getView(R.id.btn_call);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the store's number filled in. The user
                // still places the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + item.getShop_phone()));
                // This flag is needed because the stored context may not be an Activity, and
                // starting an activity from a non-Activity context without it throws.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(phoneIntent);
            }
        });
        // Only the exact string "1" shows the VIP marker. Any other value hides it, and a null
        // value throws.
        if (item.getBuy_state().equals("1")){
            holder.getView(R.id.view_vip).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.view_vip).setVisibility(View.GONE);
        }
    }
    /**
     * The GCJ-02 destination is converted to BD-09 before the URI is built. The URI's #Intent
     * fragment names the bdapp scheme and the Baidu package, and Intent.getIntent turns that
     * fragment into the intent that gets started.
     */
    public static void baiduGuide(Context context, double[] loc) {
        //参数0是目的地纬度，参数1是目的地经度，由GCJ02坐标转换为BD09坐标
        double[] bd09 = GpsUtils.gcj02_To_Bd09(loc[0], loc[1]);
        // The method is public and static, so it repeats the install check itself rather than
        // relying on the caller's loop.
        if (isAvilible(context, BAIDU_PACKAGENAME)) {//传入指定应用包名
            try {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + bd09[0] + "," + bd09[1] + "|name:我的目的地" +        //终点
                        "&mode=driving" +          //导航路线方式
                        "&region=" +
                        "&src=" + context.getResources().getString(R.string.app_name) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                // If the URI cannot be parsed, the error is only printed and no navigation starts.
                e.printStackTrace();
            }
        } else {//未安装
            //market为路径，id为包名
            //显示手机上所有的market商店
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            // The market URI lets any installed store app open the Baidu map listing.
            Uri uri = Uri.parse("market://details?id=" + BAIDU_PACKAGENAME);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
    /**
     * Unlike baiduGuide, this passes loc to the androidamap navi URI without converting it first.
     */
    public static void gaodeGuide(Context context, double[] loc) {
        //参数0是目的地纬度，参数1是目的地经度
        if (isAvilible(context, GAODE_PACKAGENAME)) {//传入指定应用包名

            try {
                Intent intent =
                        Intent.getIntent("androidamap://navi?sourceApplication=" + context.getResources().getString(R.string.app_name) + "&poiname=我的目的地&lat=" + loc[0] + "&lon=" + loc[1] + "&dev=0");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            //market为路径，id为包名
            //显示手机上所有的market商店
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + GAODE_PACKAGENAME);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 腾讯地图导航
     */
    public static void tencentGuide(Context context, double[] loc) {
        // Builds the route query with the from and fromcoord values left empty. The destination is
        // written as "lat,lng", so loc {39.9, 116.4} gives tocoord=39.9,116.4.
        String intent = "routeplan?type=drive" +//导航路线方式
                "&from=" +                //起点  此处不传值默认选择当前位置
                "&fromcoord=" +
                "&to=" +                  //终点
                "&tocoord=" + loc[0] + "," + loc[1] +
                "&policy=1" +               //导航路线策略
                "";
        String referer = context.getResources().getString(R.string.app_name);
        String integratTencentnIntent = "qqmap://map/" + intent + "&referer=" + referer;
        if (isAvilible(context, TENCENT_PACKAGENAME)) {//传入指定应用包名
            try {
                // parseUri with flags 0 turns a plain qqmap URI into an ACTION_VIEW intent that
                // carries it as data.
                Intent navigationIntent = Intent.parseUri(integratTencentnIntent, 0);
                context.startActivity(navigationIntent); //启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {//未安装
            //market为路径，id为包名
            //显示手机上所有的market商店
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + TENCENT_PACKAGENAME);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent1);
        }
    }
    /**
     * 判断手机是否安装指定包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packManager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Collects every installed package name and then tests the target for membership. A null
        // package list leaves the list empty, so the result is false. One tap on navigate can run
        // this query up to four times.
        List<String> pName = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                pName.add(packName);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }
}
