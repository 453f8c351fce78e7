/*
 * Every public method turns its arguments into a flat JSON object with fixed lowercase keys, in
 * argument order, and hands the JSON text to AES.Encrypt. The two methods with list arguments
 * build the flat part the same way, then attach the list as a JSON array through Gson. The methods
 * keep no state and share only the static Gson, so they can be called in any order. All scalar
 * values go in as JSON strings, so a count such as -1 arrives quoted.
 */
package cn.com.zalvara.Longevity.config;

import cn.com.zalvara.Longevity.javaBean.CommentCommitBean;
import cn.com.zalvara.Longevity.utils.AES;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 请求参数: each method builds the JSON the server reads and returns it AES-encrypted, for the form
 * field "para" (OkHttpUtils.post). The keys of every method are listed in stubs/server/KEYS.md.
 */
public class HttpSend {

    /**
     * Used only to turn the list arguments of creatShop and addComment into JSON trees.
     */
    private static Gson gson = new Gson();

    /**
     * keyValues: key, value, key, value...
     */
    private static JsonObject json(String... keyValues) {
        // Arguments are read in pairs, and the loop stops when no value follows, so an odd
        // trailing key is dropped: with five strings, pairs 0-1 and 2-3 are added and the fifth is
        // ignored. A repeated key keeps its last value.
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    private static String send(JsonObject object) {
        // JsonObject.toString gives the compact JSON text, and that text is what gets encrypted
        // and returned.
        return AES.Encrypt(object.toString());
    }

    /**
     * Shortcut for the common flat case: build the object from the pairs, then encrypt it.
     */
    private static String send(String... keyValues) {
        return send(json(keyValues));
    }

    //首页 MAIN
    public static String getMain(String userId, String longitude, String latitude) {
        // Coordinates travel as strings, for example "113.26" for longitude, not as JSON numbers.
        return send("user_id", userId, "longitude", longitude, "latitude", latitude);
    }

    //商店 SHOP
    public static String getShop(String userId) {
        // Like the other methods below that send only user_id, this gives the same JSON for the
        // same user, for example {"user_id":"42"} for user 42.
        return send("user_id", userId);
    }

    //签到列表 CHECK_LIST
    public static String getCheckList(String userId, String date) {
        // The date string is passed through unchanged; no format is checked here.
        return send("user_id", userId, "date", date);
    }

    //签到 CHECKIN
    public static String checkin(String userId) {
        return send("user_id", userId);
    }

    //积分商城 INTEGRAL_SHOP
    public static String integralShop(String userId) {
        return send("user_id", userId);
    }

    //商品详情 GOODS_INFO
    public static String getGoodsInfo(String userId, String goodsId) {
        return send("user_id", userId, "goods_id", goodsId);
    }

    //加入购物车 ADD_CART (goodsNum is added to the cart line: "1", "-1" or the chosen count)
    public static String addCart(String userId, String goodsId, String itemId, String goodsNum) {
        return send("user_id", userId, "goods_id", goodsId, "item_id", itemId, "goods_num", goodsNum);
    }

    //购物车 CART
    public static String cart(String userId) {
        return send("user_id", userId);
    }

    //删除购物车 DEL_CART
    public static String delCart(String userId, String cartId) {
        return send("user_id", userId, "cart_id", cartId);
    }

    //地址列表 ADDRESS_LIST
    public static String addressList(String userId) {
        return send("user_id", userId);
    }

    //添加地址 ADD_ADDRESS (region ids; addressId "" adds a new address)
    public static String addAddress(String userId, String province, String city, String district, String mobile,
                                    String address, String consignee, String addressId) {
        // Parameter names map to differently named keys: province goes out as province_id, city as
        // city_id and district as district_id.
        return send("user_id", userId, "province_id", province, "city_id", city, "district_id", district,
                "mobile", mobile, "address", address, "consignee", consignee, "address_id", addressId);
    }

    //设置默认地址 ADMIN_ADDRESS
    public static String setAdminAddress(String userId, String addressId) {
        return send("user_id", userId, "address_id", addressId);
    }

    //删除地址 DEL_ADDRESS
    public static String delAddress(String userId, String addressId) {
        return send("user_id", userId, "address_id", addressId);
    }

    //获取地区 GET_REGION ("0" = provinces)
    public static String getRegion(String userId, String parentId) {
        return send("user_id", userId, "parent_id", parentId);
    }

    //收藏 COLLECTION
    public static String collection(String userId, String goodsId) {
        return send("user_id", userId, "goods_id", goodsId);
    }

    //收藏列表 COLLECT_LIST
    public static String collectList(String userId) {
        return send("user_id", userId);
    }

    //确认订单 SERE_ORDER (cartIds "12,15" from the cart, or goods fields for buy now)
    public static String sureOrder(String userId, String cartIds, String goodsId, String goodsNum, String itemId) {
        // All five keys go out on every call, the unused group included, with whatever values the
        // caller passes.
        return send("user_id", userId, "cart_ids", cartIds, "goods_id", goodsId, "goods_num", goodsNum, "item_id", itemId);
    }

    //提交订单 COMMIT_ORDER
    public static String commitOrder(String userId, String addressId, String cartIds, String action, String goodsId,
                                     String itemId, String goodsNum, String couponId, String userNote) {
        // Nine pairs in a fixed order; coupon_id and user_note are always present, whatever their
        // values.
        return send("user_id", userId, "address_id", addressId, "cart_ids", cartIds, "action", action,
                "goods_id", goodsId, "item_id", itemId, "goods_num", goodsNum, "coupon_id", couponId,
                "user_note", userNote);
    }

    //支付界面数据 PAY_DATA (payCode "weixin" / "alipay")
    public static String payData(String userId, String orderId, String payCode) {
        return send("user_id", userId, "order_id", orderId, "pay_code", payCode);
    }

    //订单列表 ORDER_LIST (type "" = all, WAITPAY, WAITSEND, WAITRECEIVE, WAITCCOMMENT, CANCEL_REFUND)
    public static String orderList(String userId, String type, String pid, String pageSize) {
        // Paging values go as strings, for example page_size "10".
        return send("user_id", userId, "type", type, "pid", pid, "page_size", pageSize);
    }

    //取消订单 CANCEL_ORDER, 退款 REFUND_ORDER
    public static String cancelOrder(String userId, String orderId) {
        return send("user_id", userId, "order_id", orderId);
    }

    //确认收货 SURE_ORDER
    public static String surelOrder(String userId, String orderId) {
        // The payload is identical to cancelOrder's: user_id and order_id only.
        return send("user_id", userId, "order_id", orderId);
    }

    //物流信息 EXP_LIST (the order's shipping_code and invoice_no)
    public static String expList(String shippingCode, String invoiceNo) {
        // Unlike most methods here, no user_id is sent; only the two shipping fields are.
        return send("shipping_code", shippingCode, "invoice_no", invoiceNo);
    }

    //我的界面 ME_INDEX
    public static String getMeIndex(String userId) {
        return send("user_id", userId);
    }

    //我的购物车是否可加入 CAN_ADD_CART
    public static String canAddCart(String userId, String onOff) {
        return send("user_id", userId, "on_off", onOff);
    }

    //绑定码 BIND_CODE ("" = unbind)
    public static String bindCode(String userId, String shopsn) {
        return send("user_id", userId, "shopsn", shopsn);
    }

    //获取门店码 GET_SHOP
    public static String getShopWeb(String userId) {
        return send("user_id", userId);
    }

    //创建门店 CREAT_SHOP (type "1" company, "0" person)
    public static String creatShop(String userId, String type, String provinceId, String cityId, String districtId,
                                   List<String> shopImages, String shopPhone, String shopperName, String name) {
        JsonObject object = json("user_id", userId, "type", type, "province_id", provinceId, "city_id", cityId,
                "district_id", districtId, "shop_phone", shopPhone, "shopper_name", shopperName, "name", name);
        // shop_images is added as a JSON array after the eight flat keys, so a list of two paths
        // gives "shop_images":["p1","p2"].
        object.add("shop_images", gson.toJsonTree(shopImages));
        return send(object);
    }

    //门店状态 SHOP_STATUS
    public static String getShopStatus(String userId) {
        return send("user_id", userId);
    }

    //黄金商城 GOLD_SHOP
    public static String underLine(String userId) {
        return send("user_id", userId);
    }

    //地址信息 GET_ADMIN_ADDRESS
    public static String getAdminAddress(String userId) {
        return send("user_id", userId);
    }

    //积分兑换 CONFIRM_INTEGRAL_ORDER
    public static String confirmIntegralOrder(String userId, String goodsId, String addressId, String userNote) {
        // address_id and user_note travel with the goods id, and no count key is sent, unlike in
        // addCart.
        return send("user_id", userId, "goods_id", goodsId, "address_id", addressId, "user_note", userNote);
    }

    //积分兑换记录 INTEGRAL_HISTORY
    public static String integralHistory(String userId) {
        return send("user_id", userId);
    }

    //新闻列表 NEWS_LIST (type "1" news, "2" cases)
    public static String newsList(String userId, String type) {
        return send("user_id", userId, "type", type);
    }

    //是否有默认营养师 IS_HAVE_DIETITIAN
    public static String isHaveDietitian(String userId, String orderId) {
        return send("user_id", userId, "order_id", orderId);
    }

    //提交评论 ADD_COMMENT (stars "1".."5"; one CommentCommitBean per goods)
    public static String addComment(String userId, String orderId, String teacherId, String attitude, String speed,
                                    String professional, List<CommentCommitBean> comments) {
        JsonObject object = json("user_id", userId, "order_id", orderId, "teacher_id", teacherId,
                "attitude", attitude, "speed", speed, "professional", professional);
        // Gson turns each CommentCommitBean into an object keyed the way it maps that bean's
        // fields, so renaming a field there can change the JSON that is sent.
        object.add("comments", gson.toJsonTree(comments));
        return send(object);
    }

    //商品评论列表 COMMENT_LIST
    public static String getCommentList(String userId, String goodsId, String pid, String pageSize) {
        return send("user_id", userId, "goods_id", goodsId, "pid", pid, "page_size", pageSize);
    }

    //我的商品评论列表 MY_COMMENT_LIST
    public static String myCommentList(String userId, String pid, String pageSize) {
        return send("user_id", userId, "pid", pid, "page_size", pageSize);
    }

    //我的优惠卷列表 MY_COUPON_LIST
    public static String couponList(String userId) {
        return send("user_id", userId);
    }

    //获取验证码 GET_CODE
    public static String getCode(String type, String mobile) {
        // Sent without user_id; the type string is passed through as given.
        return send("type", type, "mobile", mobile);
    }

    //登录 LOG
    public static String Log(String mobile, String password) {
        // The password is placed in the JSON as given, before the whole text is encrypted.
        return send("mobile", mobile, "password", password);
    }

    //注册 / 验证码登录 REG
    public static String reg(String mobile, String code) {
        // The two reg overloads differ only in the password key; this one sends mobile and code
        // alone.
        return send("mobile", mobile, "code", code);
    }

    //注册 (设置登录密码) REG
    public static String reg(String mobile, String code, String password) {
        return send("mobile", mobile, "code", code, "password", password);
    }

    //重置密码 RESET_PWD
    public static String resetPwd(String mobile, String code, String password) {
        // The payload has the same shape as the three-argument reg's.
        return send("mobile", mobile, "code", code, "password", password);
    }

    //编辑用户信息 EDIT_USERINFO (sex "0" 保密, "1" 男, "2" 女)
    public static String editUserInfo(String userId, String nickname, String sex, String headPic) {
        return send("user_id", userId, "nickname", nickname, "sex", sex, "head_pic", headPic);
    }

    //营养师列表 DIETITIAN_LIST
    public static String dietitianList(String userId, String pid, String pageSize, String keyword) {
        // keyword is always sent, so a search with no word still carries whatever the caller
        // gives, such as an empty string.
        return send("user_id", userId, "pid", pid, "page_size", pageSize, "keyword", keyword);
    }

    //绑定营养师 BIND_DIETITIAN (teacherId = the dietitian's user_id)
    public static String bindDietitian(String userId, String teacherId) {
        return send("user_id", userId, "teacher_id", teacherId);
    }

    //获取营养师信息 DIETITIAN_INFO
    public static String getDietitian(String teacherId) {
        // Keyed only by teacher_id; the caller's own user id is not sent.
        return send("teacher_id", teacherId);
    }

    //投诉 COMPLAINT (img "" = none)
    public static String Complaint(String userId, String teacherId, String content, String img) {
        return send("user_id", userId, "teacher_id", teacherId, "content", content, "img", img);
    }

    //获取聊天用户信息 CHAT_USERINFO (the chat user name)
    public static String getChatUsers(String username) {
        // Only the chat user name is sent, not the app's user id.
        return send("username", username);
    }

    //添加病历本 ADD_MEDICAL (id "" adds a new record)
    public static String addMedical(String userId, String img, String content, String id) {
        return send("user_id", userId, "img", img, "content", content, "id", id);
    }

    //营养师会员列表 GET_MEMBERS
    public static String getMembers(String userId, String shopId) {
        return send("user_id", userId, "shop_id", shopId);
    }

    //购买会员 BUY_MEMBER
    public static String buyMember(String userId, String shopId, String levelId) {
        return send("user_id", userId, "shop_id", shopId, "level_id", levelId);
    }

    //支付购买 BUY_LEVEL (id = BuyLevelBean data.id)
    public static String buyLevel(String userId, String id, String payCode) {
        return send("user_id", userId, "id", id, "pay_code", payCode);
    }

    //申请营养师 APPLY_DIETITIAN (region ids)
    public static String applyDietitian(String userId, String nickname, String sex, String province, String city,
                                        String district, String qualifications, String major, String explain,
                                        String img) {
        // Ten pairs, with the region parameters sent as province_id, city_id and district_id, as
        // in addAddress.
        return send("user_id", userId, "nickname", nickname, "sex", sex, "province_id", province, "city_id", city,
                "district_id", district, "qualifications", qualifications, "major", major, "explain", explain,
                "img", img);
    }

    //营养师申请信息 DIETITIAN_STATUS
    public static String getDietitianStatus(String userId) {
        return send("user_id", userId);
    }

    //搜索商品 SEARCH_LIST
    public static String getSearchList(String userId, String keyword) {
        return send("user_id", userId, "keyword", keyword);
    }

    //新品推荐 NEW_LIST, 热门推荐 HOT_LIST
    public static String getNewList(String userId) {
        // One payload serves both the new and the hot lists, so the list type is not part of it.
        return send("user_id", userId);
    }

    //公告列表 NOTICE_LIST
    public static String noticeList(String userId) {
        return send("user_id", userId);
    }

    //会员中心 LV_INFO
    public static String lvInfo(String userId) {
        return send("user_id", userId);
    }

    //获取饮食记录 GET_RECORDS
    public static String getRecords(String userId) {
        return send("user_id", userId);
    }

    //设置饮食记录 SET_RECORDS
    public static String setRecords(String userId, String content) {
        // content is sent as one string; any structure in it is for the caller to build.
        return send("user_id", userId, "content", content);
    }

    //病历本列表 MEDICAL_LIST
    public static String medicalList(String userId) {
        return send("user_id", userId);
    }

    //病历本删除 MEDICAL_DEL
    public static String medicalDel(String userId, String id) {
        return send("user_id", userId, "id", id);
    }

    //意见反馈 FEED_BACK
    public static String feedBack(String userId, String content) {
        return send("user_id", userId, "content", content);
    }
}
