/*
 * Holds the API base URLs and a UI constant; SPLASH is built at compile time by appending the
 * welcome path to BaseUrl, not to ShopBaseUrl.
 */
package com.idlefish.base;

public class XConfig {
    /**
     * All three hosts use https.
     */
    public static final String BaseUrl = "https://api.shop.example/api/";
    public static final String ShopBaseUrl = "https://203.0.113.16/api/";

    public static final String BaseUrlap = "https://203.0.113.16/api/";

    public static final String SPLASH = BaseUrl + "single/cms/welcome";

    //------------------------------------- 其他配置  -------------------------------------

    /**
     * 状态栏颜色
     */
    public static final String STATUS_BAR_COLOR = "#00000000";

}
