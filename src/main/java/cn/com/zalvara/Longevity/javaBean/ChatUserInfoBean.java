/*
 * Holds the chat partner response as a list of entries, each carrying only a nickname string.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 聊天对方信息
 */
public class ChatUserInfoBean {
    private List<DataBean> data;

    public static class DataBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
