package resources;

import org.zenvovel.comics.R;

public abstract class DimenResources {
    public static int readerLayout = R.layout.reader;
}
