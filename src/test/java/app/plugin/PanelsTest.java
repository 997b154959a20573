/*
 * Checks the page navigation panel, the thumbnail strip, the control panel and the drawer icon on
 * a five-page comic whose pages are red, green, blue, yellow and cyan. setUp turns off animations
 * and thumbnails, opens the comic, and keeps the reader view and navigation panel that every test
 * uses. Page numbers read from pagination count from one, while gotoPage and the slider use
 * zero-based indexes.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.comics.ComicsReaderActivity;
import app.plugin.actions.ControlPanelHelper;
import app.plugin.res2.ViewIds;
import app.plugin.ui.PageNavigationPanel;
import app.settings.ReaderSettingsProvider;
import org.geometerplus.fbreader.plugin.base.PluginView;
import org.geometerplus.fbreader.plugin.base.ThumbnailView;
import org.zenvovel.widget.AnimationType;
import preferences.AppPreferences;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
	private static final int[] COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ComicsReaderActivity activity;
	private PluginView view;
	private View panel;

	@Before
	public void setUp() throws Exception {
		Host.start();
		AppPreferences.get(RuntimeEnvironment.getApplication()).animationType.setValue(AnimationType.none);
		ReaderSettingsProvider.getInstance(RuntimeEnvironment.getApplication()).showThumbnails.setValue(false);
		// The ten slots alternate the names "p0.png" to "p4.png" with 60 by 80 PNGs in COLORS
		// order.
		final Object[] pages = new Object[10];
		for (int i = 0; i < 5; ++i) {
			pages[2 * i] = "p" + i + ".png";
			pages[2 * i + 1] = Host.png(60, 80, COLORS[i]);
		}
		activity = Host.reader(Host.open(Host.book(Host.zip(folder.newFile("a.cbz"), pages)))).get();
		view = activity.getReaderView();
		panel = activity.findViewById(ViewIds.navigationPanel);
	}

	private int page() {
		return view.getPagination().current;
	}

	private void showBars() {
		// toggleBars flips the bars, so every caller uses showBars only while the panel is hidden.
		activity.actionRegistry.run("toggleBars");
		Host.waitFor(() -> panel.getVisibility() == View.VISIBLE);
	}

	private Slider slider() {
		return activity.findViewById(ViewIds.pageSlider);
	}

	@Test
	public void theNavigationPanelShowsThePageAndTheSliderMovesIt() throws Exception {
		// Index 1 is page 2, so the slider reads 1 within its range of 0 to 4 and the text shows
		// "2/5".
		view.gotoPage(1, false);
		showBars();
		assertEquals(1f, slider().getValue(), 0);
		assertEquals(4f, slider().getValueTo(), 0);
		assertEquals("2/5", ((TextView) activity.findViewById(ViewIds.pageText)).getText().toString());

		// Slider value 3 is the zero-based index of page 4.
		PageNavigationPanel.updateFromSlider(panel, view, slider(), slider(), 3f, true);
		Host.waitFor(() -> page() == 4);
		assertEquals("4/5", ((TextView) activity.findViewById(ViewIds.pageText)).getText().toString());

		activity = Host.reader(Host.open(Host.book(Host.zip(folder.newFile("b.cbz"), "p.png", Host.png(60, 80, Color.RED))))).get();
		view = activity.getReaderView();
		panel = activity.findViewById(ViewIds.navigationPanel);
		showBars();
		assertFalse("a one-page document has no second page to slide to", slider().isEnabled());
	}

	@Test
	public void thumbnailsShowThePagesAndATapGoesToOne() {
		showBars();
		final ThumbnailView strip = activity.findViewById(ViewIds.thumbnailView);
		// Showing the thumbnails also saves showThumbnails as true.
		activity.findViewById(ViewIds.showThumbnailsButton).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertTrue(ReaderSettingsProvider.getInstance(activity).showThumbnails.getValue());
		Host.waitFor(() -> strip.getWidth() > 0);

		final Bitmap drawn = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
		// The strip is redrawn until a sampled pixel is green, the colour of page 2's thumbnail.
		Host.waitFor(() -> {
			drawn.eraseColor(0);
			strip.draw(new Canvas(drawn));
			return colours(drawn).contains(Color.GREEN);
		});
		// Scans the middle row from the left for the first green pixel; the scan always stops,
		// because colours() already found green at some even x on that row.
		int x = 0;
		while (drawn.getPixel(x, strip.getHeight() / 2) != Color.GREEN) {
			++x;
		}
		final long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart, one pixel inside the green thumbnail, make a tap that
		// moves the reader to page 2.
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + 1, strip.getHeight() / 2f, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 1, strip.getHeight() / 2f, 0));
		Host.waitFor(() -> page() == 2);

		activity.findViewById(ViewIds.hideThumbnailsButton).performClick();
		assertEquals(View.GONE, strip.getVisibility());
		assertFalse(ReaderSettingsProvider.getInstance(activity).showThumbnails.getValue());
	}

	/**
	 * Samples every second pixel across the middle row; a bitmap 100 pixels wide gives 50 samples,
	 * at x = 0, 2, ..., 98.
	 */
	private static java.util.Set<Integer> colours(Bitmap bitmap) {
		final java.util.Set<Integer> found = new java.util.HashSet<>();
		for (int x = 0; x < bitmap.getWidth(); x += 2) {
			found.add(bitmap.getPixel(x, bitmap.getHeight() / 2));
		}
		return found;
	}

	@Test
	public void theBackButtonReturnsToWhereThePanelOpened() {
		// Index 2 is page 3, where the panel opens; after the slider moves to page 1, the back
		// button returns to page 3.
		view.gotoPage(2, false);
		showBars();
		PageNavigationPanel.updateFromSlider(panel, view, slider(), slider(), 0f, true);
		Host.waitFor(() -> page() == 1);
		activity.findViewById(ViewIds.backButton).performClick();
		Host.waitFor(() -> page() == 3);
	}

	@Test
	public void theControlPanelGoesBackAndForwardAndReturns() {
		ControlPanelHelper.showPanelAsync(view);
		Host.waitFor(() -> activity.findViewById(app.plugin.res.ViewIds.controlPanelId) != null);
		final View control = activity.findViewById(app.plugin.res.ViewIds.controlPanelId);
		// Index 3 is page 4; refreshing the panel afterwards lets its back button become enabled.
		view.gotoPage(3, false);
		ControlPanelHelper.refreshPanel(view);
		Host.waitFor(() -> activity.findViewById(app.plugin.res.ViewIds.backButtonId).isEnabled());

		// Back reaches page 1, forward goes back to page 4, and return goes to page 1 again.
		activity.findViewById(app.plugin.res.ViewIds.backButtonId).performClick();
		Host.waitFor(() -> page() == 1);
		activity.findViewById(app.plugin.res.ViewIds.forwardButtonId).performClick();
		Host.waitFor(() -> page() == 4);
		activity.findViewById(app.plugin.res.ViewIds.returnButtonId).performClick();
		Host.waitFor(() -> page() == 1);

		// The default action button hides the control panel.
		activity.findViewById(app.plugin.res.ViewIds.defaultActionButtonId).performClick();
		Host.waitFor(() -> control.getVisibility() == View.GONE);
	}

	@Test
	public void theDrawerIconAndBackCloseThePanelFirst() {
		final androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(app.menu.IdRes.drawerLayout);
		final java.util.ArrayList<View> icon = new java.util.ArrayList<>();
		// The toolbar's navigation icon is found through its content description.
		activity.getToolbar().findViewsWithText(icon, activity.getToolbar().getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		showBars();
		// While the bars are shown, the first click closes the panel and leaves the drawer shut;
		// the second click opens the drawer.
		icon.get(0).performClick();
		Host.waitFor(() -> panel.getVisibility() != View.VISIBLE);
		assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
		icon.get(0).performClick();
		final View screen = activity.getWindow().getDecorView();
		final Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// Each poll sleeps 20 ms and draws a frame of the window before checking whether the
		// drawer is open.
		Host.waitFor(() -> {
			SystemClock.sleep(20);
			screen.draw(frame);
			return drawer.isDrawerOpen(android.view.Gravity.START);
		});
		drawer.closeDrawer(android.view.Gravity.START, false);

		showBars();
		// Back also closes the panel first without finishing the activity; only the next back
		// finishes it.
		activity.onBackPressed();
		Host.waitFor(() -> panel.getVisibility() != View.VISIBLE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
