package page;

/** What a page source tells about the current page beyond its image; comics have none. */
public class PageInfo {
}
