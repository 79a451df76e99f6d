package info.obreren.yycamera.platform.baidu;

/**
 * 百度开放平台的应用标识（OAuth client_id）。A placeholder: no key of a real application is
 * kept here; the cloud-disk stand-in in stubs/ accepts any client id.
 */
public class BaiduAppKeys {
    public static final String apiKey = "yycamera-placeholder-client-id";
}
