/*
 * The setters store settings, and show() builds an AlertDialog from them; dismiss() acts on the
 * last dialog that show() returned.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A dialog with a title and up to two buttons; the confirmed button asks before it runs its
 * action.
 */
public final class DialogBuilder {
	private final Context context;
	private String title;
	private int theme;
	private int positiveText;
	private Runnable positiveAction;
	private int confirmedText;
	private int confirmText;
	private Runnable confirmedAction;
	private AlertDialog dialog;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	public void setPositiveButton(int text, Runnable action) {
		positiveText = text;
		positiveAction = action;
	}

	public void setConfirmedButton(int text, int confirmText, Runnable action) {
		confirmedText = text;
		this.confirmText = confirmText;
		confirmedAction = action;
	}

	/**
	 * A button is added only when its action is set, whatever text id was given; a theme left at 0
	 * gives the context's default alert dialog theme.
	 */
	public AlertDialog show() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context, theme).setTitle(title);
		if (positiveAction != null) {
			builder.setPositiveButton(positiveText, (d, which) -> positiveAction.run());
		}
		if (confirmedAction != null) {
			// The confirmed action sits on the negative button and runs only after OK in a second
			// dialog that shows confirmText; Cancel there just closes that dialog.
			builder.setNegativeButton(confirmedText, (d, which) -> new AlertDialog.Builder(context, theme)
					.setMessage(confirmText)
					.setPositiveButton(android.R.string.ok, (c, w) -> confirmedAction.run())
					.setNegativeButton(android.R.string.cancel, null)
					.show());
		}
		// Kept so that dismiss() can close it later; before the first show(), dismiss() does
		// nothing.
		dialog = builder.show();
		return dialog;
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
