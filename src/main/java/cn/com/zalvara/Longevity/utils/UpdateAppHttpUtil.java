/*
 * Carries out the update library's HTTP work on one shared OkHttp client. asyncGet and asyncPost
 * only build the request and leave sending to request, which decrypts a successful body. download
 * streams the file to disk and reports progress as it goes. All callbacks except download's
 * onBefore are posted to the main looper through one static handler, so they run on the main
 * thread although OkHttp calls back on its own threads.
 */
package cn.com.zalvara.Longevity.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 检测更新的网络请求 (UpdateAppManager asks it). The server answers AES text, so replies are
 * decrypted before they are handed on; callbacks run on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Static, so every instance shares one client along with its connection pool and threads.
     */
    private static OkHttpClient client = new OkHttpClient();
    private static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.parse returns null for a URL it can't read, which makes newBuilder throw here;
        // the url must be absolute http or https.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The builder percent-encodes each name and value.
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Sent as a form-encoded body.
            body.add(param.getKey(), param.getValue());
        }
        request(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void request(Request request, Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Any status outside 200–299 is reported as, for example, "HTTP 404", and the
                    // body is not read.
                    handler.post(() -> callBack.onError("HTTP " + response.code()));
                    return;
                }
                // Decrypt returns an empty string when the body can't be decrypted, so onResponse
                // then receives "" rather than an error.
                String json = AES.Decrypt(response.body().string());
                handler.post(() -> callBack.onResponse(json));
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // Runs on the calling thread before the request is queued, unlike the other callbacks.
        callback.onBefore();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    handler.post(() -> callback.onError("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length.
                long total = body.contentLength();
                File dir = new File(path);
                // Creates the directory if needed; the result is ignored, so a failure only shows
                // up when the file is opened.
                dir.mkdirs();
                File file = new File(dir, fileName);
                // FileOutputStream replaces any earlier file of that name, and try-with-resources
                // closes both streams before onResponse runs, so the file is complete when it is
                // handed on.
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // With a known length of 16,384 bytes, the first 8,192-byte read reports
                        // 0.5; with an unknown length, progress stays 0.
                        float progress = total > 0 ? (float) sum / total : 0;
                        // progress is a fresh local on each pass, so each posted call reports its
                        // own value.
                        handler.post(() -> callback.onProgress(progress, total));
                    }
                } catch (IOException e) {
                    // A read or write error ends the download with onError, and onResponse is
                    // never sent.
                    handler.post(() -> callback.onError(e.getMessage()));
                    return;
                }
                handler.post(() -> callback.onResponse(file));
            }
        });
    }
}
