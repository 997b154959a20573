/*
 * Exercises the comic reader end to end under Robolectric. Each test opens a ZIP of generated PNG
 * pages in ComicsReaderActivity. It then runs actions by id through actionRegistry, or sends keys
 * and synthetic touch events to the PluginView. Finally it checks the page number, zoom state,
 * brightness, drawn pixels, dialogs and started intents. open or openPages must run before any
 * helper that reads activity or view, and run, choose and tap give queued work a pass through
 * Host.waitFor before the test asserts. Settings are changed through AppPreferences, ReaderOptions
 * and PrefsProvider, and the reader's later actions follow them.
 */
package org.geometerplus.fbreader.plugin.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import actions.ActionType;
import app.comics.ComicsReaderActivity;
import app.menu.IdRes;
import app.util3.TriState;
import options.ReaderOptions;
import org.zenvovel.book.Book;
import org.zenvovel.book.BookIntents;
import org.zenvovel.widget.AnimationType;
import preferences.AppPreferences;
import prefs.PrefsProvider;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingActionsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ActivityController<ComicsReaderActivity> reader;
	private ComicsReaderActivity activity;
	private PluginView view;

	@Before
	public void setUp() throws Exception {
		Host.start();
		// Page turns use no animation before any reader opens; the gesture test later switches the
		// type for each drag.
		AppPreferences.get(RuntimeEnvironment.getApplication()).animationType.setValue(AnimationType.none);
	}

	private void open(Object... pages) throws Exception {
		// Host.zip takes alternating entry names and contents; a fresh temporary file for each
		// call keeps books apart.
		final Book book = Host.book(Host.zip(folder.newFile(), pages));
		reader = Host.reader(Host.open(book));
		activity = reader.get();
		view = activity.getReaderView();
	}

	private void openPages(int count) throws Exception {
		// Pages are name/bytes pairs, so the array holds two slots per page. For count 3 it holds
		// p1.png, p2.png and p3.png, each 60 x 80, with red 0, 10 and 20.
		final Object[] pages = new Object[2 * count];
		for (int i = 0; i < count; ++i) {
			pages[2 * i] = "p" + (i + 1) + ".png";
			pages[2 * i + 1] = Host.png(60, 80, Color.rgb(10 * i, 0, 0));
		}
		open(pages);
	}

	private boolean run(String id) {
		// The flag tells whether the action ran; it is false for previousPage once ZoomEnabled is
		// switched off.
		final boolean ran = activity.actionRegistry.run(id);
		// The condition is always true, so this wait only gives the action's queued effects a
		// chance to land before the caller asserts.
		Host.waitFor(() -> true);
		return ran;
	}

	private int page() {
		// Page numbers seen by these tests start at 1.
		return view.getPagination().current;
	}

	private int pixel(int x, int y) {
		// The view is drawn into a fresh bitmap of its own size, so the pixel is what the view
		// renders at this moment.
		final Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen.getPixel(x, y);
	}

	@Test
	public void nextAndPreviousPageZoomInAndOutWhenZoomIsOn() throws Exception {
		openPages(2);
		// With zoom enabled, nextPage and previousPage change the zoom instead of the page: 1 to
		// 1.5 and back, and the info view shows the percentage.
		assertTrue(run("nextPage"));
		assertEquals(1.5f, view.zoomState.scale, 0.001f);
		assertEquals("150%", ((TextView) activity.findViewById(resources.Ids.infoView)).getText().toString());
		run("previousPage");
		assertEquals(1f, view.zoomState.scale, 0.001f);
		run("previousPage");
		// Zoom has bounds: it never goes below 1, and ten steps in stop at 5.
		assertEquals("the view never zooms out below the whole page", 1f, view.zoomState.scale, 0.001f);
		for (int i = 0; i < 10; ++i) {
			run("nextPage");
		}
		assertEquals("nor in beyond five times", 5f, view.zoomState.scale, 0.001f);

		PrefsProvider.getInstance(activity).newBoolean("Options", "ZoomEnabled", true).setValue(false);
		assertFalse(run("previousPage"));
	}

	@Test
	public void volumeKeyScrollingCrossesAZoomedPageBeforeTurningIt() throws Exception {
		openPages(3);
		// At scale 1 the volume keys turn pages: 1 to 2 and back, and backward on page 1 stays
		// there.
		run("volumeKeyScrollForward");
		Host.waitFor(() -> page() == 2);
		run("volumeKeyScrollBackward");
		Host.waitFor(() -> page() == 1);
		run("volumeKeyScrollBackward");
		assertEquals("no page before the first", 1, page());

		run("nextPage");
		// Zoomed in one step, forward first pans the pivot right within page 1. The loop, capped
		// at 20 presses, keeps scrolling until the page turns to 2.
		final float x = view.zoomState.pivot.x;
		run("volumeKeyScrollForward");
		assertEquals(1, page());
		assertTrue(view.zoomState.pivot.x > x);
		for (int i = 0; i < 20 && page() == 1; ++i) {
			run("volumeKeyScrollForward");
		}
		Host.waitFor(() -> page() == 2);
	}

	@Test
	public void brightnessStepsUpAndBackDown() throws Exception {
		openPages(1);
		view.setBrightness(50, false);
		// In this reader increaseFont and decreaseFont step the screen brightness by 25: 50, 75,
		// 50.
		assertTrue(activity.actionRegistry.isEnabled("increaseFont"));
		run("increaseFont");
		assertEquals(75, view.getScreenBrightness());
		run("decreaseFont");
		assertEquals(50, view.getScreenBrightness());
		view.setBrightness(100, false);
		// At 100 there is no step left, so the action reports disabled; with a minimum of 20, a
		// value of 50 is kept as set.
		assertFalse("no step above full brightness", activity.actionRegistry.isEnabled("increaseFont"));
		ReaderOptions.get(activity).minBrightness.setValue(20);
		view.setBrightness(50, false);
		assertEquals(50, view.getScreenBrightness());
	}

	@Test
	public void gotoPageNumberPicksAPage() throws Exception {
		openPages(8);
		run("gotoPageNumber");
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		final NumberPicker picker = dialog.findViewById(IdRes.numberPicker);
		// The picker's maximum equals the book's page count, 8.
		assertEquals(8, picker.getMaxValue());
		picker.setValue(7);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> page() == 7);

		// The first reader is torn down before the next one opens; a single-page book disables the
		// action.
		reader.pause().stop().destroy();
		openPages(1);
		assertFalse(activity.actionRegistry.isEnabled("gotoPageNumber"));
	}

	private void choose(String action, int choice) {
		run(action);
		// This list dialog is the framework AlertDialog, not the androidx one used by
		// gotoPageNumber; the item's position and id are both set to choice.
		final android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, choice, choice);
		Host.waitFor(() -> true);
	}

	@Test
	public void cropCutsThePagesBorder() throws Exception {
		// A 100 x 100 page: a black border 10 pixels wide around a red square.
		final Bitmap framed = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		framed.eraseColor(Color.BLACK);
		final Canvas canvas = new Canvas(framed);
		final android.graphics.Paint red = new android.graphics.Paint();
		red.setColor(Color.RED);
		canvas.drawRect(10, 10, 90, 90, red);
		final java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		framed.compress(Bitmap.CompressFormat.PNG, 100, png);
		open("p.png", png.toByteArray());
		// The probe sits 2 pixels below the page's top edge, which is on the border before
		// cropping. After crop choice 3, the same offset, taken from the new top, must show red.
		final int x = view.getWidth() / 2, y = Math.round(view.getCurrentPage().getTopOffset()) + 2;
		Host.waitFor(() -> pixel(x, y) == Color.BLACK);
		choose("crop", 3);
		Host.waitFor(() -> view.isReady() && pixel(x, Math.round(view.getCurrentPage().getTopOffset()) + 2) == Color.RED);
	}

	@Test
	public void zoomModeFitsTheWidth() throws Exception {
		open("tall.png", Host.png(40, 200, Color.RED));
		assertEquals(1f, view.zoomState.scale, 0.001f);
		choose("zoomMode", ReaderOptions.ZoomMode.fitWidth.ordinal());
		// fitWidth sets the scale to the view width divided by the page's scaled width.
		assertEquals((float) view.getWidth() / view.getCurrentPage().getScaledWidth(), view.zoomState.scale, 0.01f);
	}

	@Test
	public void pageWayAndIntersectionSetHowAZoomedPageIsCrossed() throws Exception {
		openPages(1);
		run("nextPage");
		run("nextPage");
		// The pivot is set to 0,0 and refreshed to give a known start. Start values are read after
		// refreshViewport, because it may move the pivot.
		view.zoomState.pivot.set(0, 0);
		view.refreshViewport();
		// With the default page way, forward moves the pivot along x.
		run("volumeKeyScrollForward");
		final float rowStep = view.zoomState.pivot.x;
		assertTrue(rowStep > 0);

		// In columns mode, forward leaves x alone and moves y.
		choose("pageWay", ReaderOptions.PageWay.columns.ordinal());
		view.zoomState.scale = 2.25f;
		view.zoomState.pivot.set(0, 0);
		view.refreshViewport();
		final float startX = view.zoomState.pivot.x, startY = view.zoomState.pivot.y;
		run("volumeKeyScrollForward");
		assertEquals(startX, view.zoomState.pivot.x, 0.001f);
		final float columnStep = view.zoomState.pivot.y - startY;
		assertTrue(columnStep > 0);

		// A large intersection gives a shorter y step than the one just measured.
		choose("intersection", ReaderOptions.Intersection.large.ordinal());
		view.zoomState.pivot.set(0, 0);
		view.refreshViewport();
		final float y0 = view.zoomState.pivot.y;
		run("volumeKeyScrollForward");
		assertTrue(view.zoomState.pivot.y - y0 < columnStep);
	}

	@Test
	public void useWallpaperStartsCheckedAndDrawsTheBackgroundWhileChecked() throws Exception {
		openPages(1);
		// useWallpaper starts checked with a white corner pixel; unchecking changes that pixel,
		// and checking again restores white.
		assertEquals(TriState.TRUE, activity.actionRegistry.getCheckState("useWallpaper"));
		Host.waitFor(() -> pixel(0, 0) == Color.WHITE);
		run("useWallpaper");
		assertEquals(TriState.FALSE, activity.actionRegistry.getCheckState("useWallpaper"));
		Host.waitFor(() -> pixel(0, 0) != Color.WHITE);
		run("useWallpaper");
		Host.waitFor(() -> pixel(0, 0) == Color.WHITE);
	}

	private void tap(float x) {
		// A tap is a down and an up at the same point, halfway down the view.
		touch(MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f);
		touch(MotionEvent.ACTION_UP, x, view.getHeight() / 2f);
		Host.waitFor(() -> true);
	}

	@Test
	public void tapZonesTurnPagesOrToggleTheBars() throws Exception {
		openPages(4);
		view.gotoPage(2, false);
		// Taps at 90% and 10% of the width turn forward and back. From where gotoPage(2, false)
		// leaves the reader, a right tap reaches page 4 and a left tap page 2.
		tap(view.getWidth() * 0.9f);
		Host.waitFor(() -> page() == 4);
		view.gotoPage(2, false);
		tap(view.getWidth() * 0.1f);
		Host.waitFor(() -> page() == 2);

		assertFalse(activity.isToolbarVisible());
		// A middle tap shows the toolbar; while it is shown, a right-zone tap only hides it and
		// the page stays 2.
		tap(view.getWidth() * 0.5f);
		Host.waitFor(activity::isToolbarVisible);
		tap(view.getWidth() * 0.9f);
		Host.waitFor(() -> !activity.isToolbarVisible());
		assertEquals(2, page());
	}

	@Test
	public void screenOrientationIsSetAndRestored() throws Exception {
		openPages(1);
		run("screenOrientationLandscape");
		// The landscape action sets the requested orientation and checks itself while unchecking
		// portrait; a reader opened afresh starts in landscape again.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(TriState.TRUE, activity.actionRegistry.getCheckState("screenOrientationLandscape"));
		assertEquals(TriState.FALSE, activity.actionRegistry.getCheckState("screenOrientationPortrait"));
		reader.pause().stop().destroy();
		openPages(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void bookmarksLibraryAndExitAskTheHostOrFinish() throws Exception {
		openPages(3);
		view.gotoPage(1, false);
		run("bookmarks");
		// bookmarks starts the host's bookmarks intent, which carries the current book and a
		// bookmark with page index 1, matching gotoPage(1, false).
		final Intent bookmarks = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActionType.BOOKMARKS.createIntent(activity).getAction(), bookmarks.getAction());
		assertEquals(1, BookIntents.getBookmark(bookmarks).getPageIndex());
		assertEquals(view.getBook().getId(), BookIntents.getBook(bookmarks).getId());

		run("library");
		assertEquals(ActionType.LIBRARY.createIntent(activity).getAction(), shadowOf(activity).getNextStartedActivity().getAction());

		run("exit");
		// exit finishes the activity instead of starting anything.
		assertTrue(activity.isFinishing());
	}

	private void touch(int action, float x, float y) {
		// A single-pointer event whose down time and event time are both now, with no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private void drag(float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		// Moves go in 20-pixel steps toward toX, with the sign of toX - fromX, until within 20 of
		// it; the up lands exactly on toX, and equal ends give no moves.
		for (float x = fromX; Math.abs(x - toX) > 20; x += Math.signum(toX - fromX) * 20) {
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
		touch(MotionEvent.ACTION_UP, toX, y);
	}

	private void pinch(float fromSpan, float toSpan) {
		final float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
		final long down = SystemClock.uptimeMillis();
		// Pointer ids are 0 (the default) and 1.
		final MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		properties[1].id = 1;
		for (int step = 0; step <= 10; ++step) {
			// The span grows in even steps over 11 events, centred on the view: 200 to 300 gives
			// 200, 210, … 300.
			final float span = fromSpan + (toSpan - fromSpan) * step / 10;
			final MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			coords[0].x = cx - span / 2;
			coords[1].x = cx + span / 2;
			coords[0].y = coords[1].y = cy;
			// Step 0 first sends a one-pointer ACTION_DOWN, then ACTION_POINTER_DOWN for pointer
			// index 1. Later steps are two-pointer moves 20 ms apart that share one down time.
			final int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
			if (step == 0) {
				view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
			}
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	@Test
	public void gesturesTurnPagesZoomAndSetBrightness() throws Exception {
		openPages(3);
		final float y = view.getHeight() / 2f;
		for (AnimationType type : new AnimationType[] { AnimationType.none, AnimationType.curl, AnimationType.slide, AnimationType.shift }) {
			AppPreferences.get(activity).animationType.setValue(type);
			final int from = page();
			// From page 1 the drag goes right to left and must reach 2; from 2 it goes left to
			// right and must reach 1 (3 - from). This is done once per animation type.
			drag(view.getWidth() * (from == 1 ? 0.8f : 0.2f), view.getWidth() * (from == 1 ? 0.2f : 0.8f), y);
			Host.waitFor(() -> page() == 3 - from);
		}

		pinch(200, 300);
		Host.waitFor(() -> true);
		// Spreading the fingers from 200 to 300 zooms past 1.1, and the info view shows the scale
		// rounded to a percent.
		assertTrue(view.zoomState.scale > 1.1f);
		assertEquals(Math.round(view.zoomState.scale * 100) + "%", ((TextView) activity.findViewById(resources.Ids.infoView)).getText().toString());
		view.clearPageState();

		view.setBrightness(50, false);
		final float x = 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A drag up a quarter of the height at x = 2, by the left edge, raises brightness without
		// turning the page.
		for (float moved = y; moved > y - view.getHeight() / 4f; moved -= 20) {
			touch(MotionEvent.ACTION_MOVE, x, moved);
		}
		touch(MotionEvent.ACTION_UP, x, y - view.getHeight() / 4f);
		assertTrue(view.getScreenBrightness() > 50);
		assertEquals(1, page());

		touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y);
		// Moving to negative x on an unzoomed page must leave the pivot a number, not NaN.
		touch(MotionEvent.ACTION_MOVE, -5, y);
		touch(MotionEvent.ACTION_MOVE, -10, y);
		touch(MotionEvent.ACTION_UP, -10, y);
		assertFalse("a move off an unzoomed page pans nothing", Float.isNaN(view.zoomState.pivot.y));
	}

	private void tapDragAndPinch() {
		// A tap, a horizontal drag and a pinch in turn, whatever state the reader is in.
		touch(MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
		drag(view.getWidth() * 0.8f, view.getWidth() * 0.2f, view.getHeight() / 2f);
		pinch(200, 300);
		Host.waitFor(() -> true);
	}

	@Test
	public void touchesWhileABookOpensOrAfterAFailedOpenThrowNothing() throws Exception {
		// The activity is built with setup directly rather than through Host.reader, so the
		// touches may arrive while the book is still opening.
		activity = org.robolectric.Robolectric.buildActivity(ComicsReaderActivity.class,
				Host.open(Host.book(Host.zip(folder.newFile(), "p1.png", Host.png(60, 80, Color.RED))))).setup().get();
		view = activity.getReaderView();
		tapDragAndPinch();

		activity = org.robolectric.Robolectric.buildActivity(ComicsReaderActivity.class,
				Host.open(Host.book(new File(folder.getRoot(), "gone.cbz")))).setup().get();
		view = activity.getReaderView();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("gone.cbz"));
		dialog.dismiss();
		tapDragAndPinch();
		assertNull(view.getPagination());
	}

	@Test
	public void keysRunTheirBindingsShortAndLong() throws Exception {
		openPages(3);
		// Volume down is bound by default and turns page 1 to 2; an unbound key returns false.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		Host.waitFor(() -> page() == 2);
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		final PrefsProvider prefs = PrefsProvider.getInstance(activity);
		// Bindings live in group Keys under the key code, with ":long" appended for a long press.
		// B gets nextPage for a long press and volumeKeyScrollForward for a short one.
		prefs.newString("Keys", KeyEvent.KEYCODE_B + ":long", "none").setValue("nextPage");
		prefs.newString("Keys", String.valueOf(KeyEvent.KEYCODE_B), "none").setValue("volumeKeyScrollForward");
		// A quick down and up with null events runs the short binding: page 3, scale unchanged.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_B, null));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_B, null));
		Host.waitFor(() -> page() == 3);
		assertEquals(1f, view.zoomState.scale, 0.001f);

		activity.onKeyDown(KeyEvent.KEYCODE_B, null);
		// Holding past the long-press timeout runs the long binding instead, which zooms to 1.5
		// and leaves the page at 3.
		Thread.sleep(android.view.ViewConfiguration.getLongPressTimeout() + 100);
		activity.onKeyUp(KeyEvent.KEYCODE_B, null);
		Host.waitFor(() -> true);
		assertEquals(1.5f, view.zoomState.scale, 0.001f);
		assertEquals(3, page());
	}

	@Test
	public void searchReportsTextNotFound() throws Exception {
		openPages(2);
		// A search on a book of PNG pages shows the textNotFound toast and leaves the page at 1.
		activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "hello"));
		Host.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(message.Messages.textNotFound), ShadowToast.getTextOfLatestToast());
		assertEquals(1, page());
	}
}
