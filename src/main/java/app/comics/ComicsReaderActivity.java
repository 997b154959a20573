package app.comics;

import android.view.View;

import app.menu.IdRes;
import org.geometerplus.fbreader.plugin.base.BasePluginActivity;

/** The reader screen the host opens comic books in. */
public final class ComicsReaderActivity extends BasePluginActivity {
    @Override
    public boolean isToolbarVisible() {
        final View topPanel = findViewById(IdRes.topPanel);
        return topPanel != null && topPanel.getVisibility() == View.VISIBLE;
    }
}
