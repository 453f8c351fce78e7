/*
 * Turns a long press on a chat image into a save-to-gallery flow. A tap on the dialog posts what =
 * 120 to handler, and handleMessage calls downloadImage with the emMessage field. That method
 * registers a status callback and then asks the chat manager to download the attachment. On
 * success, the file at the body's local path is decoded at reduced scale and passed to
 * saveImageToGallery. That method writes a JPEG, registers it with MediaStore and asks the system
 * to rescan it. The highlight and cancel logic repeats the copy-state pattern of CopyShowerUtil.
 */
package com.hyphenate.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.util.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载图片的工具类
 */
public class DownImgUtil {
    /**
     * Long-press helper for an image message: it highlights the ImageView and offers a dialog that
     * starts downloading the message's attachment, then saves the picture to the gallery.
     */
    private ImageView iView;
    private int originalColor = Color.WHITE;
    private int highLightColor = Color.LTGRAY;
    private Context mContext;
    /**
     * True while the dialog is showing, which blocks a second dialog and a second restore.
     */
    private boolean ifCopyState = false;
    private EMMessage emMessage;

    public DownImgUtil(final Context context, ImageView iView, EMMessage emm) {
        this.mContext = context;
        this.iView = iView;
        this.emMessage = emm;
        this.iView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                gotoCopyState();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    public void setOriginalColor(int originalColor) {
        this.originalColor = originalColor;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    /**
     * 转换为复制状态
     */
    private void gotoCopyState() {
        if (!ifCopyState) {
            iView.setBackgroundColor(this.highLightColor);
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.tv_down_img, null);
            final CopyDialog copyDialog = new CopyDialog(mContext, dialogView, iView);
            dialogView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {

                    // The code 120 is the only value handleMessage acts on. obj carries the
                    // message, but the handler reads the emMessage field instead.
                    Message message = new Message();
                    message.what = 120;
                    message.obj = emMessage;
                    handler.sendMessage(message);

                    // cancel, not dismiss, is what fires the cancel listener that restores the
                    // background.
                    copyDialog.dismiss();
                    copyDialog.cancel();
                }
            });
            copyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    leaveCopyState();
                }
            });
            copyDialog.show();
            ifCopyState = true;
        }
    }

    private void leaveCopyState() {
        if (ifCopyState) {
            iView.setBackgroundColor(this.originalColor);
            ifCopyState = false;
        }
    }

    public void saveImageToGallery(Bitmap bmp) {

        // 首先保存图片

        String fileName = System.currentTimeMillis() + ".jpg";
        File appDir = new File(Environment.getExternalStorageDirectory(), "example.app.Longevity");
        File file = new File(appDir, "images");
        // mkdirs returns false when the folder already exists, so isDirectory lets an existing
        // folder through.
        if (file.mkdirs() || file.isDirectory()) {
            file = new File(file, fileName);
        } else {
            file = null;
        }
        // Without the folder there is nowhere to save the picture.
        if (file == null) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting, written straight to the file stream.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Registers the saved file with MediaStore, using fileName as its title. A
            // FileNotFoundException here is only printed.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(mContext, new String[]{file
                            .getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            mContext.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            // Before KITKAT, a MEDIA_MOUNTED broadcast for the images folder prompts the media
            // rescan.
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            mContext.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

    @SuppressLint("NewApi")
    private void downloadImage(EMMessage message) {
        // downloadAttachment saves the picture at the image body's own local path.
        final String localFilePath = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        // Registered before downloadAttachment so the result of that download reaches this
        // callback.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {

                //通过sdk工具类直接转换
                Bitmap bitmap = ImageUtils.decodeScaleImage(localFilePath, 720, 1384);
                if (bitmap == null) {
                    Log.d("===========", "null");
                } else {
                    saveImageToGallery(bitmap);
                }
            }

            // Download errors and progress are ignored, so a failed download leaves no trace for
            // the user.
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().downloadAttachment(message);
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * DownImgUtil, and handleMessage runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 120) {
                downloadImage(emMessage);
            }
        }
    };

}
