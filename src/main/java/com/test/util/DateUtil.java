package com.test.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class DateUtil {
	/**
	 * 将日期格式转换为字符串
	 * 
	 * @param date
	 * @param pattern
	 *            格式
	 * @return 返回字符串
	 */
	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * 日期转换
	 * 
	 * @param dateStr
	 *            时间字符串
	 * @param pattern
	 *            格式
	 * @return 日期时间
	 */
	public static Date parseDate(String dateStr, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			return format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 加减分
	 * 
	 * @param date
	 * @param toAddMinutes
	 * @return
	 */
	public static Date addMinutes(Date date, int toAddMinutes) {
		return addTimes(date, toAddMinutes, 1);
	}

	/**
	 * 加减小时
	 * 
	 * @param date
	 * @param toAddHours
	 * @return
	 */
	public static Date addHours(Date date, int toAddHours) {
		return addTimes(date, toAddHours, 2);
	}

	/**
	 * 加减天
	 * 
	 * @param date
	 * @param toAddDays
	 * @return
	 */
	public static Date addDays(Date date, int toAddDays) {
		return addTimes(date, toAddDays, 3);
	}

	/**
	 * 加减月
	 * 
	 * @param date
	 * @param toAddMonths
	 * @return
	 */
	public static Date addMonths(Date date, int toAddMonths) {
		return addTimes(date, toAddMonths, 4);
	}

	/**
	 * 加减年
	 * 
	 * @param date
	 * @param toAddYears
	 * @return
	 */
	public static Date addYears(Date date, int toAddYears) {
		return addTimes(date, toAddYears, 5);
	}

	/**
	 * 加减时间
	 * 
	 * @param date
	 * @param toAddTimes
	 *            加减的时间值
	 * @param type
	 *            类型 ：1分钟、2小时、3天、4月、5年 如果为负数 则是在当前时间减去
	 * @return
	 */
	private static Date addTimes(Date date, int toAddTimes, int type) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		switch (type) {
		case 1:
			c.add(Calendar.MINUTE, toAddTimes);
			break;
		case 2:
			c.add(Calendar.HOUR_OF_DAY, toAddTimes);
			break;
		case 3:
			c.add(Calendar.DAY_OF_YEAR, toAddTimes);
			break;
		case 4:
			c.add(Calendar.MONTH, toAddTimes);
			break;
		case 5:
			c.add(Calendar.YEAR, toAddTimes);
			break;
		}
		return c.getTime();
	}

	/**
	 * 获取未来 第 num 天的日期（格式化后的）
	 * 
	 * @param num
	 * @param pattern
	 * @return
	 */
	public static String getFutureDate(int num, String pattern) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, num);
		return formatDate(c.getTime(), pattern);
	}

	/**
	 * 获取未来 第 num 个月的日期（格式化后的）
	 * 
	 * @param num
	 * @param pattern
	 * @return
	 */
	public static String getFutureDateByMonth(int num, String pattern) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, num);
		return formatDate(c.getTime(), pattern);
	}

	/**
	 * 获取参数date时间的0点短整型日期格式
	 * 
	 * @param date
	 * @return
	 */
	public static Date getDateMin(Date date) {
		date = (date == null) ? new Date() : date;
		return parseDate(formatDate(date, "yyyy-MM-dd"), "yyyy-MM-dd");
	}

	/**
	 * 获取参数date时间 的23时59分59秒 短整型日期格式
	 * 
	 * @param date
	 * @return
	 */
	public static Date getDateMax(Date date) {
		date = (date == null) ? new Date() : date;
		return parseDate(formatDate(date, "yyyy-MM-dd") + " 23:59:59",
				"yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 获取今天 的时间0点短整型日期格式
	 * 
	 * @return
	 */
	public static Date getCurrDateMin() {
		return getDateMin(new Date());
	}

	/**
	 * 获取今天 的23时59分59秒 短整型日期格式
	 * 
	 * @return
	 */
	public static Date getCurrDateMax() {
		return getDateMax(new Date());
	}

	/**
	 * 
	 * <p>
	 * Description: 取得当前的年份
	 * </p>
	 * 
	 * @return int
	 */
	public static int getThisYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 
	 * <p>
	 * Description: 取得当前的月份
	 * </p>
	 * 
	 * @return int
	 */
	public static int getThisMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 
	 * <p>
	 * Description: 取得当前的天
	 * </p>
	 * 
	 * @return int
	 */
	public static int getThisDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 计算周岁
	 * 
	 * @param birthday
	 *            生日
	 * @return
	 */
	public static int getAgeNumYear(Date birthday) {

		int age = 0;
		// 当前年，月，日
		int now_year = DateUtil.getThisYear();
		int now_month = DateUtil.getThisMonth();
		int now_day = DateUtil.getThisDay();
		// 生日 年，月，日
		Calendar cal = Calendar.getInstance();
		cal.setTime(birthday);
		int birth_year = cal.get(Calendar.YEAR);
		int birth_month = cal.get(Calendar.MONTH) + 1;
		int birth_day = cal.get(Calendar.DATE);

		// 开始计算
		age = now_year
				- birth_year
				- ((now_month > birth_month || now_month == birth_month
						&& now_day >= birth_day) ? 0 : 1);
		return age;
	}

	/**
	 * 获取当前时间戳
	 * 
	 * @return
	 */
	public static Timestamp getSystemTime() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * 檢查時間格式是否正確
	 */
	public static boolean checkTime(String date) {
		String eL = "[0-9]{4}-[0-9]{2}-[0-9]{2}";
		Pattern p = Pattern.compile(eL);
		Matcher m = p.matcher(date);
		boolean dateFlag = m.matches();
		if (dateFlag) {

			return true;
		}
		return false;

	}
}
