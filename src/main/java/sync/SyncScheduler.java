package sync;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import actions.ActionType;

public abstract class SyncScheduler {
  /**
   * Starts the sync service if syncing is enabled, otherwise broadcasts a stop request.
   */
  public static void startSync(Context context) {
    if (SyncPreferences.getInstance(context).settings.isSyncEnabled()) {
      Intent intent = ActionType.SYNC_START.createIntent(context);
      // From Android O, startService from the background can throw, so the foreground variant is
      // used there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
          // An exception here is dropped, so the caller gets no signal that syncing did not start.
          context.startForegroundService(intent);
        } catch (Exception e) {
          // Failure to start the service is ignored.
        }
      } else {
        context.startService(intent);
      }
    } else {
      // Disabled sync is signalled as a broadcast rather than a service start, so no service is
      // launched just to stop.
      Intent intent = ActionType.SYNC_STOP.createIntent(context);
      context.sendBroadcast(intent);
    }
  }

  /**
   * Starts the sync service with a quick sync request if syncing is enabled.
   */
  public static void requestQuickSync(Context context) {
    // Unlike startSync, nothing is sent when syncing is disabled.
    if (SyncPreferences.getInstance(context).settings.isSyncEnabled()) {
      Intent intent = ActionType.SYNC_QUICK_SYNC.createIntent(context);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
          context.startForegroundService(intent);
        } catch (Exception e) {
          // Failure to start the service is ignored.
        }
      } else {
        context.startService(intent);
      }
    }
  }

}
