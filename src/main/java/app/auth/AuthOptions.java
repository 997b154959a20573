/*
 * Abstract base that marks its subclasses as optional Api options; it adds no members.
 */
package app.auth;

import api.base.Api;

public abstract class AuthOptions implements Api.ApiOptions.Optional, Api.ApiOptions {
}
