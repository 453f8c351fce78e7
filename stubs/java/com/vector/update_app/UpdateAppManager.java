/*
 * Stand-in for update-app's UpdateAppManager: a small working replacement written from the app's
 * calls. update() asks the HttpManager (GET) for the update URL; when the reply (UpdateAppBean)
 * names a newer version it offers it in a plain AlertDialog, and "立即更新" opens the apk address
 * for the system to download. When there is no newer version nothing is shown or downloaded.
 * Failures (no reply, a reply that is not the JSON) go to the ExceptionHandler.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.vector.update_app.listener.ExceptionHandler;

import java.util.HashMap;

public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private final ExceptionHandler exceptionHandler;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
        exceptionHandler = builder.exceptionHandler;
    }

    public void update() {
        httpManager.asyncGet(updateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean;
                try {
                    bean = new Gson().fromJson(result, UpdateAppBean.class);
                } catch (RuntimeException e) {
                    onError("更新信息无法解析: " + e.getMessage());
                    return;
                }
                if (bean != null && bean.isUpdate()) {
                    activity.runOnUiThread(() -> showDialog(bean));
                }
            }

            @Override
            public void onError(String error) {
                if (exceptionHandler != null) {
                    exceptionHandler.onException(new Exception(error));
                }
            }
        });
    }

    private void showDialog(UpdateAppBean bean) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(bean.getUpdateLog())
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getApkFileUrl()))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private ExceptionHandler exceptionHandler;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
