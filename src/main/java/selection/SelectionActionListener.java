/*
 * Handles taps on the text-selection menu. It reads the selected range from the plugin view's
 * document and trims the text. By button id it then copies the text, shares it, opens it in the
 * dictionary, runs a web search or stores it as a bookmark. Each recognized action ends by
 * clearing the selection, while an unrecognized id leaves the selection in place. Nothing happens
 * when the selection manager, either end region, the book or the extracted text is null.
 */
package selection;

import dictionary.DictionaryUtil;

import layout.TextRegion;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.library.BookLibrary;

import org.zenvovel.book.Book;
import org.zenvovel.book.Bookmark;
import org.geometerplus.fbreader.plugin.base.PluginView;
import org.geometerplus.fbreader.plugin.base.BasePluginActivity;

import plugin.R;

import text.TextPosition;
import text.TextSnippet;

import ui.StringRes;
import ui.ToastUtil;

import util.ActivityUtil;

public class SelectionActionListener implements View.OnClickListener {
    private final PluginView view;

    public SelectionActionListener(PluginView pluginView) {
        this.view = pluginView;
    }

    /**
     * Returns true at the first character that passes either test. Character.isSpaceChar also
     * catches no-break spaces that isWhitespace skips, so "black cat" returns true, while "cat"
     * and an empty string return false.
     */
    private static boolean containsWhitespace(String words) {
        for (int i = 0; i < words.length(); i++) {
            char c = words.charAt(i);
            if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View button) {
        Book currentBook;
        BasePluginActivity baseActivity = (BasePluginActivity) ActivityUtil.getActivity(this.view);
        SelectionManager selectionManager = this.view.getDocument().selection;
        if (selectionManager != null) {
            TextRegion firstRegion = selectionManager.getFirstRegion();
            TextRegion lastRegion = selectionManager.getLastRegion();
            if (firstRegion != null && lastRegion != null) {
                currentBook = this.view.getBook();
                String selectedText = this.view.getDocument().getSelectedText(firstRegion, lastRegion);
                if (currentBook != null && selectedText != null) {
                    // trim removes only characters up to U+0020, so a trailing no-break space
                    // survives it and later counts as whitespace for the dictionary flag.
                    String text = selectedText.trim();
                    int id = button.getId();
                    if (id == R.id.selection_menu_copy) {
                        ((ClipboardManager) baseActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Bookshelf", text));
                        // Below TIRAMISU a toast confirms the copy; from TIRAMISU on, the system
                        // shows its own clipboard confirmation.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            ToastUtil.showToast(baseActivity, baseActivity.getResources().getString(StringRes.selectionCopied, text), 3000);
                        }
                        this.view.clearSelection();
                    } else if (id == R.id.selection_menu_share) {
                        String title = currentBook.getTitle();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, baseActivity.getResources().getString(StringRes.shareSubject, title));
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        // If no activity can handle the intent, the exception is ignored so that
                        // the selection is still cleared; the web search branch does the same.
                        try {
                            baseActivity.startActivity(Intent.createChooser(intent, null));
                        } catch (ActivityNotFoundException unused) {
                        }
                        this.view.clearSelection();
                    } else if (id == R.id.selection_menu_notes) {
                        // The third argument is true only when the trimmed text has no space
                        // characters: "cat" gives true and "black cat" gives false.
                        DictionaryUtil.getInstance(baseActivity).openTextInDictionary(baseActivity, text, !containsWhitespace(text), 100, 200, null);
                        this.view.clearSelection();
                    } else if (id == R.id.selection_menu_webSearch) {
                        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                        intent.putExtra(SearchManager.QUERY, text);
                        try {
                            baseActivity.startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                        }
                        this.view.clearSelection();
                    } else if (id == R.id.selection_menu_bookmark) {
                        // The snippet runs from the first region's page and startElement to the
                        // last region's page and endElement, and it uses the library's default
                        // highlighting style id.
                        Bookmark bookmark = new Bookmark(currentBook, "", new TextSnippet(new TextPosition(firstRegion.page, firstRegion.startElement, 0), new TextPosition(lastRegion.page, lastRegion.endElement, 0), text), BookLibrary.getInstance(baseActivity).getDefaultHighlightingStyleId(), true);
                        baseActivity.getController().addBookmark(bookmark);
                        this.view.clearSelection();
                    }
                }
            }
        }
    }
}
