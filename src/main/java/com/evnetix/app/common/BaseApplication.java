/*
 * Sets up app-wide services when the process starts and keeps the login session in a private
 * SharedPreferences file. onCreate publishes the instance as a static singleton, creates the
 * external cache folders, configures the global image loader, creates a Volley request queue and
 * loads the stored session values into fields. The session getters read the preferences file on
 * every call. The setters update the field and commit to the file, so values survive a restart.
 * initImageLoader reaches the static instance through getMemoryClass, so onCreate must assign it
 * first; the camera file name is kept only in memory.
 */
package com.evnetix.app.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class BaseApplication extends Application {
	public static BaseApplication baseApplication;
	private SharedPreferences sysInitSharedPreferences;

	public static final String SYSTEM_INIT_FILE_NAME = Constants.SYSTEM_INIT_FILE_NAME;
	private Boolean isInTo;
	private String userID;
	private String userName;
	private String token;
	private String companyName;
	private String cityName;
	private String Camera_fileName;// 相机图片名称
	public static RequestQueue mRequestQueues;

	@Override
	public void onCreate() {
		super.onCreate();
		// This assignment must come first: initImageLoader calls getMemoryClass, which
		// dereferences this static field and would throw NullPointerException if it were still
		// unset.
		baseApplication = this;

		// Runs before the image loader is configured, because the loader's disk cache points at a
		// directory that this call creates.
		createCacheDir();

		// Universal-Image-Loader
		// Create global configuration and initialize ImageLoader with this
		// configuration
		initImageLoader(this);
		// The one shared queue, returned by getHttpQueues; it is static so callers without a
		// Context can enqueue requests.
		mRequestQueues = Volley.newRequestQueue(this.getApplicationContext());

		sysInitSharedPreferences = getSharedPreferences(SYSTEM_INIT_FILE_NAME,
				MODE_PRIVATE);
		// If nothing has been saved yet, these fields start as false or null.
		isInTo = sysInitSharedPreferences.getBoolean("isInTo", false);
		userID = sysInitSharedPreferences.getString("userID", null);
		token = sysInitSharedPreferences.getString("token", null);
		userName = sysInitSharedPreferences.getString("userName", null);
		companyName = sysInitSharedPreferences.getString("companyName", null);
		cityName = sysInitSharedPreferences.getString("cityName", null);
	}

	public static void initImageLoader(Context context) {
		// This is the fraction of the per-app heap limit given to the in-memory image cache; for
		// example, a memory class of 64 gives about 0.7 × 64 × 1024 × 1024 bytes, roughly 44.8
		// MiB.
		final float cachePercent = 0.7F;

		File cacheDir = new File(Constants.CACHE_DIR_IMAGE);

		// 配置图片加载及显示选项
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new LRULimitedMemoryCache(Math
								.round(cachePercent * getMemoryClass() * 1024
										* 1024)))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiscCache(cacheDir)).writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Uses the static instance rather than a Context parameter, so it works only after onCreate
	 * has run.
	 */
	private static int getMemoryClass() {
		ActivityManager am = (ActivityManager) baseApplication
				.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getMemoryClass();
	}

	public SharedPreferences getSysInitSharedPreferences() {
		return sysInitSharedPreferences;
	}

	public void setSysInitSharedPreferences(
			SharedPreferences sysInitSharedPreferences) {
		this.sysInitSharedPreferences = sysInitSharedPreferences;
	}

	/**
	 * Reads the stored value on each call, so it reflects whatever the last commit wrote; it
	 * returns false when the key was never written.
	 */
	public Boolean getIsInTo() {
		return sysInitSharedPreferences.getBoolean("isInTo", false);
	}

	/**
	 * commit() writes synchronously and blocks the calling thread until the file is saved.
	 */
	public void setIsInTo(Boolean isInTo) {
		this.isInTo = isInTo;
		sysInitSharedPreferences.edit().putBoolean("isInTo", this.isInTo)
				.commit();
	}

	public String getUserID() {
		return sysInitSharedPreferences.getString("userID", null);
	}

	public void setUserID(String userID) {
		this.userID = userID;
		sysInitSharedPreferences.edit().putString("userID", this.userID)
				.commit();
	}

	public String getToken() {
		return sysInitSharedPreferences.getString("token", null);
	}

	public void setToken(String token) {
		this.token = token;
		sysInitSharedPreferences.edit().putString("token", this.token)
				.commit();
	}

	public String getUserName() {
		return sysInitSharedPreferences.getString("userName", null);
	}

	public void setUserName(String userName) {
		this.userName = userName;
		sysInitSharedPreferences.edit().putString("userName", this.userName)
				.commit();
	}

	public String getCompanyName() {
		return sysInitSharedPreferences.getString("companyName", null);
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
		sysInitSharedPreferences.edit()
				.putString("companyName", this.companyName).commit();
	}

	public String getCityName() {
		return sysInitSharedPreferences.getString("cityName", null);
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
		sysInitSharedPreferences.edit().putString("cityName", this.cityName)
				.commit();
	}

	/**
	 * Not persisted, so the value is lost when the process ends.
	 */
	public String getCamera_fileName() {
		return Camera_fileName;
	}

	public void setCamera_fileName(String camera_fileName) {
		Camera_fileName = camera_fileName;
	}

	public static RequestQueue getHttpQueues() {
		return mRequestQueues;
	}

	/**
	 * Does nothing unless external storage is mounted. Each of the three directories is created
	 * together with any missing parents, and a failure is only printed; startup continues either
	 * way.
	 */
	private void createCacheDir() {
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			File dir = new File(Constants.CACHE_DIR);
			if (dir.exists()) {
				System.out.println("SD卡缓存目录:已存在!");
			} else {
				if (dir.mkdirs()) {
					System.out.println("SD卡缓存目录:" + dir.getAbsolutePath() + "已创建!");
				} else {
					System.out.println("SD卡缓存目录:创建失败!");
				}
			}

			// This is the image loader's disk cache folder.
			File dir_pic = new File(Constants.CACHE_DIR_IMAGE);
			if (dir_pic.exists()) {
				System.out.println("SD卡照片缓存目录:已存在!");
			} else {
				if (dir_pic.mkdirs()) {
					System.out.println("SD卡照片缓存目录:" + dir_pic.getAbsolutePath()
							+ "已创建!");
				} else {
					System.out.println("SD卡照片缓存目录:创建失败!");
				}
			}

			File up_pic = new File(Constants.CACHE_DIR_UPLOADING_IMG);
			if (up_pic.exists()) {
				System.out.println("SD卡照片缓存目录:已存在!");
			} else {
				if (up_pic.mkdirs()) {
					System.out.println("SD卡照片缓存目录:" + up_pic.getAbsolutePath()
							+ "已创建!");
				} else {
					System.out.println("SD卡照片缓存目录:创建失败!");
				}
			}
		}
	}

}
