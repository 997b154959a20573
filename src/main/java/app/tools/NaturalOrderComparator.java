package app.tools;

import java.util.Comparator;

/** Compares runs of digits by their value and the rest by character, so page2 comes before page10. */
public class NaturalOrderComparator implements Comparator<String> {
	@Override
	public int compare(String a, String b) {
		int i = 0, j = 0;
		while (i < a.length() && j < b.length()) {
			if (Character.isDigit(a.charAt(i)) && Character.isDigit(b.charAt(j))) {
				final int endA = digitsEnd(a, i), endB = digitsEnd(b, j);
				final String numberA = a.substring(i, endA).replaceFirst("^0+(?=.)", "");
				final String numberB = b.substring(j, endB).replaceFirst("^0+(?=.)", "");
				final int order = numberA.length() != numberB.length()
						? Integer.compare(numberA.length(), numberB.length()) : numberA.compareTo(numberB);
				if (order != 0) {
					return order;
				}
				i = endA;
				j = endB;
			} else {
				final int order = Character.compare(Character.toLowerCase(a.charAt(i)), Character.toLowerCase(b.charAt(j)));
				if (order != 0) {
					return order;
				}
				++i;
				++j;
			}
		}
		final int order = Integer.compare(a.length() - i, b.length() - j);
		return order != 0 ? order : a.compareTo(b);
	}

	private static int digitsEnd(String s, int start) {
		while (start < s.length() && Character.isDigit(s.charAt(start))) {
			++start;
		}
		return start;
	}
}
