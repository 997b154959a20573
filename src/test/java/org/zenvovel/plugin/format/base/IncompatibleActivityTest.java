/*
 * Tests FBReaderIncompatibleFree started with the first action listed by ReaderConfig's target.
 * start builds the activity for an action and runs it through setup. The button or back starts a
 * host intent and finishes. It is the library intent while nothing resolves the host's main
 * action, and the main action once something does. Any other action makes the activity finish at
 * once.
 */
package org.zenvovel.plugin.format.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import actions.ActionType;
import config.ReaderConfig;
import ids.ResourceIds;
import resources.StringResources;

@RunWith(RobolectricTestRunner.class)
public class IncompatibleActivityTest {
	private static ActivityController<FBReaderIncompatibleFree> start(String action) {
		return Robolectric.buildActivity(FBReaderIncompatibleFree.class, new Intent(action)).setup();
	}

	@Test
	public void theButtonLeadsBackToTheHostAndCloses() {
		final String action = ReaderConfig.get(null).target().actions().iterator().next();
		// checkActivities(true) makes Robolectric's startActivity throw when no activity resolves
		// an intent, so only intents registered with addResolveInfoForIntent can start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		final Intent library = ActionType.LIBRARY.createIntent(RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(library, new ResolveInfo());

		// no activity answers the host's main action: the library is asked for instead
		final ActivityController<FBReaderIncompatibleFree> screen = start(action);
		final Button button = screen.get().findViewById(ResourceIds.backButton);
		assertEquals(screen.get().getString(StringResources.buttonText), button.getText().toString());
		assertFalse(screen.get().isFinishing());
		button.performClick();
		assertTrue(screen.get().isFinishing());
		assertEquals(library.getAction(), shadowOf(screen.get()).getNextStartedActivity().getAction());

		final Intent main = new Intent(ReaderConfig.get(null).target().mainAction()).addCategory(Intent.CATEGORY_DEFAULT);
		// The main action with CATEGORY_DEFAULT is now resolvable, so back press starts it and
		// finishes.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, new ResolveInfo());
		final ActivityController<FBReaderIncompatibleFree> again = start(action);
		again.get().onBackPressed();
		assertTrue(again.get().isFinishing());
		assertEquals(main.getAction(), shadowOf(again.get()).getNextStartedActivity().getAction());
	}

	@Test
	public void anyOtherActionFinishesAtOnce() {
		assertTrue(start("other").get().isFinishing());
	}
}
