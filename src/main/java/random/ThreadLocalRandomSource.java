/*
 * Supplies its Random by casting whatever its storage field's get returns.
 */
package random;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomBase
{
    private final RandomStorage storage=new RandomStorage();

    @Override
    public Random getRandom()
    {
        return (Random) storage.get();
    }
}
