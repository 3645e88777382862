/*
 * Holds app-wide constants: two photo request codes, two string keys, two ids, and object-storage
 * settings.
 */
package com.dralero.goddess.entity;

public class Constant {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final int RC_CHOOSE_PHOTO = 1;
    public static final int RC_PHOTO_PREVIEW = 2;
    public static final String TCLIVE_INFO_LIST = "txlive_info_list";
    public static final String TCLIVE_INFO_POSITION  = "txlive_info_position";


    public static final String CORP_OD = "YOUR_CORP_ID";//公司id


    /**
     * Read once at class load from a JVM system property, with the given default used when the
     * property is unset; BUCKET_ENDPOINT works the same way.
     */
    public static final String ENDPOINT = System.getProperty("goddess.oss", "https://oss-cn-hangzhou.aliyuncs.com");
    public static final String BUCKET_NAME = "app-bucket";
    public static final String BUCKET_PATH = "uploads/";
    public static final String BUCKET_ENDPOINT = System.getProperty("goddess.bucket", "https://blind-date-app.oss-cn-hangzhou.aliyuncs.com/");

}
