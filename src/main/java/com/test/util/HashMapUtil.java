/*
 * Declares an empty class with no members or behaviour.
 */
package com.test.util;

public class HashMapUtil {
}
