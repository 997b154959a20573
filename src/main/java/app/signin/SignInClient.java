/*
 * Contract for building a sign-in Intent from an ApiClient and turning the returned Intent into a
 * SignInResult.
 */
package app.signin;

import api.base.ApiClient;

import android.content.Intent;

public interface SignInClient {
    Intent getSignInIntent(ApiClient apiClient);

    SignInResult parseResult(Intent intent);
}
