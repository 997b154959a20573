/*
 * Builds the client for the public sign-in API. c casts options to SignInOptions, so any other
 * type throws ClassCastException, and then constructs S0.a_2 from the settings and from
 * S0.a_2.p0(settings).
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends B0.a_2.a_3 {
  @Override
  public final B0.a_2.f_2 c(Context context, Looper looper, D0.d_2 settings, Object options, B0.f_2.b_2 callbacks, B0.f_2.c_2 failureListener) {
    SignInOptions signInOptions = (SignInOptions) options;
    return new S0.a_2(context, looper, true, settings, S0.a_2.p0(settings), callbacks, failureListener);
  }
}
