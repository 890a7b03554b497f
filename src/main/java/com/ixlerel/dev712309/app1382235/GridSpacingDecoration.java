/*
 * Converts a dp spacing to pixels once, at construction, and gives every cell the same inset on
 * all four sides.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even spacing around the grid's cells: half the spacing on every side of each cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
	private final int halfSpacing;

	public GridSpacingDecoration(Context context, float dp)
	{
		// Two neighbouring cells each add half, so together they leave the full spacing between
		// them; e.g. 8 dp at density 2 is 16 px, so 8 px per side.
		halfSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
