/*
 * Builds a new image display options object on each call, caching loaded images both in memory and
 * on disk.
 */
package com.evnetix.app.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 系统辅助方法
 */
public class SystemHelper {

	/**
	 * 图片显示选项：内存与磁盘缓存
	 */
	public static DisplayImageOptions getDisplayImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}
}
