package app.comics;

import java.io.File;

import app.document.CoverSource;
import app.document.PageSource;
import org.geometerplus.fbreader.plugin.base.PluginApplication;

/** The plug-in's application: one page source for the reader, one cover renderer, each with its own cache folder. */
public final class ComicsApplication extends PluginApplication {
    private PageSource pages;
    private CoverSource covers;

    @Override
    public synchronized PageSource getPageSource() {
        if (pages == null) {
            pages = new ComicsBitmapProvider(this, new File(getCacheDir(), "pages"));
        }
        return pages;
    }

    @Override
    public synchronized CoverSource getCoverRenderer() {
        if (covers == null) {
            covers = new ComicsCoverLoader(this, new File(getCacheDir(), "covers"));
        }
        return covers;
    }
}
