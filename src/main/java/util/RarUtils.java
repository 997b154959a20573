package util;

import java.io.Closeable;

public abstract class RarUtils {
	/** Closes without throwing; null is ignored. */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				// Any Exception from close is dropped, runtime ones included. Errors still
				// propagate.
				closeable.close();
			} catch (Exception ignored) {
			}
		}
	}
}
