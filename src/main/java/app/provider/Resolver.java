/*
 * Maps a Request to a BoundResolver, which is itself a Resolver and can take further requests.
 */
package app.provider;

public interface Resolver {
    BoundResolver resolve(Request request);

    interface Request {

    }

    interface BoundResolver extends Resolver {

    }
}
