package app.common;

/**
 * Build constants of the app. The backend's addresses are settings: the system properties
 * app.api.base and app.baidu.api point them at this machine.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dc.jiuchengjiu";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String API_BASE_URL = System.getProperty("app.api.base", "http://localhost:8080/");
    public static final String BAIDU_API_URL = System.getProperty("app.baidu.api", API_BASE_URL + "baidu/");
}
