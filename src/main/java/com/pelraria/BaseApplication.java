/*
 * Application class that hands startup to Tinker's loader and to the BaseApplicationLike delegate
 * named in its constructor. It also overrides getResources so that any font scale other than 1 is
 * reset before resources are returned.
 */
package com.pelraria;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.tinker.loader.app.TinkerApplication;

public class BaseApplication extends TinkerApplication {

    /**
     * tinkerFlags 表示要使用的补丁类型，applicationName 为 ApplicationLike 入口类名，
     * loaderClassName 用来构造加载补丁的 Loader
     */
    public BaseApplication( ) {
        super(15,
                "com.pelraria.BaseApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

    @Override
    public Resources getResources() {
        try {
            Resources resources = super.getResources();
            // With a system fontScale of 1.3, a new Configuration is reset by setToDefaults and
            // applied. That resets fontScale to 1 and also every other field to its default, so
            // sizes read afterwards use a scale of 1.
            if (resources.getConfiguration().fontScale != 1) {
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            return resources;
        } catch (Exception exception) {
            // Any exception while reading or updating the configuration is only printed, and a
            // fresh super.getResources() result is returned instead.
            exception.printStackTrace();
        }
        return super.getResources();
    }
}
