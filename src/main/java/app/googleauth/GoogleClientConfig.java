/*
 * Holds a Google OAuth client ID as a shared constant.
 */
package app.googleauth;

public abstract class GoogleClientConfig {
        public static final String clientId = "YOUR_CLIENT_ID.apps.googleusercontent.com";

}
