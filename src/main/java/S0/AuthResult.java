/*
 * Carries a version, an integer status code and an optional Intent across a parcel. writeToParcel
 * numbers them 1 to 3 to match AuthResultCreator, and c() reports the outcome from the status
 * code.
 */
package S0;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class AuthResult extends E0.a_2 implements B0.j_2 {
  public static final Parcelable.Creator<AuthResult> CREATOR = new AuthResultCreator();
  
  final int versionCode;
  
  private int statusCode;
  
  private Intent resultIntent;
  
  AuthResult(int versionCode, int statusCode, Intent intentResult) {
    this.versionCode = versionCode;
    this.statusCode = statusCode;
    this.resultIntent = intentResult;
  }
  
  @Override
  public final Status c() {
    return (this.statusCode == 0) ? Status.f : Status.j;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int i = this.versionCode;
    int j = E0.c_2.a(parcel);
    E0.c_2.f(parcel, 1, i);
    E0.c_2.f(parcel, 2, this.statusCode);
    E0.c_2.i(parcel, 3, this.resultIntent, flags, false);
    E0.c_2.b(parcel, j);
  }
}
