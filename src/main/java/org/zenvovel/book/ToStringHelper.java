package org.zenvovel.book;

public abstract class ToStringHelper {
	public static String describe(final Object[] values, final Class clazz, final String fieldNames) {
		// Names are split on ';' and must match the order of values; values needs at least as many
		// entries as there are names.
		final String[] names = fieldNames.length() == 0 ? new String[0] : fieldNames.split(";");
		final StringBuilder bld = new StringBuilder();
		bld.append(clazz.getSimpleName()).append("[");
		for (int i = 0; i < names.length; ++i) {
			final String name = names[i];
			bld.append(name).append("=").append(values[i]);
			if (i != names.length - 1) {
				bld.append(", ");
			}
		}
		bld.append("]");
		return bld.toString();
	}
}
