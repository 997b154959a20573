/*
 * Declares an abstract base type with no members of its own.
 */
package org.zenvovel.encoding;

public abstract class EncodingInfo {
}
