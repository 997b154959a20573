/*
 * Reads an AuthResult back from a parcel by branching on the number of each header until the end
 * position from q is reached; p takes any unknown number.
 */
package S0;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class AuthResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = E0.b_2.q(parcel);
    Intent intent = null;
    int j = 0;
    int k = 0;
    while (parcel.dataPosition() < i) {
      int m = E0.b_2.k(parcel);
      int n = E0.b_2.i(m);
      if (n != 1) {
        if (n != 2) {
          if (n != 3) {
            E0.b_2.p(parcel, m);
            continue;
          } 
          intent = (Intent) E0.b_2.c(parcel, m, Intent.CREATOR);
          continue;
        } 
        k = E0.b_2.m(parcel, m);
        continue;
      } 
      j = E0.b_2.m(parcel, m);
    } 
    E0.b_2.h(parcel, i);
    // j goes in as the version and k as the status. If the parcel lacks number 2, k stays 0, so
    // the rebuilt result's c() yields Status.f.
    return new AuthResult(j, k, intent);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new AuthResult[size];
  }
}
