package app.crop;

import app.pageview.PageManager;

/** The crop margins of a document's pages; every page shares the margins last applied. */
public final class CropSettings {
	private static final CropMargins NONE = new CropMargins(0, 0, 0, 0);

	private final PageManager manager;
	private volatile CropMargins margins = NONE;

	public CropSettings(PageManager manager) {
		this.manager = manager;
	}

	public CropMargins forPage(int pageIndex) {
		return margins;
	}

	public void setMargins(CropMargins margins) {
		this.margins = margins != null ? margins : NONE;
		manager.clearCache();
	}

	public boolean hasMargins() {
		return !margins.isEmpty();
	}
}
