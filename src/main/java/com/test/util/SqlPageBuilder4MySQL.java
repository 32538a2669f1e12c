/*
 * Appends a MySQL LIMIT clause to a query; page 3 of size 10 yields " LIMIT 20,10".
 */
package com.test.util;

public class SqlPageBuilder4MySQL {
	public static String buildPageSql(String sql, int pageNo,int pageSize) {
		
		StringBuilder result = new StringBuilder(String.valueOf(sql)).append(" LIMIT ");
		
		// MySQL syntax: LIMIT offset, rowCount
		result.append((pageNo-1)*pageSize).append(",").append(pageSize);
		return result.toString();
	}
}
