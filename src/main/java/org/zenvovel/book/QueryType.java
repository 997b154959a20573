/*
 * Lists three package-private constants naming kinds of read query.
 */
package org.zenvovel.book;

enum QueryType {
	READ_QUERY, READ_FILTER_AND, READ_FILTER_SIMPLE;
}
