/*
 * Builds the server endpoint URLs by appending a path, and sometimes a query, to one shared host
 * prefix. Some are static strings computed once at class load, others are getters that concatenate
 * on each call; parameterised ones fill angle-bracket placeholders in a template. Only the prefix
 * and constants are held, so calls need no order.
 */
package com.evnetix.app.volley;

/**
 * 所有接口地址
 */
public class UrlManager {
    public static String TAG = "Hawaii";         // 递交请求来缓存请求到队列的TAG
    /**
     * Prefix for every endpoint here; the static URL fields copy it once at class load, while the
     * getters read it on every call.
     */
    private static String HOST = "http://203.0.113.4:8888/api/";


    /**
     * 获取列表页面筛选数据
     */

    public static String PLAN_SELECE_DATA = HOST + "airticketapi/FlightPricesByRegion";

    /**
     * 获取机票信息的列表数据接口
     */
    public static String PLAN_LIST_DATA = HOST + "airticketapi/FlightsByRegionAndDate";

    /**
     * 获取机票详情数据接口
     */
    public static String PLAN_INFO_DATA = HOST + "airticketapi/FlightByDate";




    /**
     * 车型介绍数据接口
     */
    public static String getAppendUrl(){
        return  HOST + "CarAppendAPI";
    }

    /**
     * 首页底部车型列表   按照单月最低价排序
     */
    public static String getPriceLowerUrl(){
        // Returns a fixed query whose id and date range are part of the string, not parameters.
        return  HOST + "CarAPI?id=1&startdate=2015-10-11&enddate=2015-11-30";
    }

    /**
     * 租车搜索读取列表
     * @param serviceid  预留服务类型，默认0
     * @param priceorder   按价格排序
     * @param typeid   车型ID
     * @param brandId       品牌ID
     * @param pricefrom    价格区间，最低价格
     * @param priceto    价格区间，最高价格
     * @param startdate  订车时间开始
     * @param enddate   订车时间结束
     * @param pagesize   返回记录数
     * @param pagenumber  (可选，默认1)返回页数
     */
    public static String getAllCarUrl(String serviceid,String priceorder,String typeid,String brandId,String pricefrom,String priceto,
                                      String startdate,String enddate,String pagesize,String pagenumber){
        // Template whose angle-bracket tokens are placeholders; each replaceAll below swaps one
        // token for the matching argument, in the order written.
        String getAllCarUrl="carapi/GetCarList?serviceid=<serviceid>&Priceorder=<priceorder>&Typeid=<typeid>&BrandId=<brandId>&Pricefrom=" +
                "<pricefrom>&Priceto=<priceto>&Startdate=<startdate>&Enddate=<enddate>&Pagesize=<pagesize>&Pagenumber=<pagenumber>";
        // Values go in unencoded, and replaceAll reads $ and backslash in them as replacement
        // syntax, while a null argument throws. Because replacements run in sequence, a value
        // containing a later token, say typeid "<enddate>", would be rewritten by the enddate step
        // too.
        return HOST+getAllCarUrl.replaceAll("<serviceid>",serviceid).replaceAll("<priceorder>",priceorder).replaceAll("<typeid>",typeid)
                .replaceAll("<brandId>",brandId).replaceAll("<pricefrom>",pricefrom).replaceAll("<priceto>",priceto)
                .replaceAll("<startdate>",startdate).replaceAll("<enddate>",enddate).replaceAll("<pagesize>",pagesize).replaceAll("<pagenumber>",pagenumber);
    }

    /**
     * 车型搜索读取列表
     */
    public static String getCarTypeUrl(){
        String borandUrl = HOST + "cartypeapi";
        return borandUrl;
    }

    /**
     * 品牌搜索读取列表
     */
    public static String getCarBrandUrl(){
        String borandUrl = HOST + "carbrandapi";
        return borandUrl;
    }

    /**
     * 省市树ID  如果为需要获取第一级的省份目录，请传0 ,如需其它级别目录，请传入相应的ParentID
     */
    public static String  getAreaListUrl(String ParentId){
        String areaListUrl = "RegionAPI?parentid=<parentid>";
        // Example: ParentId "0" yields HOST + "RegionAPI?parentid=0"; any other value is inserted
        // the same way.
        return HOST + areaListUrl.replaceAll("<parentid>",ParentId);
    }

    /**
     * 获取服务点   省市树ID
     */
    public static String getServicePointListUrl(String regionId){
        String servicePointUrl = "servicepointapi?Regionid=<regionId>";
        // Same single-token substitution as getAreaListUrl, so the id is inserted verbatim into
        // the query.
        return HOST + servicePointUrl.replaceAll("<regionId>",regionId);
    }

    /**
     * 注册API    获取手机验证码
     * @param number    手机号
     */
    public static String getSendVerificationCodeUrl(String number){
        String aplayVerificationCode = "customerapi/GetCaptcha?Mobile=<number>";
        // The phone number fills the Mobile parameter as given; characters with meaning in a URL
        // or a replacement string are not escaped.
        return HOST + aplayVerificationCode.replaceAll("<number>",number);
    }

    /**
     * 注册API  手机用户注册
     *
     */
    public static String getPhoneRegisterUrl(){
        String aplayPhoneRegisterUrl = "customerapi/MobileRegist";
        return HOST + aplayPhoneRegisterUrl;
    }

    /**
     * 注册API  email用户注册
     *
     */
    public static String getEmailRegisterUrl(){
        String aplayEmailRegisterUrl = "customerapi/EmailRegist";
        return HOST + aplayEmailRegisterUrl;
    }

    /**
     * 注册API    用户登陆
     *
     */
    public static String getLoginUrl(){
        String getLoginUrl = "customerapi/Login";
        return HOST + getLoginUrl;
    }

    /**
     * 注册API    密码找回
     *
     */
    public static String getPasswordRecoveryUrl(){
        String aplayPasswordRecoveryUrl = "customerapi/PasswordRecovery";
        return HOST + aplayPasswordRecoveryUrl;
    }
    /**
     * 获取用户信息     用户ID
     */
    public static String getUserInfoUrl(String id){
        String UserId = "customerapi?Id=<id>";
        // Example: id "42" gives HOST + "customerapi?Id=42".
        return HOST + UserId.replaceAll("<id>",id);
    }
    /**
     * 修改用户信息
     */
    public static String getUpdateUserInfoUrl(){
        String UpdateUserInfoUrl = "customerapi/Update";
        return HOST + UpdateUserInfoUrl;
    }
    /**
     * 密码修改API
     */
    public static String getChangePasswordUrl(){
        String ChangePasswordUrl = "customerapi/ChangePassword";
        return HOST + ChangePasswordUrl;
    }
}
