/*
 * Declares an abstract base type with no members of its own.
 */
package org.zenvovel.book;

public abstract class BookCriteria {
}
