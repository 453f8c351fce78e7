/*
 * Reads only the msg value of a response and ignores every other key.
 */
package cn.com.zalvara.Longevity.javaBean;

/**
 * 只取提示信息
 */
public class MsgBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
