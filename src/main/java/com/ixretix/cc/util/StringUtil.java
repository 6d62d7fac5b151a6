/*
 * Null-or-empty check, and lowering of a first capital by adding 32, e.g. 'N' (78) becomes 'n'
 * (110).
 */
package com.ixretix.cc.util;

public class StringUtil {


  public static boolean isEmpty(CharSequence str) {
    return str == null || str.length() == 0;
  }
  public static String decapitalize(String str)
  {
    char[] cd = str.toCharArray();
    cd[0] += 32;
    return String.valueOf(cd);
  }
}
