package com.test.util.app;

public class ErrorCode {
	/**
	 * A code from the ranges of AppStatus, and the message shown to the user.
	 */
	private int code;
	private String msg;

	public ErrorCode(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
