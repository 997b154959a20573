/*
 * Holds a version number and an N_2 account so they can travel in a parcel. writeToParcel passes
 * them with numbers 1 and 2, and AccountResolutionResultCreator maps those same numbers back to
 * the same fields, so both sides must keep the numbers in step.
 */
package S0;

import D0.N_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountResolutionResult extends E0.a_2 {
  public static final Parcelable.Creator<AccountResolutionResult> CREATOR = new AccountResolutionResultCreator();
  
  final int versionCode;
  
  final N_2 account;
  
  AccountResolutionResult(int versionCode, N_2 account) {
    this.versionCode = versionCode;
    this.account = account;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flag) {
    int i = E0.c_2.a(parcel);
    E0.c_2.f(parcel, 1, this.versionCode);
    E0.c_2.i(parcel, 2, this.account, flag, false);
    E0.c_2.b(parcel, i);
  }
}
