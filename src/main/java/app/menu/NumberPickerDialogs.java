/*
 * Shows a modal picker for a whole number between 1 and a given maximum, and reports the choice to
 * a listener. The listener is called only when the user presses OK. When the dialog appears, the
 * picker takes focus and the soft keyboard is hidden.
 */
package app.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.widget.NumberPicker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class NumberPickerDialogs {
	public interface ValueListener {
		void onValueSelected(int value);
	}

	/**
	 * Clearing focus first lets the picker finish any edit typed into its text field, so getValue
	 * reads the final number.
	 */
	private static void applyValue(NumberPicker numberPicker, ValueListener listener, DialogInterface dialog, int buttonId) {
		numberPicker.clearFocus();
		listener.onValueSelected(numberPicker.getValue());
	}

	private static void prepareNumberPicker(NumberPicker numberPicker, DialogInterface dialog) {
		numberPicker.setFocusable(true);
		numberPicker.setFocusableInTouchMode(true);
		numberPicker.requestFocus();
		InputMethodManager imm = (InputMethodManager)numberPicker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Requesting focus on the picker's own text field can raise the keyboard, so it is hidden
		// right after and the wheel stays the main input.
		imm.hideSoftInputFromWindow(numberPicker.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void showNumberPicker(Activity activity, final ValueListener listener, int value, int maxValue) {
		final View numberPickerLayout = activity.getLayoutInflater().inflate(LayoutRes.numberPickerDialog, null);

		final NumberPicker numberPicker = (NumberPicker)numberPickerLayout.findViewById(IdRes.numberPicker);
		// The lower bound is fixed at 1, so a maxValue of 5 offers 1 to 5.
		numberPicker.setMinValue(1);
		numberPicker.setMaxValue(maxValue);
		numberPicker.setValue(value);
		// With wrapping off, scrolling stops at 1 and at maxValue instead of cycling around.
		numberPicker.setWrapSelectorWheel(false);

		final Dialog dialog = new MaterialAlertDialogBuilder(activity)
				.setTitle(StringRes.numberPickerTitle)
				.setView(numberPickerLayout)
				.setPositiveButton(android.R.string.ok, (di, id) -> applyValue(numberPicker, listener, di, id))
				.create();
		dialog.setOnShowListener(di -> prepareNumberPicker(numberPicker, di));
		dialog.show();
	}
}
