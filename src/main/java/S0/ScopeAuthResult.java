/*
 * Pairs a list of granted scopes with an authorization code for parcel transport, written as
 * numbers 1 and 2 for ScopeAuthResultCreator. Its status depends on the code alone.
 */
package S0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class ScopeAuthResult extends E0.a_2 implements B0.j_2 {
  public static final Parcelable.Creator<ScopeAuthResult> CREATOR = new ScopeAuthResultCreator();
  
  private final List grantedScopes;
  
  private final String authCode;
  
  public ScopeAuthResult(List grantedScopes, String authCode) {
    this.grantedScopes = grantedScopes;
    this.authCode = authCode;
  }
  
  @Override
  public final Status c() {
    // The list is not consulted: any non-null authCode gives Status.f, even with no scopes, and
    // null gives Status.j.
    return (this.authCode != null) ? Status.f : Status.j;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    List list = this.grantedScopes;
    int i = E0.c_2.a(parcel);
    E0.c_2.k(parcel, 1, list, false);
    E0.c_2.j(parcel, 2, this.authCode, false);
    E0.c_2.b(parcel, i);
  }
}
