/*
 * Rebuilds a ScopeAuthResult by branching on each header's number until the end position from q is
 * reached; number 1 fills the list through e and number 2 fills the string through d.
 */
package S0;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ScopeAuthResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = E0.b_2.q(parcel);
    ArrayList arrayList = null;
    String str = null;
    while (parcel.dataPosition() < i) {
      int j = E0.b_2.k(parcel);
      int k = E0.b_2.i(j);
      if (k != 1) {
        if (k != 2) {
          E0.b_2.p(parcel, j);
          continue;
        } 
        str = E0.b_2.d(parcel, j);
        continue;
      } 
      arrayList = E0.b_2.e(parcel, j);
    } 
    E0.b_2.h(parcel, i);
    // A field missing from the parcel stays null, and a null string makes the result's c() return
    // Status.j.
    return new ScopeAuthResult(arrayList, str);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new ScopeAuthResult[size];
  }
}
