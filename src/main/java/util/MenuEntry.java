package util;

import java.util.Objects;

/** A pair of values compared by both, such as a setting's (group, name). */
public final class MenuEntry {
	public final Object group;
	public final Object name;

	public MenuEntry(Object group, Object name) {
		this.group = group;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		// Either part may be null. Two entries are equal when both parts are equal, which suits a
		// key in a hash map.
		return o instanceof MenuEntry && Objects.equals(group, ((MenuEntry) o).group) && Objects.equals(name, ((MenuEntry) o).name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(group, name);
	}
}
