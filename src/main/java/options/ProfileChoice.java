package options;

/** The look of dialogs; value is the dialog theme. */
public enum ProfileChoice {
	light(android.R.style.Theme_Material_Light_Dialog_Alert),
	dark(android.R.style.Theme_Material_Dialog_Alert);

	/**
	 * A framework style id, passed where a dialog theme is expected.
	 */
	public final int value;

	ProfileChoice(int value) {
		this.value = value;
	}
}
