/*
 * Holds listeners through weak references, so registering here does not keep a listener alive. It
 * passes book events and task-state changes to every listener still reachable. Subclasses call the
 * protected notify methods, and hasListeners lets them skip decoding work when no live listener
 * remains.
 */
package app.library;

import org.zenvovel.book.BookEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BookStatusNotifier {

	public static enum TaskState {
		NotStarted(true), Started(false), Succeeded(true), Failed(true);

		/**
		 * This is true for every state except Started.
		 */
		public final boolean finished;

		TaskState(boolean finished) {
			this.finished = finished;
		}
	}

	public static interface Listener {
		public void onStatusChanged(TaskState state);

		public void onBookEvent(BookEvent event);
	}

	/**
	 * Synchronized list; iterating it still needs its lock, which every loop here takes.
	 */
	private final List listeners = Collections.synchronizedList(new LinkedList());

	/**
	 * Matching is by identity on the referent, so passing null would match a cleared reference.
	 */
	private WeakReference findReference(Listener listener) {
		synchronized (listeners) {
			for (WeakReference reference : (List<WeakReference>) listeners) {
				if (reference.get() == listener) {
					return reference;
				}
			}
		}
		return null;
	}

	public void addListener(Listener listener) {
		final WeakReference reference = findReference(listener);
		// A listener already held is not added again.
		if (reference == null) {
			listeners.add(new WeakReference(listener));
		}
	}

	protected void notifyBookEvent(BookEvent event) {
		List listeners;
		// A snapshot is taken under the lock and callbacks run outside it. This lets a listener
		// add or remove listeners during a callback without a ConcurrentModificationException.
		synchronized (this.listeners) {
			listeners = new ArrayList(this.listeners);
		}
		for (WeakReference reference : (ArrayList<WeakReference>) listeners) {
			final Listener listener = (Listener) reference.get();
			if (listener != null) {
				listener.onBookEvent(event);
			}
		}
	}

	protected void notifyStatusChanged(TaskState state) {
		List listeners;
		synchronized (this.listeners) {
			listeners = new ArrayList(this.listeners);
		}
		for (WeakReference reference : (ArrayList<WeakReference>) listeners) {
			final Listener listener = (Listener) reference.get();
			if (listener != null) {
				listener.onStatusChanged(state);
			}
		}
	}

	/**
	 * This is true once any reference still has a live referent; a list with only cleared
	 * references counts as empty.
	 */
	protected boolean hasListeners() {
		synchronized (listeners) {
			for (WeakReference reference : (List<WeakReference>) listeners) {
				if (reference.get() != null) {
					return true;
				}
			}
		}
		return false;
	}

	public void removeListener(Listener listener) {
		final WeakReference reference = findReference(listener);
		if (reference != null) {
			listeners.remove(reference);
		}
	}
}
