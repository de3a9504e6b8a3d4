package com.xyz.qingtian.apng.params;

/**
 * The play runs playCount × repeatCount rounds, and counts as infinite when repeatCount or that
 * product equals LOOP_INFINITE, e.g. 3 × -1.
 */
@SuppressWarnings("ALL")
public class PlayParams {
	/**
	 * 无限循环
	 */
	public static int LOOP_INFINITE = -1;
	
	/**
	 * 缩放模式
	 */
	public int mode = 1;
	
	/**
	 * 循环播放模式
	 */
	public int loopMode = 1;

	/**
	 * 画布与apng文件的比例
	 */
	public float scale = -1f;

	public int scaleType = 0;
	
	
	/**
	 * apng文件路径全名
	 */
	public String path;

	public String name = "";

	/**
	 * 从倒数第几帧开始派发回调
	 */
	public int startFrame;
	
	/**
	 * 重复播放次数
	 */
	public int repeatCount = 1;
	
	/**
	 * 是否需要缓存
	 */
	public boolean needCache = false;

	/**
	 * 需要显示
	 */
	public boolean visible = true;
}
