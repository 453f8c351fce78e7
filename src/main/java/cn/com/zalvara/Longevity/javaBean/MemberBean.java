/*
 * Model of the 会员等级 list: each entry holds a level's id, name, amount and description from the
 * server, plus a local checked flag.
 */
package cn.com.zalvara.Longevity.javaBean;

import java.util.List;

/**
 * 会员等级
 */
public class MemberBean {
    private List<DataBean> data;

    public static class DataBean {
        private String level_id;
        private String level_name;
        private String amount;
        private String describe;
        // 本地选中状态
        private boolean checked;

        public String getLevel_id() {
            return level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescribe() {
            return describe;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Starts false on every freshly parsed entry unless the JSON carries a checked key, so a
         * selection does not survive fetching the list again.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
