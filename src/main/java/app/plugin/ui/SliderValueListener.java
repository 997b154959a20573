/*
 * SliderValueListener forwards each slider change to PageNavigationPanel.updateFromSlider along
 * with the panel, PluginView and slider captured when the panel was bound. The slider that fired
 * the event is passed as a separate argument.
 */
package app.plugin.ui;

import android.view.View;

import com.google.android.material.slider.Slider;

import org.geometerplus.fbreader.plugin.base.PluginView;

public final class SliderValueListener implements Slider.OnChangeListener {

    public final View view;
    public final PluginView pluginView;
    public final Slider slider;

    public SliderValueListener(View view, PluginView pluginView, Slider slider) {
        this.view = view;
        this.pluginView = pluginView;
        this.slider = slider;
    }

    @Override
    public final void onValueChange(Slider resolvedSlider, float value, boolean fromUser) {
        PageNavigationPanel.updateFromSlider(view, pluginView, slider, resolvedSlider, value, fromUser);
    }
}
