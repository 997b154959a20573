/*
 * Drives a running ComicsReaderActivity through its drawer, options menu, actions and dialogs, and
 * checks the intents they start, the settings they write and what the window shows. open() builds
 * a comic of red pages and starts the reader, filling in the reader, activity and book fields that
 * most tests rely on. started() pops the next intent the activity started, so each call sees the
 * one after. Other helpers read the drawer's entries, the background colour around the page and
 * the keep-screen-on flag, and switch colour profiles, which recreates the activity.
 */
package app.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import actions.ActionType;
import app.comics.ComicsReaderActivity;
import app.library.BookLibrary;
import billing.PremiumStatus;
import config.ReaderConfig;
import options.PageSettings;
import options.AppSettings;
import options.MenuNode;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import org.zenvovel.book.Bookmark;
import org.zenvovel.book.BookmarkQuery;
import org.zenvovel.widget.AnimationType;
import preferences.AppPreferences;
import testing.Host;
import text.TextPosition;
import text.TextRange;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ActivityController<ComicsReaderActivity> reader;
	private ComicsReaderActivity activity;
	private Book book;
	private BookLibrary library;

	@Before
	public void setUp() throws Exception {
		Host.start();
		library = BookLibrary.getInstance(RuntimeEnvironment.getApplication());
		// Page animations are turned off for every test.
		AppPreferences.get(RuntimeEnvironment.getApplication()).animationType.setValue(AnimationType.none);
	}

	private void open(int pages) throws Exception {
		// Each page is a 60 by 80 red PNG, named from "p0.png" upward; the archive name includes
		// the page count, so open(1) and open(2) write different files.
		final Object[] entries = new Object[2 * pages];
		for (int i = 0; i < pages; ++i) {
			entries[2 * i] = "p" + i + ".png";
			entries[2 * i + 1] = Host.png(60, 80, Color.RED);
		}
		book = Host.book(Host.zip(folder.newFile("book" + pages + ".cbz"), entries));
		reader = Host.reader(Host.open(book));
		activity = reader.get();
	}

	/**
	 * Robolectric removes the intent it returns from its queue, so two calls give two different
	 * intents.
	 */
	private Intent started() {
		Host.waitFor(() -> true);
		return shadowOf(activity).getNextStartedActivity();
	}

	private List<String> drawerIds() {
		// Items are read in adapter order and a null item is kept as null; in the expected lists
		// these nulls separate the sections.
		final ListAdapter adapter = ((ListView) activity.findViewById(IdRes.drawerMenuList)).getAdapter();
		final List<String> ids = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); ++i) {
			final MenuNode node = (MenuNode) adapter.getItem(i);
			ids.add(node != null ? node.id : null);
		}
		return ids;
	}

	@Test
	public void theDrawerListsTheShownActionsInSectionsAndRunsThem() throws Exception {
		display.ViewSettings.get(RuntimeEnvironment.getApplication()).noAnimations.setValue(true);
		open(1);
		activity.invalidateOptionsMenu();
		Host.waitFor(() -> !drawerIds().isEmpty());
		// The expected list fixes both the order of the shown actions and where the section breaks
		// (null) fall.
		assertEquals(java.util.Arrays.asList("library", "networkLibrary", "pickFile", "toc", null, "search", "shareBook", "bookInfo",
				"preferences", null, "plugins", "installPremium", "openReadino", "help", "whatsnew"), drawerIds());

		final DrawerLayout drawer = activity.findViewById(IdRes.drawerLayout);
		drawer.openDrawer(Gravity.START, false);
		final ListView list = activity.findViewById(IdRes.drawerMenuList);
		// Item 0 is "library"; clicking it starts the library intent and closes the drawer.
		list.performItemClick(null, 0, 0);
		assertEquals(ActionType.LIBRARY.createIntent(activity).getAction(), started().getAction());
		assertFalse(drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void theOptionsMenuShowsItsItemsRunsThemAndShowsChecks() throws Exception {
		open(2);
		final Menu menu = activity.getToolbar().getMenu();
		activity.invalidateOptionsMenu();
		Host.waitFor(() -> menu.size() > 1);
		// Menu item ids are the hash codes of action names, so "library".hashCode() finds the
		// library item.
		final MenuItem library = menu.findItem("library".hashCode());
		assertEquals(activity.getString(org.zenvovel.comics.R.string.library), library.getTitle().toString());
		assertNotNull(library.getIcon());
		assertNotNull(menu.findItem("exit".hashCode()));
		menu.performIdentifierAction("library".hashCode(), 0);
		assertEquals(ActionType.LIBRARY.createIntent(activity).getAction(), started().getAction());

		// Running the orientation action and calling onPrepareOptionsMenu again refreshes the
		// check marks: portrait becomes checked and landscape does not.
		activity.actionRegistry.run("screenOrientationPortrait");
		activity.onPrepareOptionsMenu(menu);
		final MenuItem portrait = menu.findItem("screenOrientationPortrait".hashCode());
		assertTrue(portrait.isCheckable() && portrait.isChecked());
		assertFalse(menu.findItem("screenOrientationLandscape".hashCode()).isChecked());
	}

	@Test
	public void aHostScreenAndSharingAreAskedForWithTheBook() throws Exception {
		open(1);
		// bookInfo reports success and starts BOOK_INFO with the open book attached.
		assertTrue(activity.actionRegistry.run("bookInfo"));
		final Intent intent = started();
		assertEquals(ActionType.BOOK_INFO.createIntent(activity).getAction(), intent.getAction());
		assertEquals(book.getId(), BookIntents.getBook(intent).getId());
		activity.actionRegistry.run("shareBook");
		final Intent chooser = started();
		// Sharing goes through a chooser whose EXTRA_INTENT is an ACTION_SEND that carries the
		// book's first file as EXTRA_STREAM.
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(book.files(activity).get(0).uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void searchOpensTheFieldRunsAndKeepsThePattern() throws Exception {
		open(1);
		activity.invalidateOptionsMenu();
		// The search item exists only once the menu has been rebuilt, so the test waits for it
		// before running the action.
		Host.waitFor(activity::hasSearchMenu);
		activity.actionRegistry.run("search");
		Host.waitFor(() -> true);
		final MenuItem item = activity.getToolbar().getMenu().findItem(base.Ids.search);
		final SearchView field = (SearchView) item.getActionView();
		assertFalse(field.isIconified());
		// The query is set without submitting, yet the pattern is saved under TextSearch/Pattern
		// and the search still runs, ending in the not-found toast.
		field.setQuery("robin", false);
		Host.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
		assertEquals("robin", prefs.PrefsProvider.getInstance(activity).newString("TextSearch", "Pattern", "").getValue());
		assertEquals(activity.getString(message.Messages.textNotFound), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** The colour around the page, once the reader shows it. */
	private int background() {
		// The activity is read again from the controller because a profile switch replaces it, and
		// pixel (0, 0) is the reader view's corner.
		activity = reader.get();
		Host.waitFor(() -> activity.getReaderView() != null && activity.getReaderView().isReady());
		final android.view.View view = activity.getReaderView();
		final android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(screen));
		return screen.getPixel(0, 0);
	}

	/** Runs the colour profile's action, which recreates the reader. */
	private void switchTo(String profile) {
		// The old instance is kept so the wait can tell when the controller holds a new one.
		final Activity before = activity;
		assertTrue(activity.actionRegistry.run(profile));
		Host.waitFor(() -> reader.get() != before);
	}

	@Test
	public void dayAndNightRecreateTheReaderInTheirProfilesColours() throws Exception {
		// The night background is stored as the decimal string "255" (0x0000ff), and the reader
		// draws it as opaque Color.BLUE.
		prefs.PrefsProvider.getInstance(RuntimeEnvironment.getApplication()).newString("Colors", "__night__:Background", "").setValue(String.valueOf(0x0000ffL));
		open(1);
		assertEquals(Color.WHITE, background());
		assertEquals("the current profile is not offered", app.util3.TriState.FALSE, activity.actionRegistry.getCheckState("day"));
		switchTo("night");
		assertEquals(Color.BLUE, background());
		// Switching to night also turns syncOption off.
		assertFalse(app.theme.ConfigAccess.getInstance(activity).syncOption.getValue());
		switchTo("day");
		assertEquals(Color.WHITE, background());

		// With the night background cleared, the night profile falls back to a colour whose
		// luminance is below 0.1.
		prefs.PrefsProvider.getInstance(RuntimeEnvironment.getApplication()).newString("Colors", "__night__:Background", "").setValue("");
		switchTo("night");
		assertTrue(Color.luminance(background()) < 0.1f);
	}

	@Test
	public void theLibraryChooserOffersItsRowsWhenNoBookIsShown() throws Exception {
		final Book previous = Host.book(Host.zip(folder.newFile("previous.cbz"), "p.png", Host.png(10, 10, Color.RED)));
		library.addBookToRecentlyOpened(previous);
		final Book missing = Host.book(new File(folder.getRoot(), "missing.cbz"));
		// This bookmark is saved for the missing book before the reader starts, with its last flag
		// false.
		final Bookmark returnTo = new Bookmark(missing, "", new TextRange(new TextPosition(3, 0, 0), new TextPosition(3, 0, 0), "page 4"), 1, false);
		library.saveBookmark(returnTo);
		// Opening a file that does not exist shows an error dialog; the test dismisses it and then
		// runs cancelMenu on a reader that shows no book.
		reader = Robolectric.buildActivity(ComicsReaderActivity.class, Host.open(missing)).setup();
		activity = reader.get();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().dismiss();

		activity.actionRegistry.run("cancelMenu");
		Host.waitFor(() -> true);
		final androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		final ListAdapter rows = chooser.getListView().getAdapter();
		// The chooser has five rows; row 2 is the previously opened book, and clicking it starts
		// VIEW with that book.
		assertEquals(5, rows.getCount());
		chooser.getListView().performItemClick(null, 2, 2);
		final Intent previousBook = started();
		assertEquals(ActionType.VIEW.createIntent(activity).getAction(), previousBook.getAction());
		assertEquals(previous.getId(), BookIntents.getBook(previousBook).getId());
	}

	@Test
	public void pluginsListShowsAndAChoiceRuns() throws Exception {
		open(1);
		activity.actionRegistry.run("plugins");
		Host.waitFor(() -> true);
		final androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.getListView().getAdapter().getCount() >= 1);
		dialog.getListView().performItemClick(null, 0, 0);
		// Row 0 of the plugins list opens the system's app-details settings.
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());
	}

	@Test
	public void premiumIsOfferedUntilItIsPaid() throws Exception {
		open(1);
		assertTrue(activity.actionRegistry.isVisible("installPremium"));
		assertFalse(activity.actionRegistry.isVisible("openPremium"));
		activity.actionRegistry.run("installPremium");
		// The install action starts an intent with a market: URI.
		assertEquals("market", started().getData().getScheme());
		// While unpaid, openPremium is hidden and running it returns false.
		assertFalse(activity.actionRegistry.run("openPremium"));

		PremiumStatus.get(activity).setPaidForTest(true);
		try {
			assertFalse(activity.actionRegistry.isVisible("installPremium"));
			assertTrue(activity.actionRegistry.isVisible("openPremium"));
		} finally {
			// The paid flag is cleared in finally, so it stays off for later tests even when an
			// assertion above fails.
			PremiumStatus.get(activity).setPaidForTest(false);
		}
	}

	@Test
	public void theBookmarkDialogEditsOrDeletes() throws Exception {
		open(1);
		final Bookmark bookmark = new Bookmark(book, "", new TextRange(new TextPosition(0, 0, 0), new TextPosition(0, 0, 0), "page 1"), 1, true);
		library.saveBookmark(bookmark);
		activity.showBookmarkDialog(bookmark);
		Host.waitFor(() -> true);
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button edits the bookmark: it starts EDIT_BOOKMARK carrying the bookmark's
		// id.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final Intent edit = started();
		assertEquals(ActionType.EDIT_BOOKMARK.createIntent(activity).getAction(), edit.getAction());
		assertEquals(bookmark.getId(), BookIntents.getBookmark(edit).getId());

		// The dialog is shown again; its negative button opens a second, confirming dialog whose
		// positive button deletes the bookmark, which leaves the book with none.
		activity.showBookmarkDialog(bookmark);
		Host.waitFor(() -> true);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.waitFor(() -> true);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> true);
		assertTrue(library.listBookmarks(new BookmarkQuery(book, 10)).isEmpty());
	}

	@Test
	public void theDrawerShowsTheBooksCover() throws Exception {
		open(1);
		final ImageView cover = activity.findViewById(IdRes.bookCover);
		// The cover may not be visible at once; once it is, it shows the first page, which is red
		// at (5, 5).
		Host.waitFor(() -> cover.getVisibility() == android.view.View.VISIBLE);
		assertEquals(Color.RED, ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));
	}

	private boolean keptOn() {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	@Test
	public void theScreenIsKeptOnByTheBatteryOrTheTimer() throws Exception {
		// In battery mode the flag follows the battery level: 60 is above the 50 percent threshold
		// and keeps the screen on, while 40 clears the flag.
		AppSettings.get(RuntimeEnvironment.getApplication()).keepScreenOn.setValue(AppSettings.ScreenMode.battery_above_50_percent);
		open(1);
		activity.onWindowFocusChanged(true);
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60));
		Host.waitFor(this::keptOn);
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40));
		Host.waitFor(() -> !keptOn());

		// In two-minute mode a user interaction sets the flag again.
		AppSettings.get(activity).keepScreenOn.setValue(AppSettings.ScreenMode.two_minutes);
		activity.onUserInteraction();
		Host.waitFor(this::keptOn);
	}

	@Test
	public void theHostsFinishBroadcastFinishesUnlessItSparesThisReader() throws Exception {
		open(1);
		final String finish = ReaderConfig.get(activity).getIntents().finishAction();
		// The "for" extra names a package the finish broadcast spares: this reader's own package
		// leaves it running, and any other package finishes it.
		activity.sendBroadcast(new Intent(finish).putExtra("for", activity.getPackageName()));
		Host.waitFor(() -> true);
		assertFalse(activity.isFinishing());
		activity.sendBroadcast(new Intent(finish).putExtra("for", "other.app"));
		Host.waitFor(activity::isFinishing);
	}

	@Test
	public void wallpaperPathsAreCheckedAndAPickedImageIsKept() throws Exception {
		open(1);
		// Once ensureImageAccessible accepts it, a relative path is rewritten to an asset: URI,
		// and later an absolute file path is rewritten to a file: URI.
		PageSettings.get(activity).wallpaperCode.setValue("wallpapers/paper.png");
		assertTrue(ImageUriUtils.ensureImageAccessible(activity));
		assertEquals("asset:/wallpapers/paper.png", PageSettings.get(activity).wallpaperCode.getValue());
		final File image = Host.write(folder.newFile("paper.png"), Host.png(4, 4, Color.GRAY));
		PageSettings.get(activity).wallpaperCode.setValue(image.getPath());
		assertTrue(ImageUriUtils.ensureImageAccessible(activity));
		assertEquals(Uri.fromFile(image).toString(), PageSettings.get(activity).wallpaperCode.getValue());

		// An image picked through onActivityResult with request code 26 and RESULT_OK is stored as
		// its URI string.
		final Uri picked = Uri.parse("content://pictures/picked.png");
		((BaseBookActivity) activity).onActivityResult(26, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked.toString(), PageSettings.get(activity).wallpaperCode.getValue());
	}

	@Test
	public void aBookThatIsNotTheMostRecentGivesWayToIt() throws Exception {
		final Book recent = Host.book(Host.zip(folder.newFile("recent.cbz"), "p.png", Host.png(10, 10, Color.RED)));
		final Book other = Host.book(Host.zip(folder.newFile("other.cbz"), "p.png", Host.png(10, 10, Color.RED)));
		library.addBookToRecentlyOpened(recent);
		// Opening a book other than the most recent one makes the reader finish during setup and
		// start an intent carrying the recent book.
		final Intent intent = new Intent(ReaderConfig.get(null).openAction().getName());
		BookIntents.putBook(intent, other);
		activity = Robolectric.buildActivity(ComicsReaderActivity.class, intent).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals(recent.getId(), BookIntents.getBook(started()).getId());
	}
}
