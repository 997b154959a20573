/*
 * Every call returns a new ThreadLocalRandomSource, typed as RandomSource.
 */
package app.factory;

import random.RandomSource;
import random.ThreadLocalRandomSource;

public class ClientFactory {
    public RandomSource newRandomSource() {
        return new ThreadLocalRandomSource();
    }
}
