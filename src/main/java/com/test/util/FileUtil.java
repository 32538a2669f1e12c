/*
 * Static wrappers over Commons IO copy and forced delete; each prints a failing IOException's
 * stack trace and rethrows it wrapped in an unchecked RuntimeException.
 */
package com.test.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 复制文件，目标文件夹不存在时创建
	 * @param src 源文件
	 * @param destPath 目标文件路径
	 */
	public static void copyFiles(File src, String destPath) {
		try {
			FileUtils.copyFile(src, new File(destPath));
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除文件，或文件夹及其下所有内容
	 * @param path
	 */
	public static void delete(String path) {
		try {
			// Works on single files and whole directory trees alike.
			FileUtils.forceDelete(new File(path));
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
