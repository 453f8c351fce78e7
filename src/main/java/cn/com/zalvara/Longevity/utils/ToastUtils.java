/*
 * Shows toasts in several styles. showToast and makeText keep one shared toast in TOAST and cancel
 * the previous one before showing a new one, so rapid calls replace each other instead of
 * queueing. Their text view is styled by addToastTextView with the app's toast background. The TU_
 * methods and Toast build independent toasts, using platform defaults, centred or caller-chosen
 * gravity, or an icon beside the text.
 */
package cn.com.zalvara.Longevity.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvara.Longevity.R;

public class ToastUtils extends View {


    /**
     * The only toast tracked across calls; makeText cancels and replaces it.
     */
    public static Toast TOAST;

    public ToastUtils(Context context) {
        super(context);
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Concatenating with "" turns a null msg into the text "null" instead of passing null on.
        makeText(context, "" + msg, Toast.LENGTH_SHORT);
    }

    public static void makeText(Context context, String msg, int duration) {
        // Cancelling the previous toast first makes the newest message appear at once instead of
        // waiting behind earlier ones.
        if (TOAST != null) {
            TOAST.cancel();
            TOAST = null;
        }

        // The toast and its view are built from the application context, so the shared static
        // TOAST does not keep the caller's context.
        Context applicationContext = context.getApplicationContext();
        TOAST = new Toast(applicationContext);
        TOAST.setDuration(duration);
        addToastTextView(applicationContext, TOAST, msg);
        TOAST.show();
    }



    public static void addToastTextView(Context context, Toast toast, CharSequence msg) {
        TextView textview = new TextView(context);
        textview.setText(msg);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textview.setTextColor(Color.WHITE);
        // Padding is given in raw pixels, while the text size above is given in dip.
        textview.setPadding(30, 30, 30, 30);
        textview.setBackgroundResource(R.drawable.shape_toast_bg);
        toast.setView(textview);
    }

    /**
     * 默认的方式显示Toast
     */
    public static void TU_default(Context context, String content, int durati) {

        Toast.makeText(context, content, durati).show();
    }

    public static void Toast(Context context, String content) {

        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自定义位置显示
     */
    public static void TU_center(Context context, String content, int durati) {
        Toast toast = Toast.makeText(context, content, durati);

        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }


    /**
     * 用户对显示的位置来自定义 （可以偏移屏幕）
     */
    public static void TU_custom(Context context, String content, int durati, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, content, durati);

        toast.setGravity(gravity, xOffset, yOffset);

        toast.show();
    }

    /**
     * Toast加入图片
     */
    public static void TU_defalut_img(Context context, String content, int durati,
                                      int ImgId, int TextSize) {
        Toast toast = new Toast(context);

        toast.setDuration(durati);

        LinearLayout layout_all = new LinearLayout(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(ImgId);

        // Leaves a 5-pixel gap between the icon and the text.
        imageView.setPadding(0, 0, 5, 0);

        layout_all.addView(imageView);


        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextColor(Color.BLACK);
        // The one-argument setTextSize treats TextSize as scaled pixels.
        textView.setTextSize(TextSize);

        layout_all.addView(textView);

        toast.setView(layout_all);

        toast.show();
    }

    /**
     * Starts a thread whose run body is empty, so it ends at once and shows nothing.
     */
    public static void Thread_Toast() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //空任务
            }
        }).start();
    }


}
