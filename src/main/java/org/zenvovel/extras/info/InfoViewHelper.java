package org.zenvovel.extras.info;

import resources.Ids;
import resources.Layouts;

import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.util3.ActivityUtil;

public abstract class InfoViewHelper {

	private static InfoView createView(final RelativeLayout layout) {
		final InfoView view;
		View.inflate(layout.getContext(), Layouts.infoView, layout);
		view = (InfoView) ActivityUtil.findView(layout, Ids.infoView);
		return view;
	}

	private static void hideView(final InfoView view)
	{
		view.setVisibility(View.GONE);
	}

	public static void show(final View parent, final String text, final Integer moveProgressDirection)
	{
		final ViewParent parentParent;

		parentParent = parent.getParent();
		// The info view can only be added inside a RelativeLayout grandparent; in any other layout
		// the call does nothing.
		if (!(parentParent instanceof RelativeLayout))
			return;

		final RelativeLayout parentLayout;

		parentLayout = (RelativeLayout) parentParent;
		// Non-null text shows the view, creating it on first use; null text hides any existing
		// view.
		if (text != null) {
			final InfoView infoView;

			infoView = (InfoView) ActivityUtil.findOrCreateView(parentLayout, Ids.infoView, () -> createView(parentLayout));
			if (infoView == null)
				return;
			else
				infoView.show(text, moveProgressDirection);
		
		} else {
			final InfoView info_view;

			final Object _info_view = ActivityUtil.findView(parentLayout, Ids.infoView);
			if (_info_view == null)
				return;
			info_view = (InfoView) _info_view;
			// Hiding goes through post so it runs in order after any pending show on the UI
			// thread.
			if (info_view.getVisibility() == View.VISIBLE)
				info_view.post(() -> InfoViewHelper.hideView(info_view));
		}
	}

}
