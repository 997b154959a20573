/*
 * Builds a tree of interned tags, so each pair of parent and name maps to one shared instance.
 * Equality compares the parent by reference and the name by value, which holds only because
 * parents come from the same intern table. fromPath turns a path into a tag, and toPath turns a
 * tag back into a string.
 */
package org.zenvovel.book;

import java.util.HashMap;

public final class Tag {

	public static final Tag ROOT = new Tag(null, "");
	private static final HashMap interned = new HashMap();

	private Tag(final Tag parent, final String name)
	{
		this.parent = parent;
		this.name = name;
	}

	public static Tag intern(final Tag parent, String name)
	{
		// A null name adds no level and returns the parent as is. A name that is empty after
		// AbstractBook.trim with limit 128 returns the parent, or ROOT when there is none.
		if (name == null)
			return parent;
		final String shortName = AbstractBook.trim(name, 128);
		if (shortName.length() == 0)
			return parent != null ? parent : ROOT;

		name = shortName;

		final Tag tag = new Tag(parent, name);

		// The fresh tag serves only as the lookup key; when an equal tag exists, that one is
		// returned and the new one is discarded.
		final Tag existing = (Tag) interned.get(tag);
		if (existing != null)
			return existing;

		interned.put(tag, tag);
		return tag;
	}

	public static Tag fromPath(final String[] path)
	{
		return fromPathPrefix(path, path.length);
	}

	private static Tag fromPathPrefix(final String[] path, final int length)
	{
		Tag parent = null;
		// Each prefix is interned first, so ['Fiction','SF'] becomes
		// intern(intern(null,'Fiction'),'SF'). An empty path gives null.
		if (length != 0)
			parent = intern(fromPathPrefix(path, length - 1), path[length - 1]);
		return parent;
	}

	public String toPath(final String separator)
	{
		return buildPath(separator).toString();
	}

	protected StringBuilder buildPath(final String separator)
	{
		StringBuilder sb;

		// A top-level tag starts the string with its own name, so ['Fiction','SF'] with '/' gives
		// 'Fiction/SF'.
		if (parent == null)
			sb = new StringBuilder(name);
		else {
			sb = parent.buildPath(separator);
			sb.append(separator);
			sb.append(name);
		}
		return sb;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof Tag))
			return false;
		final Tag t = (Tag) o;
		return parent == t.parent && name.equals(t.name);
	}

	@Override
	public int hashCode()
	{
		return parent == null ? name.hashCode() : parent.hashCode() + name.hashCode();
	}

	public final Tag parent;
	public final String name;
}
