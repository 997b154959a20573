package app.theme.colors;

/** Background and accent colours of the interface themes. */
public abstract class Colors {
	public static final int BLUE_BACKGROUND = 0xff1565c0;
	public static final int BLUE_ACCENT = 0xffffab40;
	public static final int DARK_BLUE_BACKGROUND = 0xff0d2a4a;
	public static final int DARK_BLUE_ACCENT = 0xff64b5f6;
	public static final int CLASSIC_BACKGROUND = 0xff5d4037;
	public static final int CLASSIC_ACCENT = 0xffffca28;
	public static final int EINK_BACKGROUND = 0xffffffff;
	public static final int EINK_ACCENT = 0xff000000;
}
