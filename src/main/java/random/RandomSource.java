/*
 * Defines an abstract bounded-int source whose shared serializable instance forwards every call to
 * a single delegate, fixed once when the class is initialized.
 */
package random;

import java.io.Serializable;

public abstract class RandomSource {
    public abstract int nextInt2(int limit);

    public static final SharedRandomSource instance = new SharedRandomSource();
    private static final RandomSource delegate = w1.b_2.a.a();
    
    public static final RandomSource getDelegate()
    {
      return delegate;  
    }

    public static final class SharedRandomSource extends RandomSource implements Serializable {
        private SharedRandomSource() {}

        @Override
        public int nextInt2(int limit) {
            return getDelegate().nextInt2(limit);
        }
    }
}
