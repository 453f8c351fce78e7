package cn.com.zalvara.Longevity;

import android.app.Application;

import cn.com.zalvara.Longevity.config.Config;

import com.hyphenate.easeui.ImageUtilContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 应用入口: sets the contexts that ImageUitl (app and EaseUI) read while loading, then the logger
 * and the image loader.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.mContext = this;
        ImageUtilContext.mContext = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
