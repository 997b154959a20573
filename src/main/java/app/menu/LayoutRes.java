package app.menu;

import org.zenvovel.comics.R;

public abstract class LayoutRes {
	public static int menuSeparator = R.layout.menu_separator;
	public static int numberPickerDialog = R.layout.number_picker_dialog;
	public static int chooserItem = R.layout.chooser_item;
}
