/*
 * Wraps one shared OkHttpClient for asynchronous form posts, multipart image uploads, a raw JSON
 * post, image fetches, a file download and a file upload. Every call is enqueued, so replies
 * arrive on OkHttp worker threads. They come back through an HttpCallBack, with some calls going
 * through mHandler or an Activity's UI thread, or as Message objects sent to a Handler with a
 * caller-given or fixed what code. The form-post variants log the payload and reply after passing
 * them through AES.Decrypt, and hand the decrypted reply to success. Several methods write the
 * latest reply text into the shared static returns field, which any concurrent request can
 * overwrite.
 */
package cn.com.zalvara.Longevity.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.zalvara.Longevity.views.BufferDialog;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    //客户端
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Media type used only by post_Json for its raw string body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static {
        client.newBuilder().connectTimeout(10, TimeUnit.SECONDS);
        client.newBuilder().readTimeout(10, TimeUnit.SECONDS);
        client.newBuilder().writeTimeout(10, TimeUnit.SECONDS);
    }




    //用于接收返回的信息
    private static String returns;
    /**
     * Holds the last image decoded by get_Bitmap; loadImage decodes into a local variable of the
     * same name instead.
     */
    private static Bitmap bitmap;

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that first
     * initialises this class. Its handleMessage adds nothing, so it only serves to run posted
     * Runnables, such as the fild calls, on that thread.
     */
    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /*==================================================POST请求================================================================*/
    public interface HttpCallBack {
        /**
         * success receives the reply body after AES.Decrypt; fild is called for a non-2xx status
         * or a transport failure, with no reason passed along.
         */
        void success(String data);

        void fild();
    }

    /**
     * Sends postJson as a single form field named postName. On a 2xx reply, success runs directly
     * on the OkHttp worker thread, whereas fild is posted to mHandler.
     */
    public static void post(String url_string, String postName, String postJson,HttpCallBack callBack) {
        Logger.d("url="+url_string + "    postJson="+AES.Decrypt(postJson));

        FormBody formbody = new FormBody.Builder()
                .add(postName, postJson)
                .build();
        Request request = new Request.Builder()
                .url(url_string)
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .post(formbody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // A response body can be read only once, so it is cached in s before the two
                    // log calls and the callback each decrypt it.
                    String s = response.body().string();
                    Logger.json(AES.Decrypt(s));
                    Logger.d(AES.Decrypt(s));
                    callBack.success(AES.Decrypt(s));
                } else {
                    Logger.d(response.code());
                    // Posting through mHandler moves fild onto that handler's thread, unlike
                    // success above.
                    mHandler.post(() -> callBack.fild());
                }
            }
            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.post(() -> callBack.fild());
            }
        });
    }




    /**
     * The dialog is shown before the request and dismissed when the reply or the failure comes.
     * fild runs on the main thread through mHandler. A null list sends only the text field.
     */
    public static  void uploadImg(BufferDialog loading, String url_string, String postName, String postContent, List<File> imageFiles,HttpCallBack callBack) {
        // The dialog is shown before the request is built, so every later path dismisses it. The
        // failure and non-2xx paths do so inside mHandler runnables, while the success path does
        // so directly on the worker thread.
        loading.show();
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (imageFiles != null) {
            for (File imageFile : imageFiles) {
                // Missing files are skipped without notice. If none exist, or the list is empty,
                // the request carries only the text field.
                if (imageFile.exists()) {
                    Log.i("imageName:", imageFile.getName()+" path="+imageFile.getAbsolutePath());
                    // Each image becomes its own "images[]" part named after the file and typed
                    // image/png, whatever its real format.
                    requestBody.addFormDataPart("images[]", imageFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, imageFile));
                }
            }
        }

        // The text field is added after the images, so it is the last part of the form.
        requestBody.addFormDataPart(postName, postContent);

        Request request = new Request.Builder().url(url_string).post(requestBody.build()).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> {
                    loading.dismiss();
                    callBack.fild();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // On success the dialog is dismissed on the worker thread before the body is
                    // read.
                    loading.dismiss();
                    String s = response.body().string();
                    Logger.json(AES.Decrypt(s));
                    Logger.d(AES.Decrypt(s));
                    callBack.success(AES.Decrypt(s));
                } else {
                    Logger.d(response.code());
                    mHandler.post(() -> {
                        loading.dismiss();
                        callBack.fild();
                    });
                }
            }
        });
    }






    /**
     * Same flow as post without the dialog, except that the loading dialog is dismissed when the
     * reply or the failure comes.
     */
    public static void post(BufferDialog loading, String url_string, String postName, String postJson,HttpCallBack callBack) {
        // Shown before anything else; every outcome below dismisses it, on the same threads as in
        // the list upload.
        loading.show();
        Logger.d("url="+url_string + "    postJson="+AES.Decrypt(postJson));

        FormBody formbody = new FormBody.Builder()
                .add(postName, postJson)
                .build();
        Request request = new Request.Builder()
                .url(url_string)
                .addHeader("Content-Type", "  /json; charset=UTF-8")
                .post(formbody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    loading.dismiss();
                    String s = response.body().string();
                    Logger.json(AES.Decrypt(s));
                    Logger.d(AES.Decrypt(s));
                    callBack.success(AES.Decrypt(s));
                } else {
                    Logger.d(response.code());
                    mHandler.post(() -> {
                        loading.dismiss();
                        callBack.fild();
                    });
                }
            }
            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        callBack.fild();
                    }
                });
            }
        });
    }


    /**
     * success runs on the Activity's UI thread. The body is read on the worker thread before that
     * runnable is posted.
     */
    public static void post(Activity activity, String url_string, String postName, String postJson,HttpCallBack callBack) {
        // Unlike the other post variants, both success and a non-2xx fild are delivered through
        // activity.runOnUiThread.
        Logger.d("url="+url_string + "    postJson="+AES.Decrypt(postJson));

        FormBody formbody = new FormBody.Builder()
                .add(postName, postJson)
                .build();
        Request request = new Request.Builder()
                .url(url_string)
                .addHeader("Content-Type", "application/json; charset=UTF-8")
                .post(formbody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply leaves s null and its body unread; only the success branch below
                // uses s.
                String s = response.isSuccessful() ? response.body().string() : null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful only inspects the status code, so checking it again inside
                        // the runnable gives the same answer as the check above.
                        if (response.isSuccessful()) {
                            Logger.json(AES.Decrypt(s));
                            Logger.d(AES.Decrypt(s));
                            callBack.success(AES.Decrypt(s));
                        } else {
                            Logger.d(response.code());
                            callBack.fild();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

                // Transport failures go through mHandler rather than the activity, so this path
                // still works without touching the Activity.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.fild();
                    }
                });
            }
        });
    }


    /**
     *
     * @param url
     * @param doc  图片路径
     * @param postName
     * @param postJson
     */
    public static void uploadImg(String url, String doc, String postName, String postJson, Handler handler, int what ) {
        //创建一个请求体builder
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // doc is used as a full path, with no existence check here, unlike the list-based upload.
        File imageFile = new File(doc);
        // The single image goes in a part named "file1", typed image/png.
        requestBody.addFormDataPart("file1", imageFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, imageFile));
        requestBody.addFormDataPart(postName, postJson);
        //请求
        Request request = new Request.Builder().url(url).post(requestBody.build()).build();
        //创建/Call
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            //请求/回调
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure sends an empty Message with what 0 and a null obj, so the receiver can
                // tell it apart from success only when the caller's what is nonzero.
                Message msg=new Message();
                handler.sendMessage(msg);
                System.out.println("上传失败:"+"e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status code reaches this point, so error bodies are delivered with the same
                // what as a successful reply.
                returns = response.body().string();
                Message msg=new Message();
                msg.what=what;
                msg.obj=returns;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Declared after the upload methods that read it, but it is set during class initialisation,
     * before any static method can run.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Handler事件处理对象
     */
    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * 1-采用异步方式请求图片资源
     * 2-解析服务器返回的内容
     * 3-发送消息给Handler,执行更新操作
     *
     * @param url_string
     */
    public static void loadImage(String url_string, int what) {
        //创建请求对象
        Request request = new Request.Builder().url(url_string).build();
        //创建Call对象
        Call call = client.newCall(request);
        //请求数据
        call.enqueue(new Callback() {
            //请求成功后
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Declared outside the try so the finally block can close it.
                InputStream is = null;
                try {
                    //获取响应的内容->字节流
                    is = response.body().byteStream();
                    //将字节流创建为对应的图片对象
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    //创建Message
                    Message msg = new Message();
                    //使用msg对象封装图片
                    msg.what = what;
                    // BitmapFactory.decodeStream returns null for data it cannot decode, so obj
                    // can be null here.
                    msg.obj = bitmap;
                    //发送消息给主线程
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    //忽略异常，只关闭字节流
                } finally {
                    //关闭字节流
                    if (is != null) {
                        // close can throw an IOException out of onResponse. Any exception inside
                        // the try is swallowed, and a transport failure does nothing, so the
                        // caller gets no message in either case.
                        is.close();
                    }
                }
            }

            //请求失败后
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /*==================================================POST—JSON请求================================================================*/

    /*
     POST  json请求
     */
    public static void post_Json(String url_string, String json_string) {
        // The string is sent as-is as the body, typed application/json.
        RequestBody requestBody = RequestBody.create(JSON, json_string);

        Request request = new Request.Builder()
                .url(url_string)
                .post(requestBody)
                .build();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The reply is kept only in returns and logged; no caller is notified.
                    returns = response.body().string();
                    Log.i("test", "post-json请求成功,返回ok:" + returns);
                } else {
                    Log.i("test", "post-json请求成功,返回NO");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("test", "post-json请求失败" + call.toString());
            }
        });
    }

    /*==================================================GET_获取图片b的请求================================================================*/
    /*
     GET_Bitmap请求图片
     */
    public static void get_Bitmap(String url_string, Handler handle) {
        Request request = new Request.Builder().url(url_string).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // bytes() reads the whole body into memory without checking the status.
                // decodeByteArray returns null for a body that is not an image, and that null is
                // what gets sent.
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Log.i("test", "get请求图片成功,返回OK");
                Message msg = new Message();
                // Fixed code 4 tells the receiving Handler that this message carries a bitmap.
                msg.what = 4;
                msg.obj = bitmap;
                handle.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("test", "get异步请求图片失败");
            }
        });
    }



    /*==================================================GET_文件下载的请求================================================================*/
    /*
     GET_文件下载请求
     */
    public static void get_Y_FileDown(String url_string, String file_path, String file_name, Handler handle) {

        Request request = new Request.Builder().url(url_string).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx reply is routed into onFailure with a synthetic exception, so it
                    // logs, sets returns, and sends no message.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream in = response.body().byteStream();
                FileOutputStream out;
                // Writes to file_path/file_name, replacing any existing file, for a 2xx reply only.
                out = new FileOutputStream(new File(file_path, file_name));
                int len = 0;
                // Copies in 2048-byte chunks; the log line shows each chunk's length, not the
                // running total.
                byte[] buf = new byte[2048];
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    Log.i("test", "图片大小:" + len);
                }
                out.flush();
                out.close();
                in.close();
                Log.i("test", "get异步请求文件下载成功,返回完成数据");
                returns = "下载成功";
                Message msg = new Message();
                // Fixed code 5 marks a finished download; obj holds the success text also stored
                // in returns.
                msg.what = 5;
                msg.obj = returns;
                handle.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("test", "get异步请求文件下载失败");
                // A failure only records text in returns; handle receives no message.
                returns = "下载请求失败";
            }
        });
    }

    /*==================================================POST文件上传的请求================================================================*/

    /*
     POST文件上传请求
     */
    //这个是上传到那个地址        这个是文件的绝对路径         这个是保存的文件名
    public static String post_Y_FileUp(String url_string, String file_path, String file_name, Handler handler) {
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");//无格式接受

        // The path is joined by plain concatenation, so file_path must end with a separator. For
        // example, "/sdcard/" + "a.png" gives "/sdcard/a.png", while "/sdcard" + "a.png" gives
        // "/sdcarda.png".
        File file = new File(file_path + file_name);
        Log.i("test","文件路径:"+file_path+file_name);
        // Existence is only logged; the request is built and sent either way.
        if (file.exists()){
            Log.i("test","文件存在");
        }else {
            Log.i("test","文件不存在");
        }
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        MultipartBody requestBody_end = new MultipartBody.Builder("xx--------------------------------------------------------------xx")
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file_name, requestBody)
                .build();
        // The body sent is the raw file, typed application/octet-stream.
        Request request = new Request.Builder()
                .url(url_string)
                //如果用的是URL地址图片来传输的话，那么直接将下面的body改为requestBody即可。反之，如果传输的是图片的文件流，那么就写成requestBody_end。
                .post(requestBody)//这里也可改成requestBody_end。
                .build();
        Call call = client.newCall(request);
        //请求/回调
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    returns = response.body().string();
                    Log.i("test", "post文件上传成功,返回ok=returns:" + returns);
                    //创建Message
                    Message msg = new Message();
                    // Fixed code 6 marks a finished upload. A non-2xx reply or a failure only
                    // logs, so the Handler receives nothing in those cases.
                    msg.what = 6;
                    msg.obj = returns;
                    //发送消息给主线程
                    handler.sendMessage(msg);

                } else {
                    Log.i("test", "post异步请求文件上传成功,未完成");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("test", "post异步请求文件上传失败");
            }
        });
        // Returns the given name at once, before the enqueued upload has finished or failed.
        return file_name;
    }
}
