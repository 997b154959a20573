package app.text;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of text on a page and the rectangles it covers: elements startElement..endElement of
 * paragraph (page) paragraphIndex. Comic pages have none.
 */
public class TextRegion {
	public final List<RectF> rects;
	public final List<RectF> words;
	public final int id;
	public final int index;
	public final int paragraphIndex;
	public final int page;
	public final int length;
	public final int startElement;
	public final int endElement;
	public final int start;
	public final int end;

	public TextRegion(List rects, int id, int paragraphIndex, int length, int startElement) {
		this.rects = new ArrayList<RectF>(rects);
		this.words = this.rects;
		this.id = this.index = id;
		this.paragraphIndex = this.page = paragraphIndex;
		this.length = length;
		this.startElement = this.start = startElement;
		this.endElement = this.end = startElement + length;
	}

	/** The same region moved by (dx, dy), its id shifted by idShift. */
	public TextRegion translate(float dx, float dy, int idShift) {
		final List<RectF> moved = new ArrayList<>(rects.size());
		for (RectF rect : rects) {
			final RectF copy = new RectF(rect);
			copy.offset(dx, dy);
			moved.add(copy);
		}
		return new TextRegion(moved, id + idShift, paragraphIndex, length, startElement);
	}

	/** 0 inside a rectangle, else the squared distance to the nearest one. */
	public float distanceTo(PointF point) {
		float best = Float.MAX_VALUE;
		for (RectF rect : rects) {
			final float dx = Math.max(0, Math.max(rect.left - point.x, point.x - rect.right));
			final float dy = Math.max(0, Math.max(rect.top - point.y, point.y - rect.bottom));
			best = Math.min(best, dx * dx + dy * dy);
		}
		return best;
	}
}
