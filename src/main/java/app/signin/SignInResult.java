/*
 * Immutable pair of a sign-in account, which may be null, and the Status it came with; getStatus
 * serves the Result interface.
 */
package app.signin;

import api.base.Result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResult implements Result {
    private final GoogleSignInAccount account;
    private final Status status;

    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return this.account;
    }

    public boolean isSuccess() {
        // Success depends only on the status, not on whether an account is present.
        return this.status.h();
    }

    @NonNull
    @Override
    public Status getStatus() {
        return this.status;
    }
}
