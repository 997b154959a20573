package resources;

/**
 * Not final, so reads get the value last assigned, not a compile-time constant.
 */
public abstract class ResourceIds {
    public static int resourceId = 2131296836;
}
