/*
 * Abstract book state: subclasses give a path and, by integer index, a ValueList and a Descriptor;
 * Kind enumerates four named values.
 */
package app.data;

public abstract class BookState {
    public String path;

    public abstract ValueList getType(int i);

    public abstract String getPath();

    public abstract Descriptor getDescriptor(int i);


    public abstract static class Descriptor {
    }

    public static enum Kind {
        data,
        file_path,
        reference,
        page_map;

        private Kind() {
        }
    }

    public BookState() {
    }
}
