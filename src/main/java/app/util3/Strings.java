/*
 * Joins a list with a delimiter and splits a string on one; null or empty input gives an empty
 * string or list.
 */
package app.util3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 字符串工具類
 * 1. 拼接字符串
 * 2. 分割字符串
 */
public abstract class Strings {
    /**
     * 拼接字符串
     *
     * @param list  字符串列表
     * @param delim 分隔符
     * @return 拼接後的字符串
     */
    public static String join(@Nullable List<String> list, @NonNull String delim) {
        if ((list == null) || list.isEmpty()) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String item : list) {
            if (first) {
                first = false;
            } else {
                // The delimiter goes before every item but the first, so [a, b, c] with "," gives
                // "a,b,c".
                builder.append(delim);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    //根據delim分割字符串
    @NonNull
    public static List<String> split(@Nullable String s, @NonNull String delim) {
        // delim is a regular expression, so "." would match every character; trailing empty pieces
        // are dropped, as "a,b,," splits to [a, b], and the list is fixed-size.
        return ((s == null) || "".equals(s)) ? Collections.<String>emptyList() : Arrays.asList(s.split(delim));
    }
}
