package com.test.util;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 判断对象是否为空，null或空白字符串为空
	 * @param obj
	 * @return
	 */
	public static boolean isNull(Object obj) {
		return CommonTools.isNullOrBlank(obj);
	}

	/**
	 * 判断对象是否不为空
	 * @param obj
	 * @return
	 */
	public static boolean notNull(Object obj) {
		return !isNull(obj);
	}
}
