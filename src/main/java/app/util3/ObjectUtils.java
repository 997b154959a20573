/*
 * Null-tolerant equality and hashing: two nulls are equal, null never equals a non-null, and null
 * hashes to 0.
 */
package app.util3;

import androidx.annotation.Nullable;

//對象工具
public abstract class ObjectUtils {
    //判斷兩個對象是否相等
    public static boolean equal(@Nullable Object o1, @Nullable Object o2) {
        return (o1 == null) ? (o2 == null) : o1.equals(o2);
    }

    //獲取對象的哈希值
    public static int hashCodeOf(@Nullable Object object) {
        return (object != null) ? object.hashCode() : 0;
    }
}
