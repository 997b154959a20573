/*
 * Stand-in for the app store's billing service, which this build cannot reach: the premium
 * edition is unpaid unless a test sets it.
 */
package billing;

import android.content.Context;

public final class PremiumStatus {
	private static final PremiumStatus instance = new PremiumStatus();

	private volatile boolean paid;

	public static PremiumStatus get(Context context) {
		return instance;
	}

	public boolean isPaid() {
		return paid;
	}

	/** For tests only. */
	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}
}
