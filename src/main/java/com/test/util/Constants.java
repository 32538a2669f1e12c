/*
 * Keys for session data and the properties file name; the three key fields are non-final and can
 * be reassigned.
 */
package com.test.util;

public class Constants {
	
	/** session中用户信息的key值*/
	public static String LONGIN_INFO_KEY = "login_info";
	
	/** 记录用户权限信息*/
	public static String ROLE_INFO_KEY = "role_info";
	
	public static String MENU_LIST_KEY = "menu_list";
	
	/** properties文件名*/
	public static final String PROPERTIES_APP = "app.properties";
}
