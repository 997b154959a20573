/*
 * Client builder for the internal API that never returns a client: if the two steps before it
 * return, throw null raises NullPointerException.
 */
package signin.api;

import android.content.Context;
import android.os.Looper;

final class UnsupportedClientBuilder extends B0.a_2.a_3 {
  @Override
  public final B0.a_2.f_2 c(Context context, Looper looper, D0.d_2 settings, Object options, B0.f_2.b_2 callbacks, B0.f_2.c_2 failureListener) {
    androidx.activity.result.d_2.a(options);
    int i = S0.a_2.M;
    throw null;
  }
}
