/*
 * Implements nextInt2 by forwarding to the Random that the subclass supplies.
 */
package random;

import java.util.Random;

public abstract class RandomBase extends RandomSource {
    @Override
    public int nextInt2(int limit) {

        return getRandom().nextInt(limit);
    }

    public abstract Random getRandom();
}
