package org.geometerplus.fbreader.plugin.base;

import app.menu.NumberPickerDialogs;
import app.menu.ReaderAction;
import app.document.PaginationMode;

/**
 * Opens a page-number picker rather than zooming. It is enabled only when the document has more
 * than one page.
 */
class PluginZoomInAction extends ReaderAction {
    PluginZoomInAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    public boolean isEnabled() {
        final PluginView view = ((BasePluginActivity) activity).getReaderView();
        final PaginationMode paginationMode = view != null ? view.getPagination() : null;
        return paginationMode != null && paginationMode.total > 1;
    }

    @Override
    protected void run(Object... params) {
        final PluginView view = ((BasePluginActivity) activity).getReaderView();
        final PaginationMode paginationMode = view != null ? view.getPagination() : null;
        if (paginationMode == null || paginationMode.total <= 1) {
            return;
        }
        NumberPickerDialogs.showNumberPicker(activity, new NumberPickerDialogs.ValueListener() {
            @Override
            public void onValueSelected(int value) {
                // The picker shows page numbers starting at 1, while gotoPage takes an index
                // starting at 0.
                view.gotoPage(value - 1,false);
            }
        }, paginationMode.current, paginationMode.total);
        ((BasePluginActivity) activity).applyToolbarLayout(true);
    }
}
