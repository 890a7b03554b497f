/*
 * Reads the launcher_classes array straight from src/main/res/values/arrays.xml, with a path
 * relative to the working directory, so parameterized tests can list screens before Robolectric
 * starts. named keeps the items that begin with a prefix, each wrapped in a one-element array for
 * use as a parameter. load turns a simple class name into a class in the app's package.
 */
package com.ixlerel.dev712309.app1382235;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The screens that the launcher lists (its launcher_classes array), read from the resource file
 * so that parameterized tests can name them before Robolectric starts.
 */
final class Screens
{
	static List<Object[]> named(String prefix) throws Exception
	{
		String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/arrays.xml")), "UTF-8");
		Matcher array = Pattern.compile("<string-array name=\"launcher_classes\">(.*?)</string-array>", Pattern.DOTALL).matcher(xml);
		// If the array is missing, find returns false and group(1) below throws
		// IllegalStateException.
		array.find();
		List<Object[]> screens = new ArrayList<>();
		// The item pattern has no DOTALL flag, so an item whose text spans lines is not matched.
		Matcher item = Pattern.compile("<item>(.*?)</item>").matcher(array.group(1));
		while (item.find())
			if (item.group(1).startsWith(prefix))
				screens.add(new Object[] { item.group(1) });
		return screens;
	}

	static Class<?> load(String name) throws ClassNotFoundException
	{
		return Class.forName("com.ixlerel.dev712309.app1382235." + name);
	}
}
