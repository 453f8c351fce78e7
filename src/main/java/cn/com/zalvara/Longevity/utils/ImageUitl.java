/*
 * Configures the Universal Image Loader singleton and holds display options for it. Static
 * initialisers run in textual order, so cacheDir and ILCFT exist before mImageLoader calls
 * getImageLoader. getImageLoader initialises the shared ImageLoader with ILCFT only if it has not
 * been initialised yet. Config.mContext must be set before this class is first used, because ILCFT
 * reads it when the class loads. compressImage encodes a bitmap as PNG bytes.
 */
package cn.com.zalvara.Longevity.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.com.zalvara.Longevity.R;
import cn.com.zalvara.Longevity.config.Config;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageUitl {
    /**
     * Disk cache location on external storage, fixed when the class loads.
     */
    public static File cacheDir = new File(
            Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Longevity/imageCache/");
    /**
     * Three low-priority worker threads take tasks in FIFO order; the weak-reference memory cache
     * lets the system reclaim bitmaps under memory pressure.
     */
    public static ImageLoaderConfiguration ILCFT =
            new ImageLoaderConfiguration.Builder(Config.mContext)
            .threadPoolSize(3)
            .tasksProcessingOrder(QueueProcessingType.FIFO)
            .denyCacheImageMultipleSizesInMemory()
            .threadPriority(Thread.MIN_PRIORITY)
            .memoryCache(new WeakMemoryCache())
            .memoryCacheSize(1024 * 1024 * 3)// 3M
            .memoryCacheSizePercentage(13)
            .diskCache(new UnlimitedDiskCache(cacheDir))
            .diskCacheSize(50 * 1024 * 1024) // 50M
            .diskCacheFileCount(1000)// 缓存图片的文件数目
            .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
            .imageDownloader(new BaseImageDownloader(Config.mContext))
            .imageDecoder(new BaseImageDecoder(false))
            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .writeDebugLogs()
            .build();

    /**
     * Declared after ILCFT, so that configuration is already built when this initialiser runs.
     */
    public static ImageLoader mImageLoader = getImageLoader();

    public static ImageLoader getImageLoader() {

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The check leaves any configuration set up earlier in place.
        if (!imageLoader.isInited()) {
            imageLoader.init(ILCFT);
        }

        return imageLoader;
    }

    /**
     * Shows the same placeholder while loading, for an empty URI and on failure; caches in memory
     * and on disk; decodes as RGB_565, which uses two bytes per pixel instead of four.
     */
    public static DisplayImageOptions optionPublic = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_img_admin)
            .showImageForEmptyUri(R.mipmap.icon_img_admin)
            .showImageOnFail(R.mipmap.icon_img_admin)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Uses the same settings as optionPublic, kept as a separate object for head images.
     */
    public static DisplayImageOptions optionHead = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_img_admin)
            .showImageForEmptyUri(R.mipmap.icon_img_admin)
            .showImageOnFail(R.mipmap.icon_img_admin)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public static byte[] compressImage(Bitmap bmp) {
        ByteArrayOutputStream PhotoData = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, PhotoData);
        return PhotoData.toByteArray();
    }
}
