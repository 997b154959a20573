/*
 * Declares the four sign-in operations a client offers on top of B0.a_2.f_2.
 */
package signin.api;

import D0.j_2;

import S0.SignInCallback;

public interface SignInClient extends B0.a_2.f_2 {
  void connectAccount();
  
  void disconnectAccount();
  
  void requestAccountResolution(j_2 accessor, boolean enabled);
  
  void requestSignInCallback(SignInCallback callback);
}
