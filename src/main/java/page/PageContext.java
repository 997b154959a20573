package page;

/** How the page view is drawn. */
public class PageContext {
	/** How a wallpaper fills the background. */
	public enum FillMode { fullscreen, stretch, tileVertically, tileHorizontally, tile, tileMirror }
}
