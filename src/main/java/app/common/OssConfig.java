package app.common;

/**
 * Object storage settings. The endpoint and the STS server are settings (system properties
 * app.oss.endpoint and app.oss.sts) that point at this machine.
 */
public class OssConfig {
    public static final String ENDPOINT = System.getProperty("app.oss.endpoint", BuildConfig.API_BASE_URL + "oss/");
    public static final String STS_SERVER_URL = System.getProperty("app.oss.sts", BuildConfig.API_BASE_URL + "oss/sts");
}
