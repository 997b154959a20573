/*
 * Opens and tracks the book shown in a plugin reader activity. openBook resets the action registry
 * and runs handleIntent on a BackgroundTask. handleIntent resolves the book and an existing
 * writable file from the intent, opens the document in the plugin view and moves to a bookmark or
 * the stored page. On success the actions are activated and the book is marked recently opened. As
 * a library listener the controller reloads bookmarks, redraws or merges book updates. It saves
 * progress as 0-based page indexes and splits bound keys into short and long presses. The lock
 * field serialises handleIntent with the position sync in switchBook.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import app.library.BookLibrary;
import app.library.BookStatusNotifier;
import app.menu.ActionRegistry;
import resources.StringResources;
import app.document.BookOpenException;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookEvent;
import org.zenvovel.book.BookIntents;
import org.zenvovel.book.Bookmark;
import org.zenvovel.book.BookmarkQuery;
import org.zenvovel.filesystem.WritableUriFile;
import paging.PageRefresher;
import pluginres.PluginStrings;
import text.TimestampedPosition;
import progress.ReadingProgress;
import actions.ActionType;
import config.ReaderConfig;
import app.common.BackgroundTask;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PluginBookController
implements BookStatusNotifier.Listener {
    private final BasePluginActivity activity;
    private Book book;
    /**
     * Set by handleIntent to the chosen file and its SHA-256 hex string; null when no file of the
     * requested book exists.
     */
    private OpenedFile openedFile;
    /**
     * Created on first use in getActions and reused for activate, attach and clear.
     */
    private volatile PluginActions pluginActions;
    /**
     * True until handleIntent first opens a document; openIfReady then stops opening intents and
     * only resyncs the page.
     */
    private boolean firstOpen = true;
    /**
     * Makes shutdown run its teardown at most once.
     */
    private volatile boolean finished = false;
    /**
     * -1 means no key is waiting; otherwise a key with a long-press binding was pressed at
     * lastKeyPressTime and its action is chosen on release.
     */
    private int pendingKeyCode = -1;
    private long lastKeyPressTime;
    private final Object lock = new Object();

    /**
     * Registers with the library here; detach or shutdown must be called to unregister.
     */
    PluginBookController(BasePluginActivity context) {
        activity = context;
        BookLibrary.getInstance(activity).addListener(this);
    }

    /**
     * Does nothing without a view; otherwise drops the view's state and cached pages before the
     * page refresher runs, so no stale page is drawn.
     */
    private void refreshView() {
        var view = getPluginView();
        if (view != null) {
            view.resetState();
            view.clearPageCache();
            PageRefresher.of(activity).refresh();
            view.postInvalidate();
        }
    }

    private PluginActions getActions() {
        if (pluginActions == null) {
            pluginActions = new PluginActions(activity);
        }
        return pluginActions;
    }


    /**
     * Called on the UI thread by refreshAndRedraw.
     */
    private void redrawPage() {
        activity.restoreState();
    }

    /**
     * The error dialog's only button leads to the library so another book can be chosen.
     */
    private void onConfirmOpen(DialogInterface dialog, int which) {
        new PluginOpenLibraryAction(activity).execute();
    }

    /**
     * Not cancelable, so OK, which opens the library, is the only way to dismiss it.
     */
    private void showError(BookOpenException error) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(StringResources.errorTitle)
                .setMessage(error.getMessage())
                .setPositiveButton(StringResources.okButton, this::onConfirmOpen)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Changes are merged into the existing Book object only when the library reports the same
     * book, so other holders of that object see them.
     */
    private void onBookUpdated(Book newBook) {
        if (book != null && BookLibrary.getInstance(activity).isSameBook(book, newBook)) {
            book.changesFrom(newBook);
            activity.setCurrentBook(book);
        }
    }

    /**
     * Returns true when a document was opened or the same file was already open. Returns false for
     * a null intent, an intent without a book, an action other than the configured open action or
     * ACTION_VIEW, or a BookOpenException, which is shown in a dialog.
     */
    private boolean handleIntent(Intent intent, String password) {
        if (intent == null) {
            return false;
        }
        // Captured before openedFile is replaced, so the check below can tell whether a different
        // file is requested.
        var before = openedFile == null ? null : openedFile.file;
        var config = ReaderConfig.get(activity);
        var loadedBook = BookIntents.getBook(intent);
        if (loadedBook == null) {
            return false;
        }
        var bookmark = BookIntents.getBookmark(intent);
        BookIntents.putBookmark(intent, null);

        WritableUriFile file = null;
        // Keeps the last listed file that is a WritableUriFile and exists; for files [missing, b,
        // c] the result is c.
        for (var f : loadedBook.files(activity)) {
            if (f instanceof WritableUriFile wf && wf.exists()) {
                file = wf;
            }
        }
        if (file != null) {
            try {
                // Asks for persistable read access so the URI stays readable later; a failure is
                // ignored and opening goes on.
                activity.getContentResolver().takePersistableUriPermission(
                        file.uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                );
            } catch (Exception ignored) {
            }

            // The book field changes only when a file was found; otherwise the previous book stays
            // while openedFile becomes null.
            book = loadedBook;
            String hash = FileHashes.sha256Hex(file);
            openedFile = new OpenedFile(file, hash);
        } else {
            openedFile = null;
        }

        // Taken before the try because the not-found message is built from the view's context.
        var view = getPluginView();
        try {
            // openedFile is null when none of the new book's files exist, even with a book open.
            if (openedFile == null || openedFile.file == null) {
                throw new BookOpenException(view.getContext().getString(
                        PluginStrings.bookNotFound,
                        loadedBook.getTitle()
                ));
            } else if (config.openAction().getName().equals(intent.getAction())
                    || Intent.ACTION_VIEW.equals(intent.getAction())) {
                // A file equal to the one already open is not reopened: only the bookmark jump
                // runs, and bookmarks are not reloaded.
                if (openedFile == null || !openedFile.file.equals(before)) {
                    view.openDocument(
                            book,
                            password
                    );
                    firstOpen = false;
                } else {
                    if (bookmark != null) {
                        view.gotoPage(bookmark.getPageIndex(), false);
                    }
                    return true;
                }
            } else {
                return false;
            }
        } catch (BookOpenException e) {
            // This runs on the background task, so the dialog is posted to the UI thread.
            activity.runOnUiThread(() -> showError(e));
            return false;
        }
        // A bookmark wins. Otherwise the stored paragraph index is used as the page index, so a
        // stored 4 opens page index 4. With nothing stored, page 0 opens.
        if (bookmark != null) {
            view.gotoPage(bookmark.getPageIndex(), false);
        } else {
            var progress = BookLibrary.getInstance(activity).getStoredPosition(book.getId());
            view.gotoPage(
                    progress != null ? progress.position.getParagraphIndex() : 0,
                    false
            );
        }
        reloadBookmarks();
        return true;
    }

    /**
     * Expects a view to be present; it drops the view's bookmark data so the saved bookmark is
     * drawn, then shows it in a dialog.
     */
    public void saveBookmark(Bookmark bookmark) {
        var view = getPluginView();
        BookLibrary.getInstance(activity).saveBookmark(bookmark);
        view.invalidateBookmarks();
        view.postInvalidate();
        activity.showBookmarkDialog(bookmark);
    }

    public void attachToPlugin() {
        getActions().attach(this);
    }

    /**
     * pagination.current is 1-based and stored positions are 0-based. For example, on page 5
     * position 4 is stored, and nothing is written while the position already matches.
     */
    public void saveProgress() {
        // Stops silently while no book is open or the view has no pagination yet.
        if (book == null) {
            return;
        }
        var bookLibrary = BookLibrary.getInstance(activity);
        var view = getPluginView();
        var pagination = view != null ? view.getPagination() : null;
        if (pagination == null) {
            return;
        }

        try {
            var pos = bookLibrary.getStoredPosition(book.getId());

            if (pos == null || pagination.current - 1 != pos.position.getParagraphIndex()) {
                bookLibrary.storePosition(
                        book.getId(),
                        new TimestampedPosition(
                                pagination.current - 1,
                                0,
                                0,
                                System.currentTimeMillis()
                        )
                );
                // Progress keeps the 1-based page and total, e.g. page 5 of 120, and the book is
                // saved with it.
                book.setProgress(ReadingProgress.of(pagination.current, pagination.total));
                bookLibrary.saveBook(book);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The first call opens the given intent and returns true. A null intent on the first call does
     * nothing and returns false. Later calls ignore the intent and only resync the page through
     * switchBook(null).
     */
    public synchronized boolean openIfReady(Intent intent) {
        if (firstOpen) {
            if (intent != null) {
                openBook(intent, null);
                return true;
            }
        } else {
            switchBook(null);
        }
        return false;
    }

    /** Stops what the view is doing for this book. */
    void cancelTasks() {
        var view = getPluginView();
        if (view != null) {
            view.cancelActions();
        }
    }

    public void detach() {
        BookLibrary.getInstance(activity).removeListener(this);
    }

    public PluginView getPluginView() {
        return activity.getReaderView();
    }

    @Override
    public void onStatusChanged(BookStatusNotifier.TaskState status) {
    }

    @Override
    public void onBookEvent(BookEvent event) {
        // BookmarksUpdated reloads only for the current book, BookmarkStyleChanged only redraws,
        // Updated merges the changes; every other event type is ignored.
        switch (event.type) {
            default:
                break;
            case BookmarksUpdated: {
                if (book != null && book.equals(event.getBook())) {
                    reloadBookmarks();
                } else {
                    return;
                }
                break;
            }
            case BookmarkStyleChanged: {
                var view = getPluginView();
                if (view != null) {
                    view.postInvalidate();
                } else {
                    return;
                }
                break;
            }
            case Updated:
                onBookUpdated(event.getBook());
                break;
        }
    }

    /**
     * Synchronized with the finished flag so concurrent calls tear down once: unregister, close
     * the document, then attach and clear the actions.
     */
    public synchronized void shutdown() {
        if (finished) {
            return;
        }
        finished = true;
        detach();
        var view = getPluginView();
        if (view != null) {
            view.closeDocument();
        }
        getActions().attach(this);
        getActions().clear();
    }

    OpenedFile getOpenedFile() {
        return openedFile;
    }

    /**
     * Fetches bookmarks in pages of 50 until an empty page comes back; 120 bookmarks arrive as 50,
     * 50, 20, then an empty page ends the loop. Does nothing while no view exists.
     */
    public void reloadBookmarks() {
        var library = BookLibrary.getInstance(activity);
        var view = getPluginView();
        if (view == null) {
            return;
        }
        var bookmarks = new ArrayList<Bookmark>();
        var query = new BookmarkQuery(book, 50);
        while (true) {
            var page = library.listBookmarks(query);
            if (page.isEmpty()) {
                break;
            }
            bookmarks.addAll(page);
            query = query.next();
        }

        view.getDocument().setBookmarks(bookmarks);
        view.postInvalidate();
    }

    /**
     * Only keys with a short or long binding are consumed. A key with a long binding is held
     * pending until release, and repeat downs of that key are swallowed. A different bound key
     * drops the pending one. A key with only a short binding runs its action at once.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        var registry = ActionRegistry.get(activity);
        if (registry.hasBinding(keyCode, true) || registry.hasBinding(keyCode, false)) {
            if (pendingKeyCode != -1) {
                if (pendingKeyCode == keyCode) {
                    return true;
                } else {
                    pendingKeyCode = -1;
                }
            }
            if (registry.hasBinding(keyCode, true)) {
                pendingKeyCode = keyCode;
                lastKeyPressTime = System.currentTimeMillis();
                return true;
            } else {
                return activity.actionRegistry.run(registry.getActionId(keyCode, false));
            }
        } else {
            return false;
        }
    }

    /**
     * On releasing the pending key, the long binding is chosen if it was held past the long-press
     * timeout; with a 500 ms timeout, a 700 ms hold picks the long action. Any release clears the
     * pending key.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        var registry = ActionRegistry.get(activity);
        if (pendingKeyCode != -1) {
            if (pendingKeyCode == keyCode) {
                activity.actionRegistry.run(registry.getActionId(
                        keyCode,
                        System.currentTimeMillis() > lastKeyPressTime + ViewConfiguration.getLongPressTimeout()
                ));
            }
            pendingKeyCode = -1;
            return true;
        } else {
            return registry.hasBinding(keyCode, false) || registry.hasBinding(keyCode, true);
        }
    }

    /**
     * Refreshes on the calling thread and restores the activity state on the UI thread.
     */
    synchronized void refreshAndRedraw() {
        refreshView();
        activity.runOnUiThread(this::redrawPage);
    }

    /**
     * Does nothing before a book is open. A different book relaunches the activity with a VIEW
     * intent, finishing this one without animation. Null or the same book moves the view back to
     * the stored page when the current page differs.
     */
    void switchBook(Book newBook) {
        if (book == null) {
            return;
        }
        var bookLibrary = BookLibrary.getInstance(activity);

        if (newBook != null && !bookLibrary.isSameBook(newBook, book)) {
            var intent = ActionType.VIEW.createIntent(activity)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BookIntents.putBook(intent, newBook);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            synchronized (lock) {
                var progress = bookLibrary.getStoredPosition(book.getId());
                var view = getPluginView();
                if (progress != null && view != null) {
                    var pagination = view.getPagination();
                    if (pagination != null && pagination.current - 1 != progress.position.getParagraphIndex()) {
                        view.gotoPage(
                                progress.position.getParagraphIndex(),
                                false
                        );
                    }
                }
            }
        }
    }

    /**
     * The registry is reset on the calling thread. The background part refreshes the view, runs
     * handleIntent under the lock and then activates actions on success, or resyncs the page on
     * failure.
     */
    synchronized void openBook(Intent intent, String password) {
        activity.actionRegistry.reset();
        new BackgroundTask(getPluginView()) {
            @Override
            protected void onPostExecute(Object result) {
                onOpened((Boolean) result);
            }

            @Override
            protected Boolean doInBackground() {
                boolean result;
                refreshView();
                synchronized (lock) {
                    result = handleIntent(intent, password);
                }
                if (result) {
                    getActions().activate(PluginBookController.this);
                } else {
                    switchBook(null);
                }
                return result;
            }

            // Runs when onPostExecute delivers the result; only a successful open updates the
            // recent list, the activity's book and its menu.
            protected void onOpened(Boolean result) {
                super.onPostExecute(result);
                if (result) {
                    BookLibrary.getInstance(activity).addBookToRecentlyOpened(book);
                    activity.restoreState();
                    activity.setCurrentBook(book);
                    activity.invalidateOptionsMenu();
                }
            }
        }.execute();
    }
}
