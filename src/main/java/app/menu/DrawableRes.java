package app.menu;

import org.zenvovel.comics.R;

public abstract class DrawableRes {
	public static int drawerShadow = R.drawable.drawer_shadow;
	public static int itemMark = R.drawable.item_mark;
}
