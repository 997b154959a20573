/*
 * Tracks a text selection as start and end indices, where -1 in both means no selection. The
 * regions are a separate list supplied through setElements. Every method locks the instance, and
 * the indices are volatile so that unlocked reads of the public fields see the latest writes.
 * isEmpty checks only the indices, so the region getters can still return null for a non-empty
 * selection.
 */
package selection;

import app.text.TextRegion;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelectionManager {
  public volatile int startIndex = -1;
  
  public volatile int endIndex = -1;
  
  public final PointF startPoint = new PointF();
  
  public final PointF endPoint = new PointF();
  
  private final List<TextRegion> regions = new ArrayList<>();
  
  public synchronized boolean extendTo(TextRegion region) {
    // Extends only an active selection, and only to a new index. After startAt on index 2,
    // extendTo with index 5 returns true, and a second call with 5 returns false.
    if (!isEmpty() && region != null && region.index != this.endIndex) {
      this.endIndex = region.index;
      return true;
    } 
    return false;
  }
  
  public synchronized boolean startAt(TextRegion region) {
    if (region == null)
      return false; 
    this.startIndex = region.index;
    this.endIndex = region.index;
    return true;
  }
  
  public synchronized void clear() {
    this.startIndex = -1;
    this.endIndex = -1;
    this.regions.clear();
  }
  
  public synchronized TextRegion getLastRegion() {
    return this.regions.isEmpty() ? null : this.regions.get(this.regions.size() - 1);
  }
  
  // Moves the start index onto the end index when it lies before it (forward) or after it (backward).
  public synchronized void collapseToEnd(boolean forward) {
    if (forward) {
      if (this.startIndex < this.endIndex)
        this.startIndex = this.endIndex; 
    } else if (this.startIndex > this.endIndex) {
      this.startIndex = this.endIndex;
    } 
  }
  
  public synchronized List getAllWords() {
    // An empty region list gives the immutable Collections.emptyList(). Otherwise a new list joins
    // each region's words in list order, and getPageWords does the same for regions on the given
    // page only.
    if (this.regions.isEmpty())
      return Collections.emptyList(); 
    ArrayList words = new ArrayList();
    for (TextRegion textRegion : this.regions)
      words.addAll(textRegion.words); 
    return words;
  }
  
  public synchronized List getPageWords(int page) {
    if (this.regions.isEmpty())
      return Collections.emptyList(); 
    ArrayList words = new ArrayList();
    for (TextRegion textRegion : this.regions) {
      if (textRegion.page == page)
        words.addAll(textRegion.words); 
    } 
    return words;
  }
  
  public synchronized TextRegion getFirstRegion() {
    return this.regions.isEmpty() ? null : this.regions.get(0);
  }
  
  public synchronized boolean isEmpty() {
    return (this.startIndex == -1 && this.endIndex == -1);
  }
  
  /**
   * Replaces the contents with the given regions without keeping the argument list itself. A null
   * argument makes addAll throw NullPointerException.
   */
  public synchronized void setElements(List regions) {
    this.regions.clear();
    this.regions.addAll(regions);
  }
}
