/*
 * Names delete commands; each constant's name is sent as the URI path.
 */
package app.library;

  public enum DeleteCommand {
    book,
    book_from_recently_opened,
    booklabel_by_uuid,
    bookmark,
    clear_scan_failure_list,
    purge_booklabels,
    purge_bookmarks
  }
