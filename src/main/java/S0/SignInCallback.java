/*
 * Binder-backed callback with one method, which SignInCallbackStub calls with the
 * SignInFinishedResult it reads from transaction 8.
 */
package S0;

import android.os.IInterface;

public interface SignInCallback extends IInterface {
  void onResult(SignInFinishedResult result);
}
