/*
 * Builds one Universal Image Loader configuration and two sets of display options as static
 * fields, and starts the shared ImageLoader from them. Static initializers run top to bottom, so
 * the order is cacheDir, then ILCFT, then mImageLoader, then the option sets. ILCFT reads
 * ImageUtilContext.mContext only once, when this class first loads, so that field must be set
 * before any code touches ImageUitl. Callers pass optionPublic or optionHead to the loader's
 * display calls, and images are then cached in memory and under cacheDir on disk.
 */
package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.hyphenate.easeui.ImageUtilContext;
import com.hyphenate.easeui.R;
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

import java.io.File;

/**
 * @describe: 图像加载工具类,需使用对应的上下文context,若想修改文件缓存路径,则只用修改ILCFT的实例变量即可
 */
public class ImageUitl
{
    /**
     * Declared before ILCFT because ILCFT's initializer passes it to the unlimited disk cache. The
     * path is a folder under the external storage root.
     */
    static public File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Longevity/imageCache/");
    /**
     * Built once at class load. A later change to ImageUtilContext.mContext has no effect on this
     * configuration or on the downloader created inside it.
     */
    public static ImageLoaderConfiguration ILCFT = new ImageLoaderConfiguration.Builder(ImageUtilContext.mContext)
            .threadPoolSize(3)
            .tasksProcessingOrder(QueueProcessingType.FIFO) //FIFO 图片的执行顺序
            .denyCacheImageMultipleSizesInMemory()
            .threadPriority(1)
            .memoryCache(new WeakMemoryCache())
            .memoryCacheSize(3 * 1024 * 1024)    //内存缓存大小为3兆
            .memoryCacheSizePercentage(13)
            .diskCache(new UnlimitedDiskCache(cacheDir))
            .diskCacheSize(50 * 1024 * 1024)    //硬盘中的容量最高50兆
            .diskCacheFileCount(1000)
            .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())     //生成的名字用HASH来定义
            .imageDownloader(new BaseImageDownloader(ImageUtilContext.mContext))
            .imageDecoder(new BaseImageDecoder(false))
            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .writeDebugLogs()
            .build();

    /**
     * Initialized after ILCFT, so getImageLoader already sees the finished configuration when it
     * runs here.
     */
    public static ImageLoader mImageLoader = getImageLoader();

    public static ImageLoader getImageLoader()
    {
        // ImageLoader.getInstance returns one process-wide loader, so this method and the static
        // field hand out the same object.
        ImageLoader mImageLoader = ImageLoader.getInstance();
        // The isInited check means only the first call configures the loader, and repeat calls
        // just return it.
        if (!mImageLoader.isInited()) {
            mImageLoader.init(ILCFT);
        }
        return mImageLoader;
    }

    /**
     * Every state (loading, empty URI, failure) shows the default avatar. RGB_565 uses 2 bytes per
     * pixel instead of 4, so a 720x1280 bitmap takes 1,843,200 bytes rather than 3,686,400.
     */
    public static DisplayImageOptions optionPublic = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ease_default_avatar)        //预加载图片
            .showImageForEmptyUri(R.drawable.ease_default_avatar)        //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ease_default_avatar)              //设置图片加载或解码过程中发生错误显示的图片
            .cacheOnDisk(true)                                        //设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)            //设置图片以如何的编码方式显示
            .cacheInMemory(true)                                      //设置下载的图片是否缓存在内存中
            .considerExifParams(true)                               //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .bitmapConfig(Bitmap.Config.RGB_565)                    //设置图片的解码类型//
            .build();

    /**
     * Uses the same settings as optionPublic.
     */
    public static DisplayImageOptions optionHead= new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ease_default_avatar)        //预加载图片
            .showImageForEmptyUri(R.drawable.ease_default_avatar)        //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ease_default_avatar)              //设置图片加载或解码过程中发生错误显示的图片
            .cacheOnDisk(true)                                        //设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)             //设置图片以如何的编码方式显示
            .cacheInMemory(true)                                      //设置下载的图片是否缓存在内存中
            .considerExifParams(true)                               //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .bitmapConfig(Bitmap.Config.RGB_565)                    //设置图片的解码类型//
            .build();
}
