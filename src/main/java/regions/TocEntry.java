package regions;

/** A table-of-contents section on a page; comic pages have none. */
public final class TocEntry {
}
