/*
 * Holds a series key and an optional position number for a book within that series. Ordering
 * compares only the numbers, while equality and hashing use both the key and the number.
 */
package org.zenvovel.book;

import java.math.BigDecimal;

import util.ObjectUtil;

public final class SeriesIndex implements Comparable {
	public final SeriesKey key;
	public final BigDecimal number;

	SeriesIndex(final String name, final BigDecimal number) {
		key = new SeriesKey(name);
		this.number = number;
	}

	/**
	 * Trailing zeros are stripped, so '1.0' and '1' become the same value and are equal under
	 * BigDecimal.equals. Null or unparsable text gives null.
	 */
	public static BigDecimal parseNumber(final String stringNumber) {
		BigDecimal number = null;
		if (stringNumber != null)
			try {
				number = new BigDecimal(stringNumber).stripTrailingZeros();
			} catch (final NumberFormatException e) {}
		return number;
	}

	public static SeriesIndex create(final String name, final String stringNumber) {
		return name != null ? new SeriesIndex(name, parseNumber(stringNumber)) : null;
	}

	public int compareNumbers(final SeriesIndex o) {

		// A missing number sorts as zero, so here it ties with '0', although equals still tells
		// the two apart.
		final BigDecimal n1 = number != null ? number : BigDecimal.ZERO;
		final BigDecimal n2 = o.number != null ? o.number : BigDecimal.ZERO;

		return n1.compareTo(n2);
	}

	@Override
	public int compareTo(final Object another) {
		return compareNumbers((SeriesIndex) another);
	}

	@Override
	public boolean equals(final Object _o) {
		if (_o == this)
			return true;
		else if (!(_o instanceof SeriesIndex))
			return false;
		else {
			final SeriesIndex o = (SeriesIndex) _o;
			return ObjectUtil.equal(key, o.key) && ObjectUtil.equal(number, o.number);
		}
	}

	@Override
	public int hashCode() {
		return 23 * ObjectUtil.hash(key) + 31 * ObjectUtil.hash(number);
	}
}
