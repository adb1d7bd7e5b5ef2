package com.eltefen.turkish_to_persian;

import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: runs the launcher activity as the app starts and prints each view of its screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// setup() runs create through resume, so frm1 is already loaded.
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// The content frame's first child is the root view set by loadLayout.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			// getResourceEntryName throws for a child that has no id.
			System.out.printf("%-12s %-12s left=%d top=%d width=%d height=%d%n", activity.getResources().getResourceEntryName(v.getId()), v.getClass().getSimpleName(), v.getLeft(), v.getTop(), v.getWidth(), v.getHeight());
		}
	}
}
