/*
 * Stand-in for update-app's UpdateAppBean: a small working replacement written from the app's
 * calls. The update reply, e.g.
 *   {"update":"Yes","new_version":"1.1","apk_file_url":"http://.../app.apk","update_log":"..."}
 * "update" is "Yes" when a newer version exists ("No" otherwise).
 */
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;

    public boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }

    public String getNewVersion() {
        return new_version;
    }

    public String getApkFileUrl() {
        return apk_file_url;
    }

    public String getUpdateLog() {
        return update_log;
    }
}
