package testing;

import android.content.ContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.graphics.Bitmap;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.comics.ComicsReaderActivity;
import app.library.BookLibrary;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import prefs.PrefsProvider;

import config.ReaderConfig;
import host.ConfigProvider;
import host.LibraryProvider;

/** What the host reader does for the tests: registers its provider stand-ins; and test files. */
public final class Host {
	/** The plug-in keeps process-wide singletons; each test gets a fresh process state. */
	public static void reset(Class<?>... singletons) throws Exception {
		// Each class needs a static field named "instance"; a class without one throws, and only
		// the classes before it have been reset.
		for (Class<?> type : singletons) {
			final Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** The host's open intent for the book, which the host records as the one opened last. */
	public static Intent open(Book book) {
		// This goes through the host's library provider, so that provider must already be
		// registered, as start() does.
		BookLibrary.getInstance(RuntimeEnvironment.getApplication()).addBookToRecentlyOpened(book);
		final Intent intent = new Intent(ReaderConfig.get(null).openAction().getName());
		BookIntents.putBook(intent, book);
		return intent;
	}

	/** The host library's book for the file. */
	public static Book book(File file) {
		// Id -1 marks a book the library has not seen; the stub library gives it the next free id.
		return BookLibrary.getInstance(RuntimeEnvironment.getApplication()).saveBook(new Book(-1, List.of(Uri.fromFile(file)), file.getName(), null, null));
	}

	/** Fresh host stand-ins and plug-in singletons, as in a new process. */
	public static LibraryProvider start() throws Exception {
		// A singleton holding host data that is missing from this list keeps state from an earlier
		// run in the same JVM.
		reset(BookLibrary.class, PrefsProvider.class, options.ReaderOptions.class, options.AppSettings.class, options.ProfileSettings.class,
				options.DisplayOptions.class, display.ViewSettings.class, preferences.AppPreferences.class, options.PageSettings.class,
				app.settings.ReaderSettingsProvider.class, app.options.LibraryVisibility.class, app.device.DeviceSettings.class,
				sync.SyncPreferences.class, app.theme.ConfigAccess.class);
		config(ConfigProvider.class);
		return library();
	}

	/** The reader started by the host with the book, run until the book is open. */
	public static ActivityController<ComicsReaderActivity> reader(Intent intent) {
		final ActivityController<ComicsReaderActivity> controller =
				Robolectric.buildActivity(ComicsReaderActivity.class, intent).setup();
		// setup() returns before background loading ends, so readiness is polled.
		waitFor(() -> controller.get().getReaderView().isReady());
		return controller;
	}

	/** Runs the main looper until the condition holds (background work included), at most 30 s. */
	public static void waitFor(BooleanSupplier condition) {
		// Wall-clock deadline of 30 000 ms; background threads run in real time, so the loop
		// sleeps 10 ms between idles.
		final long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Runs what the work that made the condition true posted last.
		ShadowLooper.idleMainLooper();
	}

	public static LibraryProvider library() {
		return register(LibraryProvider.class, "library");
	}

	public static <T extends ConfigProvider> T config(Class<T> provider) {
		return register(provider, "config");
	}

	static <T extends ContentProvider> T register(Class<T> provider, String name) {
		// Authority is the prefix plus "." plus the name, e.g. "<prefix>.config".
		return Robolectric.setupContentProvider(provider, ReaderConfig.get(null).authorityPrefix() + "." + name);
	}

	/** A zip file with the given entries; a name ending in '/' is a folder. */
	public static File zip(File file, Object... namesAndBytes) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			// Arguments alternate a String name and its byte[] contents; an odd count or a wrong
			// type throws. A folder name still needs a byte array after it.
			for (int i = 0; i < namesAndBytes.length; i += 2) {
				zip.putNextEntry(new ZipEntry((String) namesAndBytes[i]));
				zip.write((byte[]) namesAndBytes[i + 1]);
				zip.closeEntry();
			}
		}
		return file;
	}

	public static File write(File file, byte[] bytes) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		return file;
	}

	/** A RAR 4 archive with stored (uncompressed) entries, written block by block. */
	public static File rar(File file, Object... namesAndBytes) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { 0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00 });
		// Main archive header: type 0x73, six zero bytes, 13 bytes in all.
		block(out, 0x73, 0, new byte[6]);
		for (int i = 0; i < namesAndBytes.length; i += 2) {
			// The name length is counted in UTF-8 bytes, not characters.
			final byte[] name = ((String) namesAndBytes[i]).getBytes("UTF-8");
			final byte[] data = (byte[]) namesAndBytes[i + 1];
			final CRC32 crc = new CRC32();
			crc.update(data);
			// 25 fixed bytes plus the name: packed and unpacked size (equal, as nothing is
			// compressed), one zero byte, CRC, a zero int, version 20, method 0x30, name length,
			// attributes. A name "a.jpg" gives 30 bytes of fields.
			final ByteBuffer fields = ByteBuffer.allocate(25 + name.length).order(ByteOrder.LITTLE_ENDIAN);
			fields.putInt(data.length).putInt(data.length).put((byte) 0).putInt((int) crc.getValue()).putInt(0)
					.put((byte) 20).put((byte) 0x30).putShort((short) name.length).putInt(0x20).put(name);
			// Flag 0x8000 says that packed data of the size in the fields follows the header; the
			// data is written right after it.
			block(out, 0x74, 0x8000, fields.array());
			out.write(data);
		}
		// End-of-archive block, no fields.
		block(out, 0x7b, 0x4000, new byte[0]);
		return write(file, out.toByteArray());
	}

	private static void block(ByteArrayOutputStream out, int type, int flags, byte[] fields) {
		// Each block is a 2-byte CRC, type, flags and a size that counts the 7 fixed bytes plus
		// the fields; six bytes of fields give 13.
		final ByteBuffer head = ByteBuffer.allocate(5 + fields.length).order(ByteOrder.LITTLE_ENDIAN);
		head.put((byte) type).putShort((short) flags).putShort((short) (7 + fields.length)).put(fields);
		final CRC32 crc = new CRC32();
		crc.update(head.array());
		// Only the low 16 bits of the CRC32 of everything after the CRC field, low byte first.
		out.write((int) crc.getValue() & 0xff);
		out.write((int) (crc.getValue() >> 8) & 0xff);
		out.write(head.array(), 0, head.capacity());
	}

	/** A PNG of one colour (needs native graphics). */
	public static byte[] png(int width, int height, int color) {
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
