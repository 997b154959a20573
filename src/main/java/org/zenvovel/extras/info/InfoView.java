/*
 * A text view that shows a short gray message and hides itself one second after the latest call to
 * show. One timer holds at most one pending hide task, which each call replaces under the timer's
 * lock. Both showing and hiding are posted to the view's thread, so show may be called from any
 * thread.
 */
package org.zenvovel.extras.info;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;
import java.util.TimerTask;

public class InfoView extends AppCompatTextView {

	private final Timer timer = new Timer();
	private volatile TimerTask hideTask;

	public InfoView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	private void showMessage(final int gray, final String text) {
		setVisibility(View.VISIBLE);
		// An alpha of 204 out of 255 leaves the text slightly transparent.
		setTextColor(Color.argb(204, gray, gray, gray));
		setText(text);
	}

	final void show(final String text, final Integer moveProgressDirection) {
		synchronized (timer) {
			if (hideTask != null)
				hideTask.cancel();
			// hide the view again one second after the last message
			hideTask = new TimerTask() {
				private void hide() {
					InfoView.this.setVisibility(View.GONE);
				}

				@Override
				public void run() {
					synchronized (timer) {
						InfoView.this.post(this::hide);
					}
				}

			};
			timer.schedule(hideTask, 1000);
		}
		// A direction of 255 gives gray 128, and 100 gives 50 (100*128/255, rounded down). A null
		// direction uses the middle gray 128.
		final int gray = moveProgressDirection != null ? moveProgressDirection.intValue() * 128 / 255 : 128;
		post(() -> InfoView.this.showMessage(gray, text));
	}

}
