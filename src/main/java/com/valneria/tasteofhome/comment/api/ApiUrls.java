/*
 * Holds the service phone number and the server URLs. The base and resource prefixes can be
 * overridden by the system properties "tasteofhome.baseUrl" and "tasteofhome.resourceUrl". Each
 * endpoint is built from baseUrl once, when the class loads, so setting the property later has no
 * effect on the endpoints.
 */
package com.valneria.tasteofhome.comment.api;

/**
 * 所有访问链接.
 */
public class ApiUrls {

    public static String servicePhone = "400-000-0000";

    private static String baseUrl = System.getProperty("tasteofhome.baseUrl", "https://www.shop.example/HomeFlavor/remote");
    public static String resourceUrl = System.getProperty("tasteofhome.resourceUrl", "https://www.shop.example/Resource/FlavorPhoto");   //资源前缀

    public static String accountUrl = baseUrl + "/account.do";
    public static String searchUrl = baseUrl + "/search.do";
    public static String goodsUrl = baseUrl + "/goods.do";
    public static String cartUrl = baseUrl + "/cart.do";
    public static String orderUrl = baseUrl + "/order.do";
    public static String walletUrl = baseUrl + "/wallet.do";
    public static String crazyUrl = baseUrl + "/crazy.do";

    public static final String newsUrl = baseUrl + "/news.do";


}
