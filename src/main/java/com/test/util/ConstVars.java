/*
 * Application-wide constants: session attribute keys, dictionary and user keys, reserved account
 * names, a search limit, yes/no and enable/disable flags, and two sets of integer result codes.
 * The prize-check codes run from 1 to 6, with -2 for a missing user, and the consume-code codes
 * run from 1 to 5. DIR_APP_ROOT and DIR_KINDEDITOR are non-final statics that can be reassigned at
 * run time, while the others are compile-time constants that callers embed.
 */
package com.test.util;

/**
 * 系统常量类，常见的session key
 */
public class ConstVars {
	
	/**
	 * 系统数据字典常量
	 */
	public static final String APP_DICTIONARY = "app_dictionary";

	/**
	 * 系统用户常量
	 */
	public static final String APP_USERS = "app_users";
	
	/**
	 * 登录账户session key
	 */
	public static final String SESSION_USER = "session_user";
	
	/**
	 * 登录会员session key
	 */
	public static final String SESSION_MEMEBER = "session_member";	
	
	/**
	 * 验证码session key
	 */
	public static final String SESSION_YZM = "session_yzm";
	
	/**
	 * session 菜单key
	 */
	public static final String SESSION_MENU = "session_menu";
	
	/**
	 * session 权限控制点key
	 */
	public static final String SESSION_CONTROLPOINIT = "session_controlPoinit";
	
	/**
	 * 程序根目录路径
	 */
	public static String DIR_APP_ROOT = "";
	
	/**
	 * Kindeditor编辑器附件保存路径
	 */
	public static String DIR_KINDEDITOR = "/upload/attached";
	
	/**
	 * 保留账号admin
	 */
	public static final String ACCOUNT_ADMIN = "admin";
	
	/**
	 * 保留账号do
	 */
	public static final String ACCOUNT_DO = "do";
	
	/**
	 * 数据库查询最大范围
	 */
	public static final int SEARCH_RANGE = 500;
	
	/**
	 * A 1/0 flag pair; being compile-time constants, callers embed the values and must be
	 * recompiled if they change.
	 */
	public static final int YES = 1;
	
	public static final int NO = 0;
	
	/**
	 * The enable/disable status pair uses the same numbers as YES and NO.
	 */
	public static final int STATUS_ENABLE = 1;//启用
	
	public static final int STATUS_DISABLE = 0;//禁用
	
	/****************************************奖品验证状态***********************************************************/
	
	/** 奖品验证为免费奖品 */
	public static final int PRIZE_FREE = 1;
	
	/** 奖品验证为未中奖*/
	public static final int PRIZE_NONE = 2;
	
	/** 奖品验证为优惠券*/
	public static final int PRIZE_GOLD = 3;
	
	/** 奖品验证为超过次数*/
	public static final int PRIZE_OUT_TIMES = 4;
	
	/** 奖品验证为超过库存*/
	public static final int PRIZE_OUT_STOCK = 5;
	
	/** 奖品验证为奖品已经结束*/
	public static final int PRIZE_OVER = 6;
	
	/** 用户信息不存在*/
	public static final int PRIZE_NO_USER = -2;
	
	/****************************************消费码验证状态***********************************************************/
	
	/** 券过期 */
	public static final int CONSUME_DISABLE = 1;
	
	/** 次数超限 */
	public static final int CONSUME_OVER = 2;
	
	/** 消费码未生效 */
	public static final int CONSUME_NO_START = 3;
	
	/** 消费码与商品或项目不符*/
	public static final int CONSUME_NO_MATCH = 4;
	
	/** 消费券不存在*/
	public static final int CONSUME_NO_EXIST = 5;
	
}
