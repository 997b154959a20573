package app.resources;

import org.zenvovel.comics.R;

public abstract class StringIds {
	public static int bookFileMissing = R.string.bookFileMissing;
}
