// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the share targets'
// app keys and file providers, kept as set.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId, weixinSecret, weixinFileProvider, qqId, qqKey, qqFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String provider) {
        weixinFileProvider = provider;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setQQFileProvider(String provider) {
        qqFileProvider = provider;
    }
}
