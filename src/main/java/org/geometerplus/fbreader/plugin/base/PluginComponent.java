/*
 * Empty abstract base type with no members of its own.
 */
package org.geometerplus.fbreader.plugin.base;

public abstract class PluginComponent {
}
