/*
 * Holds app-wide constants: the preferences file name, server endpoint URLs and local cache paths.
 * The endpoints are built by joining the protocol, host, port and path, either under the API
 * prefix or directly under the host. CACHE_DIR is chosen once, at class load, by a static block
 * that checks the external storage state. The directory constants declared after that block depend
 * on it having already run.
 */
package com.evnetix.app.common;

import android.os.Environment;

/**
 * 系统常量
 */
public class Constants {
	public static final String SYSTEM_INIT_FILE_NAME = "sysini"; // 系统初始化参数文件名
	public static final String PROTOCOL = "http://"; // http协议
	public static final String HOST = "www.carsource.example"; // 主机
	public static final String PORT = ""; // PORT
	public static final String APP = "/api/"; // 应用webapp程序名
	public static final String URL_CONTEXTPATH = PROTOCOL + HOST + PORT + APP; // 服务访问路径;

	/**
	 * Not final, so the constants built from it are set at run time in declaration order. The two
	 * directory constants below the static block see the resolved value; if they were declared
	 * above the block, they would be built from the empty string.
	 */
	public static String CACHE_DIR = "";// 缓存目录

	static {
		// Checked only once, when the class loads, so later mount or unmount changes are not
		// picked up.
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) { // 判断是否插入外部存储设备

			// This value already ends in "/", so the derived paths such as CACHE_DIR +
			// "/cache_pic" contain a doubled separator, which java.io.File normalizes.
			CACHE_DIR = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/EVNETIX/"; // 获取外部存储设备目录
		} else {
			CACHE_DIR = Environment.getRootDirectory().getAbsolutePath()
					+ "/EVNETIX/"; // 如果无外部存储设备，则获取系统根目录
		}
	}

	/***********************************************/
	public static final String CACHE_DIR_IMAGE = CACHE_DIR + "/cache_pic";
	/**
	 * BaseApplication.createCacheDir creates this directory together with the other two.
	 */
	public static final String CACHE_DIR_UPLOADING_IMG = CACHE_DIR
			+ "/uploading_img";
	/***********************************************/

	/**********************************************************************/
	public static final String URL_USER_REGISTER = URL_CONTEXTPATH
			+ "user/register"; // 注册地址
	public static final String URL_USER_LOGIN = URL_CONTEXTPATH + "user/login"; // 用户登录地址
	public static final String URL_USER_ORDER = URL_CONTEXTPATH + "user/order"; // 用户订单
	public static final String URL_USER_IOSEDITPROFILE = URL_CONTEXTPATH
			+ "user/iosEditProfile"; // ios编辑用户
	public static final String URL_USER_COLLECTION = URL_CONTEXTPATH
			+ "user/mycollection"; // 个人收藏
	public static final String URL_USER_EDITPASSWORD = URL_CONTEXTPATH
			+ "user/editpassword"; // 编辑密码

	public static final String URL_SMS_CODE = URL_CONTEXTPATH + "sms/sendcode"; // 获取短信码
	
	public static final String URL_BRAND = URL_CONTEXTPATH + "series/brand"; // 厂商-品牌-车系
	public static final String URL_ROW = URL_CONTEXTPATH + "series/row"; // 地区
	
	public static final String URL_SEARCH = URL_CONTEXTPATH + "car/search"; // 综合搜索
	public static final String URL_IOSLISTS = URL_CONTEXTPATH + "car/ioslists"; // 车源信息
	
	public static final String URL_CAR_NEWS = URL_CONTEXTPATH + "info/news"; // 车现闻
	public static final String URL_INFO_FAQ = URL_CONTEXTPATH + "info/faq"; // 常见问题
	
	public static final String URL_LETTER = URL_CONTEXTPATH + "brand/letter";
	public static final String URL_ANDROIDLETTER = URL_CONTEXTPATH + "brand/androidLetter";
	
	public static final String URL_ANDROIDSEARCHCHATTRIBUTE = URL_CONTEXTPATH + "car/searchattribute"; // 车源搜索属性
	public static final String URL_PROPOSEDSEARCH = URL_CONTEXTPATH + "car/proposedsearch";//客户定制车源搜索
	
	public static final String URL_SPECIAL  = URL_CONTEXTPATH + "car/special"; // 特价车
	
	/**********************************************************************/
	public static final String URL_MOBILE_ORDERDETAILS = PROTOCOL + HOST + PORT
			+ ":/"+"mobile/user/orderdetail?id="; // 订单列表详情

	/**
	 * Bypasses the API prefix, and the ":/" text follows the empty PORT; callers append the car id
	 * after the trailing "id=".
	 */
	public static final String URL_CAR_DETAILS = PROTOCOL + HOST + PORT
			+ ":/evnetix/mobile/car/detail?id="; // 车源详情
	/**********************************************************************/
	public static final String URL_INFO_CONTACT = PROTOCOL + HOST
			+ "/mobile/info/contact"; //联系我们
	public static final String URL_AGREEMENT = PROTOCOL + HOST
			+ "/mobile/info/agreement";//用户协议
	public static final String URL_REMITTANCE = PROTOCOL + HOST
			+ "/mobile/info/remittance";//汇款方式
	public static final String URL_CONFIGURE = PROTOCOL + HOST
			+ "/mobile/configure/index";//配置说明
	/**********************************************************************/
	public static final String URL_INFO_AOUNT = PROTOCOL + HOST
			+ "/mobile/info/intro"; //关于我们
	public static final String URL_INFO_PROCEDURES = PROTOCOL + HOST
			+ "/mobile/info/procedures"; //购车流程
	public static final String URL_INFO_WARRANTY = PROTOCOL + HOST
			+ "/mobile/info/warranty"; //质量保证
	public static final String URL_INFO_PROCESS = PROTOCOL + HOST
			+ "/mobile/info/process"; //发运流程
	public static final String URL_INFO_LOAN = PROTOCOL + HOST
			+ "/mobile/info/loan"; //贷款业务
	public static final String URL_INFO_RECOVERY = PROTOCOL + HOST
			+ "/mobile/info/recovery"; //如何收车
	/**********************************************************************/
	public static final String URL_INFO_FAQ_DETAILS = PROTOCOL + HOST
			+ "/mobile/info/faqdetail?id="; //常见问题详情
	
	/**
	 * Only static members are used, so instances are blocked.
	 */
	private Constants() {
		// to prevent instancing
	}
}
