/*
 * Extends the Commons Lang number helpers with lenient parsing to byte, BigDecimal and primitive
 * arrays, float rounding to a set number of decimal places, and month-to-quarter mapping. The
 * methods are static and share no state.
 */
package com.test.util;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class NumberUtils extends org.apache.commons.lang3.math.NumberUtils{
	public static byte toByte(String val) {
		return toByte(val, 0);
	}

	public static byte toByte(String val, int defval) {
		return toByte(val, (byte)defval);
	}

	public static byte toByte(String val, byte defval) {
		// A null or unparseable value falls back to defval through the inherited toInt, and the
		// int is then narrowed, so "300" becomes 44.
		return (byte)toInt(val, defval);
	}

	public static float round(float num) {
		return round(num, 2);
	}

	public static float round(float num, int keep) {
        int i = 1;
        float f = 1.0f;
        for(int k = 0; k < keep; k++) {
            i = i * 10;
            f = f * 10.0f;
        }
        // With keep 2, 3.14159f scales to 314.159, rounds to 314 and divides back to 3.14.
        int b = Math.round(num * i);
        return b / f;
	}

	public final static long[] longArrayValue(String[] v, long[] def) {
		if(v == null || v.length == 0) return def;
		long[] val = new long[v.length];
		for(int i=0; i< v.length ; i++) {
			// Any non-numeric element throws NumberFormatException; only a null or empty array
			// yields def.
			val[i] = Long.parseLong(v[i]);
		}
		return val;
	}

	public final static int[] intArrayValue(String[] v, int[] def) {
		if(v == null || v.length == 0) return def;
		int[] val = new int[v.length];
		for(int i=0; i< v.length ; i++) {
			val[i] = Integer.parseInt(v[i]);
		}
		return val;
	}


	// month is 1-based (1 = January)
	public final static int getQuarter(int month) {
		switch(month) {
			case 1:
			case 2:
			case 3:
				return 1;
			case 4:
			case 5:
			case 6:
				return 2;
			case 7:
			case 8:
			case 9:
				return 3;
			case 10:
			case 11:
			case 12:
				return 4;
		}
		// Months outside 1 to 12 fall through to 0.
		return 0;
	}
	
	public static BigDecimal toBigDecimal(String val) {
		if (StringUtils.isBlank(val)||val.equals("null")) {
			val = "0";
		}
		return new BigDecimal(val);
	}

	public static BigDecimal toBigDecimal(String val, double defval) {
		if (StringUtils.isNotBlank(val)) {
			return new BigDecimal(val);
		} else {
			return new BigDecimal(defval);
		}
	}
}
