/*
 * Callback for list taps that receives only the tapped position.
 */
package com.ixlerel.dev712309.app1382235;

/**
 * Told which item of a list was tapped.
 */
public interface ItemClickListener
{
	void onItemClick(int position);
}
