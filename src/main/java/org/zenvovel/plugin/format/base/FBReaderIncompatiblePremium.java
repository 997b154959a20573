/*
 * Concrete subclass of the incompatibility dialog activity that adds no behavior of its own.
 */
package org.zenvovel.plugin.format.base;

public class FBReaderIncompatiblePremium extends IncompatibleActivity {
}
