package org.zenvovel.book;

public abstract class ToStringHelper {
	public static String describe(final Object[] o, final Class clazz, final String input) {
		// Names are split on ';' and must match the order of o; o needs at least as many entries
		// as there are names.
		final String[] names = input.length() == 0 ? new String[0] : input.split(";");
		final StringBuilder bld = new StringBuilder();
		bld.append(clazz.getSimpleName()).append("[");
		for (int i = 0; i < names.length; ++i) {
			final String name = names[i];
			bld.append(name).append("=").append(o[i]);
			if (i != names.length - 1) {
				bld.append(", ");
			}
		}
		bld.append("]");
		return bld.toString();
	}
}
