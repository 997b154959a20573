/*
 * Public static int fields holding identifier values. There are two blocks of literals, view
 * fields and then item fields, followed by ten fields set from id members of an imported class
 * when this class initializes. None of them is final, so each is read at run time and any code can
 * reassign it. Every literal is unique across both blocks, and within each block the values rise
 * with gaps, so no field can be derived from another by arithmetic.
 */
package app.plugin.res2;

import org.zenvovel.comics.R;

public abstract class ViewIds {
  public static int viewIdA = 2131296487;
  public static int viewIdB = 2131296488;
  public static int viewIdC = 2131296489;
  public static int viewIdD = 2131296547;
  public static int viewIdE = 2131296621;
  public static int viewIdF = 2131296622;
  public static int viewIdG = 2131296623;
  public static int viewIdH = 2131296624;
  public static int viewIdI = 2131296625;
  public static int viewIdJ = 2131296626;
  public static int viewIdK = 2131296627;
  public static int viewIdL = 2131296628;
  public static int viewIdM = 2131296631;
  public static int viewIdN = 2131296696;

  public static int itemIdA = 2131296390;
  public static int itemIdB = 2131296455;
  public static int itemIdC = 2131296456;
  public static int itemIdD = 2131296457;
  public static int itemIdE = 2131296458;
  public static int itemIdF = 2131296459;
  public static int itemIdG = 2131296460;
  public static int itemIdH = 2131296461;
  public static int itemIdI = 2131296462;
  public static int itemIdJ = 2131296463;
  public static int itemIdK = 2131296464;
  public static int itemIdL = 2131296465;
  public static int itemIdM = 2131296466;
  public static int itemIdN = 2131296467;
  public static int itemIdO = 2131296468;
  public static int itemIdP = 2131296469;
  public static int itemIdQ = 2131296470;
  public static int itemIdR = 2131296471;
  public static int itemIdS = 2131296472;
  public static int itemIdT = 2131296473;
  public static int itemIdU = 2131296475;
  public static int itemIdV = 2131296477;
  public static int itemIdW = 2131296480;
  public static int itemIdX = 2131296481;
  public static int itemIdY = 2131296484;
  public static int itemIdZ = 2131296485;
  /**
   * Unlike the literals above, these take whatever values the imported id fields hold at the
   * moment this class initializes.
   */
  public static int navigationPanel = R.id.navigationPanel;
  public static int pageSlider = R.id.pageSlider;
  public static int pageText = R.id.pageText;
  public static int thumbnailView = R.id.thumbnailView;
  public static int backButton = R.id.backButton;
  public static int showThumbnailsButton = R.id.showThumbnailsButton;
  public static int hideThumbnailsButton = R.id.hideThumbnailsButton;
  public static int titleText = R.id.titleText;
  public static int subtitleText = R.id.subtitleText;
  public static int extraView = R.id.extraView;
}
