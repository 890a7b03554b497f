/*
 * Two parallel string arrays drive the list: the titles shown, and at the same index the class
 * name of the screen to open. It is the root screen, so isParentReachable returns false and no Up
 * arrow shows.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen: lists the titles of launcher_titles and opens the screen that
 * launcher_classes names at the same position.
 */
public class LauncherActivity extends AndromoActivity implements AdapterView.OnItemClickListener
{
	@Override
	protected void setContentView()
	{
		// The list is built in code rather than from a layout and fills the whole content view.
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.launcher_titles)));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// Both arrays must match in length and order; a title with no class entry at its index
			// throws ArrayIndexOutOfBoundsException, and a name with no matching class leaves the
			// tap without effect.
			String name = getResources().getStringArray(R.array.launcher_classes)[position];
			ActivityLauncher.launch(this, new Intent(this, Class.forName(getPackageName() + "." + name)));
		}
		catch (ClassNotFoundException e)
		{
		}
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.app_name);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Launcher";
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	protected boolean isParentReachable()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
}
