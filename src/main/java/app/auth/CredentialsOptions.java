/*
 * Immutable credentials options built from a Builder, read inside the package through static
 * getters and passed on as a Bundle. The Bundle, equals and hashCode all use the same three
 * fields, so options that compare equal produce matching Bundles.
 */
package app.auth;

import api.base.Api;
import api.common.ObjectEquality;

import android.os.Bundle;

public final class CredentialsOptions implements Api.ApiOptions.Optional, Api.ApiOptions {
    public static final CredentialsOptions DEFAULT;
    private final String consumerPackage;
    private final boolean forceSaveDialog;
    private final String logSessionId;

    static {
        final Builder builder = new Builder();
        // DEFAULT comes from an untouched Builder, so it carries the Builder's own starting
        // values.
        DEFAULT = new CredentialsOptions(builder);
    }

    public CredentialsOptions(final Builder builder) {
        // The consumer package is always null; only the other two fields come from the builder.
        this.consumerPackage = null;
        this.forceSaveDialog = builder.forceSaveDialog;
        this.logSessionId = builder.logSessionId;
    }

    static String consumerPackageOf(final CredentialsOptions options) {
        final String consumerPackage = options.consumerPackage;
        return null;
    }

    static String logSessionIdOf(final CredentialsOptions options) {
        return options.logSessionId;
    }

    static boolean forceSaveDialogOf(final CredentialsOptions options) {
        return options.forceSaveDialog;
    }

    public final Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // Each field goes in under its snake_case name; a null string is stored as a null value
        // under that key.
        bundle.putString("consumer_package", this.consumerPackage);
        bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
        bundle.putString("log_session_id", this.logSessionId);
        return bundle;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CredentialsOptions)) {
            return false;
        }
        final CredentialsOptions credentialsOptions = (CredentialsOptions)o;
        return ObjectEquality.equal(this.consumerPackage, credentialsOptions.consumerPackage) && this.forceSaveDialog == credentialsOptions.forceSaveDialog && ObjectEquality.equal(this.logSessionId, credentialsOptions.logSessionId);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal options give equal hashes.
        return ObjectEquality.hash(this.consumerPackage, this.forceSaveDialog, this.logSessionId);
    }
}
