/*
 * Treats a null list the same as a list of size zero.
 */
package com.ixretix.cc.util;

import java.util.List;

public class ListUtil {

  public static boolean isEmpty(List<?> list) {
    return list == null || list.size() == 0;
  }

}
