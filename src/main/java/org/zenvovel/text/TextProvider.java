/*
 * Serves the parsed text of one selected book through query calls on content URIs, with one code
 * per operation; insert, delete and update reject every URI. Selecting a book starts a background
 * thread. That thread either restores the model from the book stored in the BOOK file, when the id
 * and encoding match, or builds it anew through a format plugin. While it runs, every query
 * returns an error row. Later queries read paragraphs, kinds, lengths, labels or search hits from
 * that model. A failed open is saved as an error code and extra text so openSelectedModel can
 * rethrow it.
 */
package org.zenvovel.text;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import org.zenvovel.book.AbstractBook;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookSerializer;
import org.zenvovel.filesystem.ZLFile;
import org.zenvovel.format.BookFormatException;
import org.zenvovel.format.BookOpeningError;
import org.zenvovel.format.BookOpeningException;
import org.zenvovel.format.FormatDetector;
import org.zenvovel.text.format.TextFormatPlugin;
import org.zenvovel.text.format.TextPluginRegistry;

import bookmodel.BookModel;
import cursors.ByteArrayCursor;
import cursors.IntArrayCursor;
import cursors.SingleRowCursor;
import navigation.Label;
import storage.StoragePaths;
import textmodel.TextModel;

public class TextProvider extends ContentProvider {
	/**
	 * Maps the authority and paths registered in onCreate to the case numbers of the query switch;
	 * an unmatched URI yields NO_MATCH and reaches the default branch.
	 */
	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private volatile TextPluginRegistry pluginRegistry;

	/**
	 * Model of the selected book, written by the loader thread and read by query; null before a
	 * load finishes, after a failed open, or after selecting null.
	 */
	private volatile BookModel bookModel;
	/**
	 * Holds the serialized selected book, written only after BookModel.create succeeds, so a later
	 * load with the same id and encoding can restore from it.
	 */
	private @NonNull
	File bookFile() {
		return new File(StoragePaths.instance(getContext()).directory(), "BOOK");
	}
	/**
	 * Holds an open failure as two lines, the error code then the extra text; deleted on every new
	 * selection.
	 */
	private @NonNull File exceptionFile() {
		return new File(StoragePaths.instance(getContext()).directory(), "EXCEPTION");
	}

	/**
	 * Turns a failure into a single-row cursor; a BookOpeningException keeps its code and extra in
	 * separate columns so the client can tell open errors from other throwables.
	 */
	private SingleRowCursor errorCursor(Throwable t) {
		if (t instanceof BookOpeningException) {
			final BookOpeningException e = (BookOpeningException) t;
			return new SingleRowCursor(
				new String[] { "error", "code", "extra" },
				new Object[] { BookOpeningException.class.getSimpleName(), e.error.code, e.error.extra }
			);
		}
		return SingleRowCursor.fromThrowable(t);
	}

	/**
	 * True from selectBook until the loader thread finishes either of its paths, so queries never
	 * see a half-built model.
	 */
	private volatile boolean loadingInProgress;

