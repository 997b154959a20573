package search;

public abstract class SearchIds {
	/** The text field of the toolbar's search view. */
	public static int queryText = androidx.appcompat.R.id.search_src_text;
}
