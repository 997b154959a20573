/*
 * Registers a broadcast receiver and passes the flags only on releases whose registerReceiver
 * accepts them.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public abstract class ReceiverCompat {
	/** flags as Context.RECEIVER_*; applied where the platform takes them (API 33+). */
	public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, flags);
		} else {
			// Releases before API 33 have no overload with flags, so the flags are dropped.
			context.registerReceiver(receiver, filter);
		}
	}
}
