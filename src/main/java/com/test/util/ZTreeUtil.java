/*
 * Declares an empty class with no fields or methods.
 */
package com.test.util;


public class ZTreeUtil {
}
