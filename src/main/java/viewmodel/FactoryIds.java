package viewmodel;

/**
 * Not final, so reads get the value last assigned, not an inlined constant.
 */
public abstract class FactoryIds {
    public static int factoryId = 2131296839;
}
