/*
 * PageNavigationPanel drives a navigation panel found by id in the activity hosting a PluginView.
 * The panel holds a page slider with its label, an optional thumbnail strip, title and subtitle
 * text, and a back button. show binds listeners, stores the current position as the panel's tag,
 * makes the panel visible and syncs the slider. refresh and hide act only on a visible panel.
 * Slider values, thumbnail indices and position.page are zero-based, while labels and
 * PaginationMode.current are one-based, so values shift by one between them. The tag is both the
 * back button's target and the basis for enabling it.
 */
package app.plugin.ui;

import static app.util3.ActivityUtil.findActivityOf;
import static app.util3.ActivityUtil.findView;
import static app.util3.ActivityUtil.findViewInActivity;

import app.document.PaginationMode;

import app.common.ViewAnimator;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import app.plugin.res2.ViewIds;

import org.geometerplus.fbreader.plugin.base.PluginView;
import org.geometerplus.fbreader.plugin.base.ThumbnailView;

import app.settings.ReaderSettingsProvider;

public abstract class PageNavigationPanel {

    /**
     * Returns false when the activity has no panel. Binding runs on every show, so listeners are
     * reset rather than stacked. The tag is set before updateSlider because that method reads it
     * to enable the back button.
     */
    public static boolean show(PluginView pluginView, boolean animate) {
        View panel = findPanel(pluginView);
        if (panel == null) {
            return false;
        }
        bindPanel(panel, pluginView);
        findView(panel, ViewIds.extraView).setVisibility(pluginView.getExtra() != null ? View.VISIBLE : View.GONE);
        panel.setTag(pluginView.getPosition());
        if (animate) {
            ViewAnimator.show(panel, true, null);
        } else {
            panel.setVisibility(View.VISIBLE);
        }
        updateSlider(panel, pluginView);
        return true;
    }

    public static boolean isPanelVisible(PluginView pluginView) {
        View panel = findPanel(pluginView);
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public static void hide(PluginView pluginView, boolean animate) {
        View panel = findPanel(pluginView);
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            if (animate) {
                ViewAnimator.hide(panel, false, null);
            } else {
                panel.setVisibility(View.GONE);
            }
        }
    }

    private static View findPanel(PluginView pluginView) {
        return findViewInActivity(findActivityOf(pluginView), ViewIds.navigationPanel);
    }

