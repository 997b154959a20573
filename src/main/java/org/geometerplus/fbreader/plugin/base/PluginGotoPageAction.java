package org.geometerplus.fbreader.plugin.base;

import app.menu.NumberPickerDialogs;
import app.menu.ReaderAction;
import app.document.PaginationMode;

/**
 * Opens a page-number picker. It is enabled only when the document has more than one page.
 */
class PluginGotoPageAction extends ReaderAction {
    PluginGotoPageAction(BasePluginActivity activity) {
        super(activity);
    }

    @Override
    public boolean isEnabled() {
        final PluginView view = ((BasePluginActivity) activity).getReaderView();
        final PaginationMode pagination = view != null ? view.getPagination() : null;
        // Disabled with no view, no open document (null pagination) or a single page.
        return pagination != null && pagination.total > 1;
    }

    @Override
    protected void run(Object... params) {
        final PluginView view = ((BasePluginActivity) activity).getReaderView();
        final PaginationMode pagination = view != null ? view.getPagination() : null;
        // run repeats the checks, so a call made without isEnabled does nothing on a one-page or
        // closed document.
        if (pagination == null || pagination.total <= 1) {
            return;
        }
        // pagination.current is already 1-based (pageIndex + 1), so the picker opens on the shown
        // page.
        NumberPickerDialogs.showNumberPicker(activity, new NumberPickerDialogs.ValueListener() {
            @Override
            public void onValueSelected(int value) {
                // The picker shows page numbers starting at 1, while gotoPage takes an index
                // starting at 0.
                view.gotoPage(value - 1,false);
            }
        }, pagination.current, pagination.total);
        ((BasePluginActivity) activity).hideToolbars(true);
    }
}
