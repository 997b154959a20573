/*
 * Abstract raw Iterable with no members of its own; BookState.getType returns it.
 */
package app.data;

public abstract class ValueList implements Iterable {
}
