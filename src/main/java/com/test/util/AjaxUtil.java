/*
 * Static helpers write text straight into a servlet response as UTF-8 HTML. The status helpers and
 * the JsonMap overload all pass through print or println, so every call sets the content type
 * before it gets the writer.
 */
package com.test.util;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * ajax工具，用于输出内容
 */
public class AjaxUtil {
	
	/**
	 * 输出
	 * @param response
	 * @param message
	 */
	public static void print(HttpServletResponse response, String message) {
		// The content type must be set before getWriter, because the writer's charset is fixed
		// once the writer is obtained.
		response.setContentType("text/html;charset=utf-8");
		try {
			PrintWriter out = response.getWriter();
			out.print(message);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// An IO failure is logged and rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 输出
	 * @param response
	 * @param message
	 */
	public static void println(HttpServletResponse response, String message) {
		response.setContentType("text/html;charset=utf-8");
		try {
			PrintWriter out = response.getWriter();
			out.println(message);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 输出成功
	 * @param response
	 */
	public static void printSuccess(HttpServletResponse response) {
		print(response, "success");
	}

	/**
	 * 输出失败
	 * @param response
	 */
	public static void printFailed(HttpServletResponse response) {
		print(response, "failed");
	}

	/**
	 * 输出ok
	 * @param response
	 */
	public static void printOK(HttpServletResponse response) {
		print(response, "ok");
	}

	/**
	 * 输出no
	 * @param response
	 */
	public static void printNO(HttpServletResponse response) {
		print(response, "no");
	}

	/**
	 * 输出JsonMap
	 * @param response
	 * @param jsonMap
	 */
	public static void print(HttpServletResponse response, JsonMap jsonMap) {
		print(response, jsonMap.getJson());
	}

}