	/**
	 * Being synchronized, one query runs at a time, but the loader thread works outside this lock;
	 * selectionArgs positions carry each operation's inputs.
	 */
	@Override
	public synchronized @Nullable
	Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
		// Checked before matching, so even an unknown URI gets an error row instead of an
		// exception while loading.
		if (loadingInProgress) {
			return errorCursor(new BookLoadingInProgressException());
		}
		switch (uriMatcher.match(uri)) {
			case 1: {
				try {
					final FormatDetector detector = FormatDetector.getInstance(getContext());
					// selectionArgs[0] is the file's URI as a string.
					final ZLFile file = ZLFile.createFileByUri(getContext(), Uri.parse(selectionArgs[0]));
					return new SingleRowCursor(new String[] {"mime"}, new Object[] { detector.detectMime(file) });
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 2: {
				try {
					// Returns at once because the model is built on a background thread, so this
					// row only confirms the request.
					selectBook(BookSerializer.deserialize(selectionArgs[0]));
					return new SingleRowCursor(new String[] {"dummy"}, new Object[] { null });
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 3: {
				try {
					// When no model is available, the null dereference lands in the catch and
					// becomes an error row.
					return new SingleRowCursor(new String[] { "book" }, new Object[] { BookSerializer.serialize(openSelectedModel().book) });
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 4: {
				try {
					// A null id in selectionArgs[0] selects the main text model.
					final TextModel textModel = findModel(selectionArgs[0]);
					return new SingleRowCursor(new String[] { "size" }, new Object[] { textModel.getParagraphsNumber() });
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 5: {
				try {
					// The label's target model id and paragraph index come back as one row.
					final Label match = openSelectedModel().getLabel(selectionArgs[0]);
					return new SingleRowCursor(new String[] {"model", "para"}, new Object[] { match.modelId, match.paragraphIndex });
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 6: {
				try {
					final TextModel textModel = findModel(selectionArgs[0]);
					// selectionArgs[1] is the paragraph index; a non-numeric value throws
					// NumberFormatException, which comes back as an error row.
					return new ParagraphCursor(getContext(), textModel.getParagraph(Integer.parseInt(selectionArgs[1])), textModel.getId());
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 7: {
				try {
					final byte[] kinds = findModel(selectionArgs[0]).getParagraphKinds();
					return new ByteArrayCursor(kinds);
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 8: {
				try {
					final int[] lengths = findModel(selectionArgs[0]).getTextLengths();
					return new IntArrayCursor(lengths);
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 9: {
				try {
					// Boolean.valueOf gives true only for the text true in any letter case, so a
					// missing or different third argument means false.
					final List result = findModel(selectionArgs[0]).search(selectionArgs[1], Boolean.valueOf(selectionArgs[2]));
					return new SearchResultCursor(result);
				} catch (Throwable t) {
					return errorCursor(t);
				}
			}
			case 10: {
				// Unlike the other cases, failures here are not wrapped in an error cursor and
				// leave query as exceptions.
				final AbstractBook book = BookSerializer.deserialize(selectionArgs[0]);
				if (book == null) {
					throw new RuntimeException("read_metainfo: book deserialization error");
				}
				// Tries the book's files in order; the first plugin that reads metadata without a
				// BookFormatException wins, and if none does the book is returned as it was
				// deserialized.
				for (ZLFile bookZLFile : book.files(getContext())) {
					final TextFormatPlugin plugin = getPluginRegistry().getPlugin(bookZLFile);
					if (plugin == null) {
						continue;
					}
					try {
						plugin.readMetainfo(book, bookZLFile);
						break;
					} catch (BookFormatException e) {
						// ignore
					}
				}
				return new SingleRowCursor(new String[]{"book"}, new Object[]{BookSerializer.serialize(book)});
			}
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	/**
	 * Resolves a text model of the selected book and treats a model with zero paragraphs the same
	 * as a missing one.
	 */
	private TextModel findModel(String modelId) throws BookOpeningException {
		final BookModel bookModel = openSelectedModel();
		// Null when no book is stored, or when selectBook has only just started a background load.
		if (bookModel == null) {
			throw new RuntimeException("Book not selected");
		}
		final TextModel result;
		if (modelId == null) {
			result = bookModel.getMainTextModel();
		} else {
			result = bookModel.getTextModel(modelId);
		}
		if (result == null || result.getParagraphsNumber() == 0) {
			throw new RuntimeException("No model for id = " + modelId);
		}
		return result;
	}

	/**
	 * Returns the loaded model. Otherwise it first rethrows a failure recorded in the EXCEPTION
	 * file, and only when that file is absent or unreadable does it reselect the book stored in
	 * BOOK.
	 */
	private BookModel openSelectedModel() throws BookOpeningException {
		if (bookModel == null) {
			try (final BufferedReader reader = new BufferedReader(new FileReader(exceptionFile()))) {
				final int errorCode = Integer.parseInt(reader.readLine());
				final String extra = reader.readLine();
				throw new BookOpeningException(new BookOpeningError(errorCode, extra));
			} catch (BookOpeningException e) {
				throw e;
			} catch (Throwable t) {
				// exception file is absent or broken
			}
			// This starts a background load rather than waiting for it, so the caller may still
			// receive null.
			selectBook(readSelectedBook());
		}
		return bookModel;
	}

	@Override
	public @Nullable
	String getType(@NonNull Uri uri) {
		return null;
	}

	@Override
	public @Nullable
	Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
		throw new IllegalArgumentException("Unsupported URI: " + uri);
	}

	@Override
	public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
		throw new IllegalArgumentException("Unsupported URI: " + uri);
	}

	@Override
	public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
		throw new IllegalArgumentException("Unsupported URI: " + uri);
	}

	@Override
	public boolean onCreate() {
		// Every operation shares the authority made of the package name plus .text; the numbers
		// match the cases in query.
		final String PACKAGE = getContext().getPackageName();
		uriMatcher.addURI(PACKAGE + ".text", "detect_mime", 1);
		uriMatcher.addURI(PACKAGE + ".text", "set_book", 2);
		uriMatcher.addURI(PACKAGE + ".text", "book", 3);
		uriMatcher.addURI(PACKAGE + ".text", "model", 4);
		uriMatcher.addURI(PACKAGE + ".text", "label", 5);
		uriMatcher.addURI(PACKAGE + ".text", "para", 6);
		uriMatcher.addURI(PACKAGE + ".text", "kinds", 7);
		uriMatcher.addURI(PACKAGE + ".text", "lengths", 8);
		uriMatcher.addURI(PACKAGE + ".text", "search", 9);
		uriMatcher.addURI(PACKAGE + ".text", "read_metainfo", 10);
		return true;
	}

	/**
	 * Created lazily with double-checked locking on the volatile field, because both query and the
	 * loader thread call it.
	 */
	private TextPluginRegistry getPluginRegistry()	{
		if (pluginRegistry == null) {
			synchronized (this) {
				if (pluginRegistry == null) {
					pluginRegistry = new TextPluginRegistry(getContext());
				}
			}
		}

		return pluginRegistry;
	}

	/**
	 * Joins all lines without separators before deserializing; a missing or unreadable file yields
	 * null.
	 */
	private @Nullable
	Book readSelectedBook() {
		try (BufferedReader reader = new BufferedReader(new FileReader(bookFile()))) {
			final StringBuilder sb = new StringBuilder();
			for (;;) {
				final String line = reader.readLine();
				if (line == null) {
					break;
				}
				sb.append(line);
			}
			return BookSerializer.deserialize(sb.toString());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Uses the plugin of the first of the book's files that has one, builds the model, and only
	 * then records the book. On an open failure the model is cleared, the code and extra are saved
	 * for openSelectedModel, and the exception is rethrown.
	 */
	private void storeBook(Book book) throws FileNotFoundException, BookOpeningException {
		TextFormatPlugin plugin = null;
		for (ZLFile bookZLFile : book.files(getContext())) {
			plugin = getPluginRegistry().getPlugin(bookZLFile);
			if (plugin != null) {
				break;
			}
		}
		if (plugin == null) {
			throw new RuntimeException("PRV: NO PLUGIN FOR BOOK " + book.getTitle());
		}
		try {
			bookModel = BookModel.create(book, plugin);
			final PrintWriter writer = new PrintWriter(bookFile());
			writer.println(BookSerializer.serialize(book));
			writer.close();
		} catch (BookOpeningException e) {
			bookModel = null;
			final PrintWriter writer = new PrintWriter(exceptionFile());
			writer.println(e.error.code);
			writer.println(e.error.extra);
			writer.close();
			throw e;
		}
	}

	/**
	 * Runs on its own thread. It reuses the stored model only when the stored book has the same id
	 * and encoding. Otherwise, or if restoring throws, it deletes the stored book and builds the
	 * model anew; the flag is cleared on both paths.
	 */
	private void loadBookInBackground(Book book) {
		try {
			final Book oldBook = readSelectedBook();
			if (oldBook != null && oldBook.getId() == book.getId()) {
				// check encoding - old book may have null encoding
				final String oldEncoding = oldBook.getEncoding();
				final String encoding = book.getEncoding();
				// Example: a stored UTF-8 with a new null, or a stored null with a new UTF-8,
				// counts as different and forces a rebuild; null on both sides matches.
				if ((encoding == null && oldEncoding != null) ||
					(encoding != null && !encoding.equals(oldEncoding))) {
					// Thrown only to jump to the rebuild path below.
					throw new Exception();
				}

				TextFormatPlugin plugin = null;
				for (ZLFile file : book.files(getContext())) {
					plugin = getPluginRegistry().getPlugin(file);
					if (plugin != null) {
						break;
					}
				}
				bookModel = BookModel.restore(book, plugin);
				loadingInProgress = false;
				return;
			}
		} catch (Throwable t) {
			// the stored book cannot be reused, so it is stored anew
		}
		try {
			// Deleted first, so a failed build leaves no stale book that a later load could
			// restore.
			bookFile().delete();
			storeBook(book);
		} catch (Exception e) {
			// ignore
		} finally {
			// Cleared even when storing fails, so queries stop returning the loading error; an
			// open failure is then reported from the EXCEPTION file.
			loadingInProgress = false;
		}
	}

	/**
	 * Null clears the selection and any recorded error. A book whose id matches the loaded model
	 * is kept as it is, even if its encoding differs. Any other book clears the old error and
	 * loads in the background.
	 */
	private void selectBook(Book book) {
		if (book == null) {
			exceptionFile().delete();
			bookModel = null;
			return;
		}
		if (bookModel != null && bookModel.book.getId() == book.getId()) {
			return;
		}
		exceptionFile().delete();
		loadingInProgress = true;
		new Thread(() -> loadBookInBackground(book)).start();
	}
}
