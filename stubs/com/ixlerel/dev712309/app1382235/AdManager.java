package com.ixlerel.dev712309.app1382235;

/**
 * Stand-in for the ad service, which is not part of this build: loads no ads.
 */
public final class AdManager
{
	private AdManager()
	{
	}

	public static void loadAds()
	{
	}
}
