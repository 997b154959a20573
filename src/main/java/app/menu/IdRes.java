package app.menu;

import org.zenvovel.comics.R;

public abstract class IdRes {
	public static int drawerLayout = R.id.drawerLayout;
	public static int drawerMenuList = R.id.drawerMenuList;
	public static int drawerPanel = R.id.drawerPanel;
	public static int bookCover = R.id.bookCover;
	public static int topPanel = R.id.topPanel;
	public static int bottomPanel = R.id.bottomPanel;
	public static int insetStatus = R.id.insetStatus;
	public static int insetNavigation = R.id.insetNavigation;
	public static int insetNavigationTop = R.id.insetNavigationTop;
	public static int insetStatusTop = R.id.insetStatusTop;
	public static int insetStatusTextBottom = R.id.insetStatusTextBottom;
	public static int dictionaryContainer = R.id.dictionaryContainer;
	public static int numberPicker = R.id.numberPicker;
	public static int title = R.id.title;
	public static int subtitle = R.id.subtitle;
}
