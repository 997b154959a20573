package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import billing.PremiumStatus;
import config.ReaderConfig;

/**
 * installPremium offers the host's premium edition in the app store until it is bought;
 * openPremium opens it once it is.
 */
final class PremiumAction extends ReaderAction {
	private final boolean open;

	PremiumAction(BaseBookActivity activity, boolean open) {
		super(activity);
		this.open = open;
	}

	@Override
	public boolean isVisible() {
		return PremiumStatus.get(activity).isPaid() == open;
	}

	@Override
	protected void run(Object... params) {
		final String premium = ReaderConfig.get(activity).authorityPrefix() + ".premium";
		final Intent intent = open
				? activity.getPackageManager().getLaunchIntentForPackage(premium)
				: new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + premium));
		if (intent != null) {
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException ignored) {
			}
		}
	}
}
