/*
 * Carries a version, an A0.a_2 value and a P_2 value, written as numbers 1 to 3 for
 * SignInFinishedResultCreator. SignInCallbackStub reads it from transaction 8 and passes it to
 * onResult.
 */
package S0;

import D0.P_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInFinishedResult extends E0.a_2 {
  public static final Parcelable.Creator<SignInFinishedResult> CREATOR = new SignInFinishedResultCreator();
  
  final int versionCode;
  
  private final A0.a_2 connectionResult;
  
  private final P_2 resolveAccountResponse;
  
  SignInFinishedResult(int versionCode, A0.a_2 connectionResult, P_2 resolveAccountResponse) {
    this.versionCode = versionCode;
    this.connectionResult = connectionResult;
    this.resolveAccountResponse = resolveAccountResponse;
  }
  
  /**
   * Returns what the creator found under number 2, or null when the parcel lacked that number;
   * getResolveAccountResponse does the same for number 3.
   */
  public final A0.a_2 getConnectionResult() {
    return this.connectionResult;
  }
  
  public final P_2 getResolveAccountResponse() {
    return this.resolveAccountResponse;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int i = E0.c_2.a(parcel);
    E0.c_2.f(parcel, 1, this.versionCode);
    E0.c_2.i(parcel, 2, this.connectionResult, flags, false);
    E0.c_2.i(parcel, 3, this.resolveAccountResponse, flags, false);
    E0.c_2.b(parcel, i);
  }
}
