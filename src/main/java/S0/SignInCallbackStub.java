/*
 * Receives incoming binder transactions for the sign-in callback descriptor and hands finished
 * results to onResult, which a concrete subclass must supply.
 */
package S0;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbackStub extends O0.b_2 implements SignInCallback {
  public SignInCallbackStub() {
    super("com.google.android.gms.signin.internal.ISignInCallbacks");
  }
  
  // Only transaction 8 is forwarded; the other known ones are read and dropped.
  @Override
  protected final boolean s(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 3: {
        A0.a_2 connectionResult = (A0.a_2) O0.c_2.a(data, A0.a_2.CREATOR);
        AuthResult authResult = (AuthResult) O0.c_2.a(data, AuthResult.CREATOR);
        O0.c_2.b(data);
        break;
      }
      case 4: {
        Status status = (Status) O0.c_2.a(data, Status.CREATOR);
        O0.c_2.b(data);
        break;
      }
      case 6: {
        Status status = (Status) O0.c_2.a(data, Status.CREATOR);
        O0.c_2.b(data);
        break;
      }
      case 7: {
        Status status = (Status) O0.c_2.a(data, Status.CREATOR);
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) O0.c_2.a(data, GoogleSignInAccount.CREATOR);
        O0.c_2.b(data);
        break;
      }
      case 8: {
        // The read and the O0.c_2.b call both finish before onResult runs, so the subclass code is
        // reached only after the incoming data has been handled.
        SignInFinishedResult signInFinishedResult = (SignInFinishedResult) O0.c_2.a(data, SignInFinishedResult.CREATOR);
        O0.c_2.b(data);
        onResult(signInFinishedResult);
        break;
      }
      case 9: {
        ScopeAuthResult scopeAuthResult = (ScopeAuthResult) O0.c_2.a(data, ScopeAuthResult.CREATOR);
        O0.c_2.b(data);
        break;
      }
      // Any code other than 3, 4 or 6 to 9 (for example 5) returns false without touching reply.
      // Every listed code, including those not forwarded, writes no-exception and returns true.
      default:
        return false;
    } 
    reply.writeNoException();
    return true;
  }
}
