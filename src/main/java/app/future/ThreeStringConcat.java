/*
 * Joins three strings in order; null arguments appear as "null".
 */
package app.future;

public final class ThreeStringConcat {
  public static String concat(String str1, String str2, String str3) {
    return str1 + str2 + str3;
  }
}
