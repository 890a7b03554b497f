package com.ixlerel.dev712309.app1382235;

/**
 * Stand-in for the ad service's settings, which are not part of this build: no ad type is set.
 */
public final class AdConfig
{
	private AdConfig()
	{
	}

	public static final class Settings
	{
		public static int adType = 0;
	}
}
