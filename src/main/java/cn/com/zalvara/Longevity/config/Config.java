/*
 * Central configuration shared by the app's network and file code. Every endpoint is a fixed path
 * appended to DOMAN, and DOMAN is read from the longevity.domain system property with a default
 * when the property is absent. All of these strings are computed once, when the class first
 * initialises, so reassigning DOMAN later does not change any URL already built from it. Local
 * storage paths are rooted in a Longevity folder on external storage.
 */
package cn.com.zalvara.Longevity.config;

import android.content.Context;
import android.os.Environment;

/**
 * Every member is static, so no instance is needed. The endpoint fields are public and not final,
 * which means any code can replace a single URL at runtime. Some paths end in a slash and UPDATE
 * ends with an open versonname parameter, so callers append a value to complete them.
 */
public class Config {
    /**
     * A single static Context shared across the app. This class never assigns it, so it stays null
     * until other code sets it.
     */
    public static Context mContext;

    //base域名
     public static String DOMAN = System.getProperty("longevity.domain", "http://app-server.example");

    //首页
    public static String MAIN = DOMAN + "/index.php/api/UsersIndex/index";
    //商店
    public static String SHOP = DOMAN + "/index.php/api/UsersGoods/goodsList";
    //签到列表
    public static String CHECK_LIST = DOMAN + "/index.php/api/UsersIndex/signList/";
    //签到
    public static String CHECKIN = DOMAN + "/index.php/api/UsersIndex/sign/";
    //积分商城
    public static String INTEGRAL_SHOP = DOMAN + "/index.php/api/UsersGoods/integralGoods";
    //商品详情
    public static String GOODS_INFO = DOMAN + "/index.php/api/UsersGoods/goodsInfo";
    //加入购物车
    public static String ADD_CART = DOMAN + "/index.php/api/UsersGoods/cartAdd";
    //购物车
    public static String CART = DOMAN + "/index.php/api/UsersGoods/cartList/";
    //删除购物车
    public static String DEL_CART = DOMAN + "/index.php/api/UsersGoods/cartDelete/";
    //地址列表
    public static String ADDRESS_LIST = DOMAN + "/index.php/api/UsersCenter/address_list/";
    //添加地址
    public static String ADD_ADDRESS =  DOMAN + "/index.php/api/UsersCenter/address";
    //设置默认地址
    public static String ADMIN_ADDRESS = DOMAN + "/index.php/api/UsersCenter/addressSetDefault";
    //获取地区
    public static String GET_REGION = DOMAN + "/index.php/api/UsersCenter/region";
    //删除地址
    public static String DEL_ADDRESS = DOMAN + "/index.php/api/UsersCenter/addressDel";
    //收藏
    public static String COLLECTION = DOMAN + "/index.php/api/UsersGoods/collect_goods";
    //确认订单
    public static String SERE_ORDER = DOMAN + "/index.php/api/UsersGoods/sureOrder/";
    //提交订单
    public static String COMMIT_ORDER =  DOMAN + "/index.php/api/usersGoods/orderAdd";
    //收藏列表
    public static String COLLECT_LIST = DOMAN + "/index.php/api/UsersGoods/collectList";
    //公告列表
    public static String NOTICE_LIST = DOMAN + "/index.php/api/UsersIndex/notice";
    //新品推荐
    public static String NEW_LIST = DOMAN+"/index.php/api/UsersGoods/newList";
    //热门推荐
    public static String HOT_LIST = DOMAN+"/index.php/api/UsersGoods/hotList";
    //搜索商品
    public static String SEARCH_LIST = DOMAN+"/index.php/api/UsersGoods/search";
    //商品评论列表
    public static String COMMENT_LIST = DOMAN+"/index.php/api/UsersGoods/commentList";
    //积分商城商品详情
    public static String INTEGRAL_GOODS_INFO = DOMAN+"/index.php/api/UsersGoods/integralInfo/";
    //订单列表
    public static String ORDER_LIST = DOMAN+"/index.php/api/UsersCenter/order_list";
    //我的界面
    public static String ME_INDEX = DOMAN+"/index.php/api/UsersCenter/index";
    //绑定码
    public static String BIND_CODE = DOMAN+"/index.php/api/UsersCenter/shopsn";
    //我的购物车是否可加入
    public static String CAN_ADD_CART = DOMAN+"/index.php/api/UsersCenter/on_off";
    //上传头像
    public static String UPLOAD_IMG = DOMAN+"/index.php/api/upload/uploadimgs";
    //编辑用户信息
    public static String EDIT_USERINFO = DOMAN+"/index.php/api/UsersCenter/set_info/";

