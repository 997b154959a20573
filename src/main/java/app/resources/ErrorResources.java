package app.resources;

import org.zenvovel.comics.R;

public abstract class ErrorResources {
	public static int openErrorMessage = R.string.openErrorMessage;
}
