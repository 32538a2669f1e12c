/*
 * Static helpers for the web layer: lenient string-to-int and null-to-empty conversion, reflective
 * bean methods that blank or copy properties by pairing each property name with its get and set
 * methods, SHA-1 hex digests, a buffered stream-to-file copy, path builders that split an id or
 * key into folder segments, and an order-id generator. The only shared state is lastOrderSecond,
 * which generateOrderId advances atomically so ids stay distinct within this JVM. The reflective
 * methods print and swallow checked reflection errors, which stops the loop at the first failing
 * property.
 */
package com.test.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonTools {

	/**
	 * Last epoch second issued as an order id; each update raises it by at least one, so it never
	 * moves backwards, even if the clock does.
	 */
	private static final AtomicLong lastOrderSecond = new AtomicLong();

	/**
	 * 字符串转Integer
	 * @param number 字符串
	 * @param defaultVal 字符串转Integer失败，默认值
	 * @return int
	 */
	public static int parseStringToInt(String number, int defaultVal){
		// Any parse failure, such as "12a" or " 5" with a space, leaves defaultVal in place; a
		// null input skips parsing.
		int parseNum = defaultVal;
		if (number != null) {
			try {
				parseNum = Integer.parseInt(number);
			} catch (Exception e) {
			}
		}
		return parseNum;
	}
	
	/**
	 * 获取字符串值
	 * @param o
	 * @return String
	 */
	public static String getStringValue(Object o){
		if(o == null){
			return "";
		}
		return o.toString();
	}
	
	/**
	 * 对象重置，source对象属性为null或""时，将target对象中不为null的对应属性重置为null
	 * @param source
	 * @param target
	 */
	@SuppressWarnings("unchecked")
	public static void resetObject(Object source, Object target){
		try {
			// The describe maps supply the property names, and the source map's values, which
			// BeanUtils renders as strings, decide whether a property counts as empty.
			Map<String, Object> sourceMap = org.apache.commons.beanutils.BeanUtils.describe(source);
			Map<String, Object> targetMap = org.apache.commons.beanutils.BeanUtils.describe(target);
			Set<String> sourceSet = sourceMap.keySet();
			Set<String> targetSet = targetMap.keySet();
			for(Iterator<String> iter = sourceSet.iterator(); iter.hasNext();){
				String sourceKey = iter.next();
				if(targetSet.contains(sourceKey)){
					String getMethodName = "get" + sourceKey.substring(0, 1).toUpperCase() + sourceKey.substring(1);
					Object sourceValue = sourceMap.get(sourceKey);
					// The getter name is built by capitalising the first letter, so key "name"
					// gives getName; a property without a public getter throws
					// NoSuchMethodException and ends the whole loop.
					Method targetGetMethod = target.getClass().getMethod(getMethodName);
					Object targetValue = targetGetMethod.invoke(target);
					if(sourceValue == null || sourceValue.equals("")) {
						// Primitive-typed properties are skipped because a setter that takes int
						// or long cannot accept null; new Object[1] below passes one null
						// argument.
						if (targetValue != null && !targetGetMethod.getReturnType().isPrimitive()) { //如果原始对象数据为空，新对象对应值不为空（基本类型不能为null），重置新对象对应值为null
							String setMethodName = "set" + sourceKey.substring(0, 1).toUpperCase() + sourceKey.substring(1);
							Method targetSetMethod = target.getClass().getMethod(setMethodName, targetGetMethod.getReturnType());
							targetSetMethod.invoke(target, new Object[1]);
						}
					}
				}
			}
		}catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * 对象重置，source对象属性为""的重置为null
	 * @param source
	 */
	@SuppressWarnings("unchecked")
	public static void resetObject(Object source){
		try {
			Map<String, Object> sourceMap = org.apache.commons.beanutils.BeanUtils.describe(source);
			Set<String> sourceSet = sourceMap.keySet();
			for(Iterator<String> iter = sourceSet.iterator(); iter.hasNext();){
				String sourceKey = iter.next();
				String getMethodName = "get" + sourceKey.substring(0, 1).toUpperCase() + sourceKey.substring(1);
				Object sourceValue = sourceMap.get(sourceKey);
 				// Only exact empty strings are cleared here: null values stay as they are, and a
 				// value made only of whitespace is not empty.
 				if(sourceValue != null && sourceValue.equals("")) {
 					String setMethodName = "set" + sourceKey.substring(0, 1).toUpperCase() + sourceKey.substring(1);
 					// The setter's parameter type is taken from the getter's return type, so both
 					// methods must exist with matching types.
 					Method targetSetMethod = source.getClass().getMethod(setMethodName, source.getClass().getMethod(getMethodName).getReturnType());
 					targetSetMethod.invoke(source, new Object[1]);
 				}
			}
		}catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * 对象属性拷贝，source对象中为null的属性不拷贝
     * 
     * @param source 源对象
     * @param target 目的对象
     */
	@SuppressWarnings("unchecked")
	public static void copyProperties(Object source, Object target){
		try {
			Map<String, Object> sourceMap = org.apache.commons.beanutils.BeanUtils.describe(source);
			Map<String, Object> targetMap = org.apache.commons.beanutils.BeanUtils.describe(target);
			Set<String> sourceSet = sourceMap.keySet();
			Set<String> targetSet = targetMap.keySet();
			for(Iterator<String> iter = targetSet.iterator(); iter.hasNext();){
				String targetKey = iter.next();
				if(sourceSet.contains(targetKey)){
					String setMethodName = "set" + targetKey.substring(0, 1).toUpperCase() + targetKey.substring(1);
					String getMethodName = "get" + targetKey.substring(0, 1).toUpperCase() + targetKey.substring(1);
					Method getMethodOfSource = org.springframework.beans.BeanUtils.findMethod(source.getClass(), getMethodName);
					// Spring's findMethod returns null when the source has no such getter; that is
					// treated like a null value and skipped, which leaves the target's value
					// unchanged.
					Object sourceValue = getMethodOfSource == null ? null : getMethodOfSource.invoke(source);
					if(sourceValue == null) { //如果原始值为空，不进行拷贝
						continue;
					} else {
						Method getMethodOfTarget = org.springframework.beans.BeanUtils.findMethod(target.getClass(), getMethodName);
						Class returnType = getMethodOfTarget.getReturnType();
						Method setMethodOfTarget = org.springframework.beans.BeanUtils.findMethod(target.getClass(), setMethodName, returnType);
						// For String targets the value is set here, and an empty string is then
						// replaced with null just below, so a source name of "" ends as a target
						// name of null.
						if(returnType == String.class){
							setMethodOfTarget.invoke(target, (String)sourceValue);
						}
						String strValue = String.valueOf(sourceValue);
						if(strValue.equals("")){
							setMethodOfTarget.invoke(target, new Object[1]); //如果原始值为“”，将拷贝对象的值设置为null
							continue;
						}
						// Each branch casts to the target's declared type, so source and target
						// must declare the same type for a property; property types not listed
						// here are not copied.
						if(returnType == Integer.class || returnType == int.class) {
							setMethodOfTarget.invoke(target, (Integer)sourceValue);
						}
						if(returnType == Float.class || returnType == float.class) {
							setMethodOfTarget.invoke(target, (Float)sourceValue);
						}
						if(returnType == Double.class || returnType == double.class) {
							setMethodOfTarget.invoke(target, (Double)sourceValue);
						}
						if(returnType == Long.class || returnType == long.class) {
							setMethodOfTarget.invoke(target, (Long)sourceValue);
						}
						if(returnType == Short.class || returnType == short.class) {
							setMethodOfTarget.invoke(target, (Short)sourceValue);
						}
						if(returnType == Byte.class || returnType == byte.class) {
							setMethodOfTarget.invoke(target, (Byte)sourceValue);
						}
						if(returnType == Date.class) {
							setMethodOfTarget.invoke(target, (Date)sourceValue);
						}
						if(returnType == java.util.Date.class){
							setMethodOfTarget.invoke(target, (java.util.Date)sourceValue);
						}
						if(returnType == Timestamp.class){
							setMethodOfTarget.invoke(target, (Timestamp)sourceValue);
						}
					}
				}
			}
		}catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断一个对象是否为空,或非法格式的字符串
	 * 
	 * @param val
	 * @return
	 */
	public static boolean isNullOrBlank(Object val) {
		boolean isNullOrBlank = false;
		// The check uses toString().trim(), so a string of spaces, or any object whose toString is
		// blank, counts as blank.
		if (val == null || "".equals(val.toString().trim())) {
			isNullOrBlank = true;
		}
		return isNullOrBlank;
	}

	/**
	 * 
	 * 说明: 根据key在响应的映射集合中取值,如果取得值不存在则返回null
	 * 
	 * @param map
	 * @param key
	 * @return
	 */
	public static Object getValueByKey(Map<?, ?> map, Object key) {
		Object value = null;
		if (key == null || "".equals(key)) {
			return value;
		}
		if (map.containsKey(key)) {
			value = map.get(key);
		}
		return value;
	}

	/**
	 * 获取SHA-1摘要的十六进制字符串
	 */
	public static String getMessageDigest(String buffer) {
		String result = "";
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("SHA-1");
			// getBytes() encodes with the platform default charset, so the digest of non-ASCII
			// input depends on the JVM's default encoding.
			mdTemp.update(buffer.getBytes());
			byte[] md = mdTemp.digest();
			result = byte2hex(md);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isInteger(String st) {
		if (st == null || st.equals("")) {
			return false;
		}
		Pattern pattern;
		// 匹配正负数字
		String eL = "^-?\\d+$";
		// Accepts an optional leading minus followed by one or more digits, with no length limit;
		// "+5" and "1.0" fail, while a number beyond int range still matches.
		pattern = Pattern.compile(eL);
		Matcher matcher = pattern.matcher(st);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	public static String byte2hex(byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF turns a negative byte into 0..255, and a single hex digit gets a
			// leading zero, so byte 10 gives "0A" after upper-casing.
			stmp = (Integer.toHexString(b[n] & 0xFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;
		}
		return hs.toUpperCase();
	}

	public static void uploadFile(InputStream is, String writepath)
			throws IOException {
		OutputStream bos = new FileOutputStream(writepath);
		try {
			/* 设置缓冲区读取文件 */
			int bytesRead = 0;
			byte[] buffer = new byte[8192];

			// Copies in 8 KB chunks until read returns -1 at end of stream; an existing file at
			// writepath is overwritten.
			while ((bytesRead = is.read(buffer, 0, 8192)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}
		} finally {
			// Both streams are closed even if a read or write fails, so the caller's input stream
			// is closed here as well.
			bos.close();
			is.close();
		}
	}
	/**
	 * 按id生成用户存储路径
	 * 
	 * @param id
	 * @return
	 */
	public static String getUserRepositorySavePath(long id) {
		// Pads the id to eight digits and splits it 2/3/3: 12345 becomes "00012345" and then
		// "00/012/345/". Longer ids keep only their first eight digits.
		NumberFormat nf = new DecimalFormat("00000000");
		String sid = nf.format(id);
		StringBuffer url = new StringBuffer(sid.substring(0, 2)).append("/");
		url.append(sid.substring(2, 5)).append("/");
		url.append(sid.substring(5, 8)).append("/");
		return url.toString();
	}
	
	/**
	 *自动按照长度规则生成路径
	 *分段长度依次为2,3,3,...
	 */
	public static String getPathFromKey(String key) {
		if(key == null || key.trim().equals("")){
			return "";
		}
		StringBuffer url =  new StringBuffer();
		int length = key.length();
		int startIndex = 0;
		int finalIndex = 2;
		
		// Keys of one or two characters become a single segment, so "ab" gives "ab/".
		if(finalIndex >= length) return key+"/";
		
		// length counts the characters still to emit. Segments grow 2, 3, 3, ... and the last
		// segment takes whatever remains, so "abcdefghij" gives "ab/cde/fgh/ij/".
		while(length > 0){
			length = length - finalIndex;
			if(length < 0){
				url.append(key.substring(startIndex)).append("/");
			}else{
				url.append(key.substring(startIndex,startIndex + finalIndex)).append("/");
			}
			startIndex += finalIndex;
			
			if(finalIndex <3){
				finalIndex = finalIndex+1;
			}
		}
		return url.toString();
	}
	
	
	/**
	 * 说明: 生成订单id，同一秒内的后续订单顺延到下一秒，id不重复
	 * @return String
	 */
	public static String generateOrderId(){
		// Takes the later of the current second and one past the last issued second, so two calls
		// in the same second yield consecutive seconds, for example 1000 and then 1001.
		long second = lastOrderSecond.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() / 1000));
		// The id is "QC" followed by the 14-digit timestamp of that second, formatted in the JVM's
		// default time zone.
		String date = DateUtil.formatDate(new java.util.Date(second * 1000), "yyyyMMddHHmmss");
		return "QC" + date;
	}

}
