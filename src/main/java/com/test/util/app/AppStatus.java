/*
 * Defines status codes grouped by thousands for each area, negative for errors and positive for
 * success. The fields are static but not final.
 */
package com.test.util.app;

public class AppStatus {
	public static int userStatusError = -1000;
	public static int userStatusRight = 1000;

	public static int essayStatusError = -2000;
	public static int essayStatusRight = 2000;

	public static int systemStatusError = -3000;
	public static int systemStatusRight = 3000;

	public static int merchantError = -4000;

	public static int ordersError = -5000;

	public static int greensErro = -6000;

}
