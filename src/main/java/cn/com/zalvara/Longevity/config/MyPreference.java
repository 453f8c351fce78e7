/*
 * A singleton built on first use wraps the private "Longevity" preferences file. Each setter
 * writes one key through apply, and each getter reads it back with a default of "" or false. The
 * first getInstance call fixes the context for the life of the process.
 */
package cn.com.zalvara.Longevity.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息 (SharedPreferences). One instance for the app: once created, getInstance
 * ignores its Context, so getInstance(null) works.
 */
public class MyPreference {

    private static MyPreference instance;
    private SharedPreferences sp;

    private MyPreference(Context context) {
        // The application context is kept, not the one passed in, so the singleton does not hold
        // on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences("Longevity", Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two first calls on different threads from building two instances.
     */
    public static synchronized MyPreference getInstance(Context context) {
        if (instance == null) {
            // A null argument falls back to Config.mContext, which App.onCreate sets, so
            // getInstance(null) is usable only after that has run.
            instance = new MyPreference(context != null ? context : Config.mContext);
        }
        return instance;
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    //用户id
    public String getUserId() {
        // Returns "" when no user id has been saved.
        return sp.getString("userId", "");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    //是否登录
    public boolean getIsLog() {
        return sp.getBoolean("isLog", false);
    }

    public void setIsLog(boolean isLog) {
        put("isLog", isLog);
    }

    //密码 (聊天登录)
    public String getUserPwd() {
        return sp.getString("userPwd", "");
    }

    public void setUserPwd(String userPwd) {
        put("userPwd", userPwd);
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getNickName() {
        return sp.getString("nickName", "");
    }

    public void setNickName(String nickName) {
        put("nickName", nickName);
    }

    //头像 (相对路径)
    public String getHeadImg() {
        return sp.getString("headImg", "");
    }

    public void setHeadImg(String headImg) {
        put("headImg", headImg);
    }

    //不再提示的活动时间
    public String getActivity() {
        return sp.getString("activity", "");
    }

    public void setActivity(String activity) {
        put("activity", activity);
    }

    //新消息
    public boolean getNewMsg() {
        return sp.getBoolean("newMsg", false);
    }

    public void setNewMsg(boolean newMsg) {
        put("newMsg", newMsg);
    }

    public void setCheckAll(boolean checkAll) {
        put("checkAll", checkAll);
    }
}
