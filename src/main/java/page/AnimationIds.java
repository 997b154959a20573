/*
 * Holds the string resource ids of the page-turn animation names as static fields, one for each
 * animation.
 */
package page;

import org.zenvovel.comics.R;

/** Names of the page-turn animations. */
public abstract class AnimationIds {
	public static int animationNone = R.string.animationNone;
	public static int animationCurl = R.string.animationCurl;
	public static int animationSlide = R.string.animationSlide;
	public static int animationSlideOldStyle = R.string.animationSlideOldStyle;
	public static int animationShift = R.string.animationShift;
}
