/*
 * Rebuilds an AccountResolutionResult by looping over headers until the parcel position reaches
 * the end value returned by q, branching on the number derived from each header.
 */
package S0;

import D0.N_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountResolutionResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = E0.b_2.q(parcel);
    N_2 account = null;
    int j = 0;
    while (parcel.dataPosition() < i) {
      int k = E0.b_2.k(parcel);
      int m = E0.b_2.i(k);
      // Number 1 sets the version, 2 sets the account and any other number goes to p. A repeated
      // number overwrites the earlier value, and a missing one leaves 0 or null.
      if (m != 1) {
        if (m != 2) {
          E0.b_2.p(parcel, k);
          continue;
        } 
        account = (N_2) E0.b_2.c(parcel, k, N_2.CREATOR);
        continue;
      } 
      j = E0.b_2.m(parcel, k);
    } 
    E0.b_2.h(parcel, i);
    return new AccountResolutionResult(j, account);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new AccountResolutionResult[size];
  }
}
