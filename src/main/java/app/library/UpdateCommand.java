/*
 * Names update commands; each constant's name is the update URI path, so renaming one changes what
 * is sent.
 */
package app.library;

  public enum UpdateCommand {
    set_status,
    add_book_to_recently_opened,
    save_bookmark,
    store_position,
    mark_as_opened,
    set_option_for_book,
    resolve_conflict,
    mark_hyperlink_as_visited,
    save_highlighting_style,
    set_default_highlighting_style_id,
    rescan
  }
