package app.document;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bitmaps.PageSize;
import org.zenvovel.book.Book;
import org.zenvovel.filesystem.WritableUriFile;
import page.PageInfo;

/**
 * The pages of an open document. The public methods are what the page view calls; each one
 * hands on to the hook a format implements. Loaded pages are kept in a small cache; pages are
 * drawn one at a time through execute().
 */
public abstract class PageSource {
	/** A loaded page, dropped by recycle() when it leaves the cache. */
	public abstract static class Page {
		protected abstract void recycle();
	}

	private static final int CACHED_PAGES = 3;

	private final Map<Integer, Page> pages = new LinkedHashMap<>();

	public final void open(Book book, WritableUriFile file, String password) throws BookOpenException {
		initialize(book, file, password);
	}

	public void onOpened() {
	}

	public final PageSize getPageSize(int index) {
		return getPageDimensions(index);
	}

	/** Draws srcRect of the page into dstRect of the bitmap; returns once it is drawn. */
	public final void render(Bitmap bitmap, int index, Rect srcRect, Rect dstRect, boolean antialias) {
		renderPage(bitmap, index, srcRect, dstRect, antialias);
	}

	public final boolean containsText(int index, String text) {
		return matchesPageText(index, text);
	}

	public final List findText(int index, String pattern) {
		return findPageMatches(index, pattern);
	}

	public final String getText(int index, int start, int end) {
		return getTextAt(index, start, end);
	}

	public final int getTextLength(int index) {
		return getPageTextLength(index);
	}

	public final List getTextRegions(int index) {
		return getPageHighlights(index);
	}

	public final List getElements(int index) {
		return getPageAnnotations(index);
	}

	/** Drops the cached pages whose index is not in indexes. */
	public final synchronized void retainPages(Collection<Integer> indexes) {
		for (Iterator<Map.Entry<Integer, Page>> it = pages.entrySet().iterator(); it.hasNext(); ) {
			final Map.Entry<Integer, Page> entry = it.next();
			if (!indexes.contains(entry.getKey())) {
				entry.getValue().recycle();
				it.remove();
			}
		}
	}

	/** Drops every cached page. */
	public final void release() {
		retainPages(java.util.Collections.<Integer>emptySet());
	}

	/** Runs a drawing job at once; jobs and the page cache are used by one thread at a time. */
	protected final synchronized void execute(Runnable job) {
		job.run();
	}

	/** The cached page, or a newly loaded one that joins the cache (the oldest page leaves it). */
	protected final synchronized Page acquirePage(int index) {
		Page page = pages.remove(index);
		if (page == null) {
			page = loadPage(index);
		}
		if (page != null) {
			pages.put(index, page);
			if (pages.size() > CACHED_PAGES) {
				final Integer eldest = pages.keySet().iterator().next();
				pages.remove(eldest).recycle();
			}
		}
		return page;
	}

	/** A page that is no longer in the cache is recycled once its user is done with it. */
	protected final synchronized void releasePage(int index, Page page) {
		if (page != null && pages.get(index) != page) {
			page.recycle();
		}
	}

	public abstract void initialize(Book book, WritableUriFile file, String password) throws BookOpenException;

	public abstract int getPageCount();

	public abstract PageSize getPageDimensions(int index);

	public abstract void renderPage(Bitmap bitmap, int index, Rect srcRect, Rect dstRect, boolean antialias);

	public abstract Page loadPage(int index);

	public abstract boolean matchesPageText(int index, String text);

	public abstract List findPageMatches(int index, String pattern);

	public abstract String getTextAt(int index, int start, int end);

	public abstract int getPageTextLength(int index);

	public abstract List getPageHighlights(int index);

	public abstract List getPageAnnotations(int index);

	public abstract PageInfo getPageInfo();

	public abstract void close();
}
