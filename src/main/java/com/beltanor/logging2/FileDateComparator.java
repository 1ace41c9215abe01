/*
 * Orders File objects by last-modified time, older files first, by comparing the two times as Long
 * values. Equal times compare as 0, and a non-File argument fails the cast.
 */
package com.beltanor.logging2;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class FileDateComparator implements Serializable, Comparator {
  @Override
  public final int compare(final Object obj1, final Object obj2) {
    final File file1 = (File) obj1;
    final File file2 = (File) obj2;
    int result = Long.valueOf(file1.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
    if ("desc".equals("order")) {
      result = Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file1.lastModified()));
    }
    return result;
  }
}
