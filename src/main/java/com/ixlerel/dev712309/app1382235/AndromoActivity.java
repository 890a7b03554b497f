/*
 * Subclasses answer a set of abstract questions, and onCreate asks them in a fixed order: the
 * detail style overlay, then super.onCreate, then the subclass's content view, then the action
 * bar's Up arrow from isParentReachable. A tap on Up is handled in onOptionsItemSelected, which
 * opens the first parent class and finishes this screen. The nested ActivityHelper gives
 * subclasses one shared test for whether that parent differs from the current screen.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: applies a detail screen's style overrides, lets the subclass set its
 * content view, and offers Up to the first class of getParentClassNamesArray().
 */
public abstract class AndromoActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The overlay goes onto the theme before any view is inflated, so the content view set
		// below already picks up the detail overrides.
		if (isDetailActivity())
			getTheme().applyStyle(getDetailOverridesResId(), true);
		super.onCreate(savedInstanceState);
		// The subclass's onCreate finds its views right after super.onCreate.
		setContentView();
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar gives null when the theme has no action bar, and then no Up arrow is
		// set.
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
	}

	protected abstract void setContentView();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract boolean isParentReachable();

	public abstract String[] getParentClassNamesArray();

	/**
	 * The style a detail screen applies to its theme.
	 */
	protected int getDetailOverridesResId()
	{
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	/**
	 * The ads hook; the ad service is not part of this build.
	 */
	public void onDelayedAdLoad()
	{
	}

	protected void setToolbarTitle(int titleResId)
	{
		setTitle(titleResId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home && isParentReachable())
		{
			try
			{
				// Only the first parent name is used; a name with no matching class falls through
				// to the default handling at the end.
				Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
				// CLEAR_TOP returns to an existing copy of the parent in the task and closes the
				// screens above it, instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return true;
			}
			catch (ClassNotFoundException e)
			{
			}
		}
		return super.onOptionsItemSelected(item);
	}

	public static class ActivityHelper
	{
		/**
		 * Up is offered in the material theme, when the first parent class is another screen.
		 */
		public boolean isParentReachable(AndromoActivity activity, String theme)
		{
			String[] parents = activity.getParentClassNamesArray();
			// Example: parents {"a.Home"} seen from a.Detail gives true; the same array seen from
			// a.Home gives false, so a screen never offers Up to itself. A null or empty array, or
			// any other theme, gives false.
			return "material".equals(theme) && parents != null && parents.length > 0
					&& !parents[0].equals(activity.getClass().getName());
		}
	}
}
