/*
 * Shows or hides one info view placed in the RelativeLayout that holds the given view's parent. A
 * non-null text finds the info view by id, or inflates it into that layout, then passes the text
 * on. A null text hides an existing visible info view on that view's thread. If the parent's
 * parent is not a RelativeLayout, nothing happens.
 */
package org.zenvovel.extras.info;

import resources.Ids;
import resources.Layouts;

import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.util3.ActivityUtil;

public abstract class InfoViewHelper {

	private static InfoView createView(final RelativeLayout layout) {
		// Inflating with the layout as root attaches the new view to it, so it can then be found
		// by id.
		View.inflate(layout.getContext(), Layouts.infoView, layout);
		return (InfoView) ActivityUtil.findView(layout, Ids.infoView);
	}

	private static void hideView(final InfoView view)
	{
		view.setVisibility(View.GONE);
	}

	public static void show(final View parent, final String text, final Integer moveProgressDirection)
	{
		final ViewParent parentParent = parent.getParent();
		if (!(parentParent instanceof RelativeLayout))
			return;

		final RelativeLayout parentLayout = (RelativeLayout) parentParent;
		if (text != null) {
			final InfoView infoView = (InfoView) ActivityUtil.findOrCreateView(parentLayout, Ids.infoView, () -> createView(parentLayout));
			if (infoView == null)
				return;
			else
				infoView.show(text, moveProgressDirection);
		
		} else {
			final InfoView infoView = (InfoView) ActivityUtil.findView(parentLayout, Ids.infoView);
			if (infoView == null)
				return;
			if (infoView.getVisibility() == View.VISIBLE)
				infoView.post(() -> InfoViewHelper.hideView(infoView));
		}
	}

}
