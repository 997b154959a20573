package app.common;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work done off the UI thread whose result is handed to the UI thread. */
public abstract class BackgroundTask {
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	/** The view the task works for, if any. */
	protected final View target;

	protected BackgroundTask() {
		this(null);
	}

	protected BackgroundTask(View target) {
		this.target = target;
	}

	protected abstract Object doInBackground();

	/** Runs on the UI thread with doInBackground's result. */
	protected void onPostExecute(Object result) {
	}

	public final void execute() {
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			final Object result = doInBackground();
			handler.post(() -> onPostExecute(result));
		});
	}
}
