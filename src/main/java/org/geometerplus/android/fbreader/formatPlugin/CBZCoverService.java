/*
 * Empty subclass of CoverService that inherits all of its behaviour unchanged.
 */
package org.geometerplus.android.fbreader.formatPlugin;

import cover.CoverService;

public class CBZCoverService extends CoverService {
}
