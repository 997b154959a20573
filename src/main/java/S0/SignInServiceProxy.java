/*
 * Sends sign-in service calls over a binder. Each method takes a parcel from a(), writes its
 * arguments in a fixed order and passes the parcel to b with a transaction code.
 */
package S0;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends O0.a_2 implements IInterface {
  SignInServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.signin.internal.ISignInService");
  }
  
  public final void requestAuthorization(D0.j_2 accessor, int id, boolean enabled) throws RemoteException {
    Parcel parcel = a();
    O0.c_2.d(parcel, accessor);
    parcel.writeInt(id);
    // The boolean travels as an int, 1 for true and 0 for false.
    parcel.writeInt(enabled ? 1 : 0);
    b(9, parcel);
  }
  
  public final void requestCallback(AccountResolutionResult request, SignInCallback callback) throws RemoteException {
    Parcel parcel = a();
    O0.c_2.c(parcel, request);
    O0.c_2.d(parcel, callback);
    // The codes 9, 12 and 7, and the order of arguments in each method, must agree with the
    // receiving service.
    b(12, parcel);
  }
  
  public final void requestSignOut(int id) throws RemoteException {
    Parcel parcel = a();
    parcel.writeInt(id);
    b(7, parcel);
  }
}