    public static void refresh(PluginView pluginView) {
        View panel = findPanel(pluginView);
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            updateSlider(panel, pluginView);
        }
    }

    private static void bindPanel(View panel, PluginView pluginView) {
        Slider slider = (Slider) findView(panel, ViewIds.pageSlider);
        TextView textView = (TextView) findView(panel, ViewIds.pageText);
        // Cleared first because bindPanel runs on each show. Without this, every show would add
        // one more change listener and each slider move would be handled several times.
        slider.clearOnChangeListeners();
        slider.addOnChangeListener(new SliderValueListener(panel, pluginView, slider));
        ((ThumbnailView) findView(panel, ViewIds.thumbnailView)).setListener(new ThumbnailView.PageChangeListener() {
            @Override
            public void onPageSelected(int pageIndex) {
                // The strip reports a zero-based index, so index 4 on a slider ending at 9 shows
                // 5/10. Selection only updates the panel; the actual page change happens in
                // onPageCommitted.
                int currentPage = pageIndex + 1;
                int totalPages = Math.round(slider.getValueTo()) + 1;
                slider.setValue(pageIndex);
                textView.setText(formatPage(pluginView, currentPage, totalPages));
                hideTextViews(panel, pluginView, currentPage, totalPages);
                panel.postInvalidate();
            }

            @Override
            public void onPageCommitted(int pageIndex) {
                pluginView.gotoPage(pageIndex, false);
            }
        });
        findView(panel, ViewIds.backButton).setOnClickListener(view -> onBackClick(panel, pluginView, view));
        findView(panel, ViewIds.showThumbnailsButton).setOnClickListener(view -> showThumbnails(panel, pluginView, view));
        findView(panel, ViewIds.hideThumbnailsButton).setOnClickListener(view -> hideThumbnails(panel, pluginView, view));
        // Restores the stored thumbnail preference. toggleThumbnail does nothing when the strip
        // already matches it.
        toggleThumbnail(panel, pluginView, ReaderSettingsProvider.getInstance(panel.getContext()).showThumbnails.getValue());
    }

    public static void updateFromSlider(View panel, PluginView pluginView, Slider slider, Slider resolvedSlider, float value, boolean fromUser) {
        onSliderMoved(panel, pluginView, slider, resolvedSlider, value, fromUser);
    }

    private static void onSliderMoved(View panel, PluginView pluginView, Slider slider, Slider resolvedSlider, float value, boolean fromUser) {
        // setValue calls from updateSlider and onPageSelected also fire this listener with
        // fromUser false. Returning here keeps them from navigating a second time.
        if (!fromUser) {
            return;
        }
        // A slider value of 6.0 becomes index 6, shown as page 7. Back is enabled only while index
        // 6 differs from the tagged position's page.
        int currentPage = Math.round(value);
        updatePage(panel, pluginView, currentPage + 1, Math.round(slider.getValueTo()) + 1);
        PluginView.Position position = (PluginView.Position) panel.getTag();
        findView(panel, ViewIds.backButton).setEnabled(position != null && currentPage != position.page);
    }

    private static void onBackClick(View panel, PluginView pluginView, View button) {
        PluginView.Position position = (PluginView.Position) panel.getTag();
        // With no tag, the click only resyncs the slider with the current page.
        if (position != null) {
            pluginView.gotoPosition(position);
        }
        updateSlider(panel, pluginView);
    }

    private static void showThumbnails(View panel, PluginView pluginView, View button) {
        toggleThumbnail(panel, pluginView, true);
    }

    private static void hideThumbnails(View panel, PluginView pluginView, View button) {
        toggleThumbnail(panel, pluginView, false);
    }

    private static void showPage(View panel, PluginView pluginView, int page, int totalPages, View view) {
        updatePage(panel, pluginView, page, totalPages);
    }

    private static String formatPage(PluginView pluginView, int page, int totalPages) {
        // Every label update also asks the view to preload the matching zero-based page.
        pluginView.preloadPage(page - 1);
        return page + "/" + totalPages;
    }

    private static void toggleThumbnail(View panel, PluginView pluginView, boolean show) {
        ThumbnailView thumbnail = (ThumbnailView) findView(panel, ViewIds.thumbnailView);
        boolean visible = thumbnail.getVisibility() == View.VISIBLE;
        // The early return also skips rewriting the stored preference.
        if (visible == show) {
            return;
        }
        findView(panel, ViewIds.showThumbnailsButton).setVisibility(show ? View.GONE : View.VISIBLE);
        findView(panel, ViewIds.hideThumbnailsButton).setVisibility(show ? View.VISIBLE : View.GONE);
        thumbnail.setVisibility(show ? View.VISIBLE : View.GONE);
        ReaderSettingsProvider.getInstance(panel.getContext()).showThumbnails.setValue(show);
        if (show) {
            PaginationMode pagination = pluginView.getPagination();
            // current is one-based and thumbnail pages are zero-based. Without pagination, the
            // strip keeps whatever page it had.
            if (pagination != null) {
                thumbnail.setPage(pagination.current - 1);
            }
        }
    }

    /**
     * Runs on each page label change: the view refreshes its page info, and title and subtitle are
     * hidden.
     */
    private static void hideTextViews(View panel, PluginView pluginView, int page, int totalPages) {
        TextView title = (TextView) findView(panel, ViewIds.titleText);
        TextView subtitle = (TextView) findView(panel, ViewIds.subtitleText);
        pluginView.refreshPageInfo();
        title.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);
    }

    public static void jumpToPage(View panel, PluginView pluginView, int page, int pageLabel, View view) {
        showPage(panel, pluginView, page, pageLabel, view);
    }

    private static void updatePage(View panel, PluginView pluginView, int page, int totalPages) {
        ThumbnailView thumbnail = (ThumbnailView) findView(panel, ViewIds.thumbnailView);
        // With thumbnails visible, moving only scrolls the strip and navigation waits for a
        // commit. Otherwise the view jumps at once, except when the page already equals
        // pagination.current: page 7 while current is 7 calls no gotoPage.
        if (thumbnail.getVisibility() == View.VISIBLE) {
            thumbnail.setPage(page - 1);
        } else {
            PaginationMode pagination = pluginView.getPagination();
            if (pagination != null && page != pagination.current) {
                pluginView.gotoPage(page - 1, false);
            }
        }
        TextView textView = (TextView) findView(panel, ViewIds.pageText);
        textView.setText(formatPage(pluginView, page, totalPages));
        hideTextViews(panel, pluginView, page, totalPages);
    }

    private static void updateSlider(View panel, PluginView pluginView) {
        Slider slider = (Slider) findView(panel, ViewIds.pageSlider);
        TextView textView = (TextView) findView(panel, ViewIds.pageText);
        PaginationMode pagination = pluginView.getPagination();
        // A view without pagination is treated as page 1 of 1.
        if (pagination == null) {
            pagination = new PaginationMode(1, 1);
        }
        // Range and value are rewritten only when either differs, so routine refreshes fire no
        // change events. The range is set before the value so that the new value lies inside it.
        if (Math.round(slider.getValueTo()) != pagination.total - 1 || Math.round(slider.getValue()) != pagination.current - 1) {
            // Keeps the range non-empty. A one-page document gives total - 1 = 0, so valueTo
            // becomes 1, and the slider is disabled below so that it cannot reach that second page.
            slider.setValueTo(Math.max(pagination.total - 1, 1));
            slider.setValue(pagination.current - 1);
        }
        slider.setEnabled(pagination.total > 1);
        PluginView.Position position = (PluginView.Position) panel.getTag();
        // With tag page 3 and current page 4, index 3 equals position.page, so back is disabled.
        findView(panel, ViewIds.backButton).setEnabled(position != null && pagination.current - 1 != position.page);
        updatePage(panel, pluginView, pagination.current, pagination.total);
    }
}
