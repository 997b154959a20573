package app.menu;

import org.zenvovel.comics.R;

public abstract class StringRes {
	public static int drawerOpen = R.string.drawerOpen;
	public static int drawerClose = R.string.drawerClose;
	public static int edit = R.string.edit;
	public static int deleteBookmark = R.string.deleteBookmark;
	public static int deleteBookmarkConfirm = R.string.deleteBookmarkConfirm;
	public static int library = R.string.library;
	public static int networkLibrary = R.string.networkLibrary;
	public static int previousBook = R.string.previousBook;
	public static int returnTo = R.string.returnTo;
	public static int close = R.string.close;
	public static int numberPickerTitle = R.string.numberPickerTitle;
	public static int itemListTitle = R.string.itemListTitle;
	public static int imageAccessTitle = R.string.imageAccessTitle;
	public static int imageAccessMessage = R.string.imageAccessMessage;
	public static int imageAccessMessageWithName = R.string.imageAccessMessageWithName;
}
