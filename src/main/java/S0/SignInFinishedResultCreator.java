/*
 * Rebuilds a SignInFinishedResult by branching on each header's number until the end position from
 * q is reached; p handles any number other than 1 to 3.
 */
package S0;

import D0.P_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInFinishedResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = E0.b_2.q(parcel);
    A0.a_2 connectionResult = null;
    P_2 accountResponse = null;
    int j = 0;
    while (parcel.dataPosition() < i) {
      int k = E0.b_2.k(parcel);
      int m = E0.b_2.i(k);
      if (m != 1) {
        if (m != 2) {
          if (m != 3) {
            E0.b_2.p(parcel, k);
            continue;
          } 
          accountResponse = (P_2) E0.b_2.c(parcel, k, P_2.CREATOR);
          continue;
        } 
        connectionResult = (A0.a_2) E0.b_2.c(parcel, k, A0.a_2.CREATOR);
        continue;
      } 
      j = E0.b_2.m(parcel, k);
    } 
    E0.b_2.h(parcel, i);
    // j from number 1 becomes the version. A parcel carrying only number 3, for example, yields
    // version 0, a null A0.a_2 and the P_2 value that was read.
    return new SignInFinishedResult(j, connectionResult, accountResponse);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new SignInFinishedResult[size];
  }
}