    //获取下线门店列表
    public static String UNDER_LINE_LIST = DOMAN+"/index.php/api/UsersIndex/shopList";
    //创建门店
    public static String CREAT_SHOP = DOMAN+"/index.php/api/UsersIndex/create_shop";
    //门店状态
    public static String SHOP_STATUS = DOMAN+"/index.php/api/UsersIndex/apply_shop";
    //实名认证
    public static String LV_INFO = DOMAN+"/index.php/api/UsersIndex/shop_info";
    //地址信息
    public static String GET_ADMIN_ADDRESS = DOMAN+"/index.php/api/UsersGoods/default_address";
    //积分兑换
    public static String CONFIRM_INTEGRAL_ORDER = DOMAN+"/index.php/api/UsersGoods/exchange";
    //积分兑换记录
    public static String INTEGRAL_HISTORY = DOMAN+"/index.php/api/UsersGoods/exchange_log";
    //新闻列表
    public static String NEWS_LIST = DOMAN+"/index.php/api/UsersIndex/newsList";
    //是否有默认营养师
    public static String IS_HAVE_DIETITIAN = DOMAN+"/index.php/api/UsersCenter/default_dietitian";
    //提交评论
    public static String ADD_COMMENT = DOMAN+"/index.php/api/UsersCenter/add_comment";
    //获取验证码
    public static String GET_CODE = DOMAN+"/index.php/api/UsersCenter/send_validate_code";
    //注册
    public static String REG = DOMAN+"/index.php/api/UsersCenter/reg";
    //登录
    public static String LOG = DOMAN+"/index.php/api/UsersCenter/login";
    //重置密码
    public static String RESET_PWD = DOMAN+"/index.php/api/UsersCenter/set_pwd";
    //营养师列表
    public static String DIETITIAN_LIST = DOMAN+"/index.php/api/UsersIndex/dietitian_list";
    //取消订单
    public static String CANCEL_ORDER = DOMAN+"/index.php/api/UsersCenter/cancel_order";
    //添加病历本
    public static String ADD_MEDICAL = DOMAN+"/index.php/api/UsersIndex/caseAdd";
    //病历本列表
    public static String MEDICAL_LIST = DOMAN+"/index.php/api/UsersIndex/seekcase";
    //病历本删除
    public static String MEDICAL_DEL = DOMAN+"/index.php/api/UsersIndex/caseDel";
    //获取饮食记录
    public static String GET_RECORDS = DOMAN+"/index.php/api/UsersIndex/healthy";
    //设置饮食记录
    public static String SET_RECORDS = DOMAN+"/index.php/api/UsersIndex/edit_healthy";
    //我的商品评论列表
    public static String MY_COMMENT_LIST = DOMAN+"/index.php/api/UsersCenter/myComment";
    //我的优惠卷列表
    public static String MY_COUPON_LIST = DOMAN+"/index.php/api/UsersGoods/coupon/";
    //营养师会员列表
    public static String GET_MEMBERS = DOMAN+"/index.php/api/UsersIndex/level";
    //申请营养师
    public static String APPLY_DIETITIAN = DOMAN+"/index.php/api/UsersIndex/create_teacher";
    //营养师申请信息
    public static String DIETITIAN_STATUS = DOMAN+"/index.php/api/UsersIndex/apply_teacher";
    //确认订单
    public static String SURE_ORDER = DOMAN+"/index.php/api/UsersCenter/order_confirm";
    //意见反馈
    public static String FEED_BACK = DOMAN+"/index.php/api/UsersCenter/feedback";
    //购买会员
    public static String BUY_MEMBER = DOMAN+"/index.php/api/UsersIndex/buy_level";
    //物流列表
    public static String EXP_LIST = DOMAN+"/index.php/api/UsersCenter/queryExpress";
    //购物车数量
    public static String CART_NUM = DOMAN+"/index.php/api/UsersCenter/cart_num";
    //获取聊天用户信息
    public static String CHAT_USERINFO = DOMAN+"/index.php/api/UsersIndex/getUser";
    //绑定营养师
    public static String BIND_DIETITIAN = DOMAN+"/index.php/api/Eab/applyAddTeacher";
    //获取控糖圈的活动
    public static String GET_ACTIVITY = DOMAN+"/index.php/api/UsersIndex/activity";
    //是否有营养师
    public static String IS_HAVE_TEACHER = DOMAN+"/index.php/api/UsersIndex/getTeacher";
    //支付界面数据
    public static String PAY_DATA = DOMAN+"/index.php/api/Payment/payOrder";
    //获取营养师信息
    public static String DIETITIAN_INFO = DOMAN+"/api/Dietitian/user_data";
    //支付购买
    public static String BUY_LEVEL = DOMAN+"/index.php/api/Payment/payVip";
    //门店对账记录
    public static String REFUND_ORDER = DOMAN+"/api/UsersCenter/record_refund_order";
    //投诉
    public static String COMPLAINT = DOMAN+"/index.php/api/UsersCenter/complaint";
    //获取门店码
    public static String GET_SHOP = DOMAN+"/index.php/api/UsersCenter/shopsn_web";

    //黄金商城
    public static String GOLD_SHOP = DOMAN + "/index.php/api/UsersIndex/gold_shop";
    //关于我们
    public static String ABOUT = DOMAN +"/index.php/api/UsersIndex/agreement/id/1";
    //用户协议
    public static String AGREEMENT = DOMAN +"/index.php/api/UsersIndex/agreement/id/47";
    //分享地址
    public static String SHAIR_URL = DOMAN+"/app/tip.html";
    //联创协议
    public static String COMMENT = DOMAN+"/index.php/Api/UsersIndex/agreement/id/2";
     //联创协议
    public static String PROTOCOL = DOMAN+"/index.php/api/UsersIndex/lists/state/0";
    //检测更新
    public static String UPDATE = DOMAN+"/api/Edition/Customer_Edition?versonname=";

    /**
     * Resolved from the external storage directory at class initialisation and built without a
     * trailing slash. Nothing here creates the folder on disk, so file code must make sure it
     * exists before writing into it.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Longevity";
    /**
     * Ends in a slash so a file name can be appended directly. For example, "a.jpg" gives
     * ROOT_PATH + "/photo/a.jpg".
     */
    public static final String DIRECTORY_PHOTO = ROOT_PATH + "/photo/";
    /**
     * Sits beside the photo folder under the same root and also ends in a slash, ready for a file
     * name to be appended.
     */
    public static final String AD_PHOTO = ROOT_PATH + "/ad/";
}
