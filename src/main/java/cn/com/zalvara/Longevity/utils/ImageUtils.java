/*
 * Loads an image from a URL into a view with Glide, tying the load to the given context's
 * lifecycle.
 */
package cn.com.zalvara.Longevity.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void loadImg(String url, Context context,ImageView view) {

        Glide.with(context)
                .load(url)
                .into(view);

    }
}
