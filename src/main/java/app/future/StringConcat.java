/*
 * Joins two strings, with null arguments rendered as the text "null".
 */
package app.future;

public final class StringConcat {
    public static String concat(String str1, String str2) {
        return String.valueOf(str1) + str2;
    }
}
