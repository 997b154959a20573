/*
 * Defines two API entries, each with its own key: SignIn.API, built by SignInClientBuilder, and
 * SignIn.INTERNAL_API, built by UnsupportedClientBuilder. It also defines the profile and email
 * scopes.
 */
package signin.api;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
  public static final B0.a_2.g_2 apiClientKey;
  
  public static final B0.a_2.g_2 internalApiClientKey = new B0.a_2.g_2();
  
  public static final B0.a_2.a_3 clientBuilder = new SignInClientBuilder();
  
  static final B0.a_2.a_3 internalClientBuilder = new UnsupportedClientBuilder();
  
  public static final Scope profileScope;
  public static final Scope emailScope;
  
  public static final B0.a_2 signInApi;
  
  public static final B0.a_2 signInInternalApi = new B0.a_2("SignIn.INTERNAL_API", internalClientBuilder, internalApiClientKey);
  
  static {
    apiClientKey=new B0.a_2.g_2();
    profileScope = new Scope("profile");
    emailScope = new Scope("email");
    // Static initializers run in textual order, so signInApi must be created after apiClientKey is
    // assigned above; otherwise it would receive null.
    signInApi = new B0.a_2("SignIn.API", clientBuilder, apiClientKey);
  }
}
