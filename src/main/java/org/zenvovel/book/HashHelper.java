/*
 * Combines the array's content hash with the class hash: 31 * Arrays.hashCode(values) + class
 * hash.
 */
package org.zenvovel.book;

import java.util.Arrays;

public abstract class HashHelper {
	public static int hash(final Class clazz, final Object[] values) {
		return 31 * Arrays.hashCode(values) + clazz.hashCode();
	}
}
