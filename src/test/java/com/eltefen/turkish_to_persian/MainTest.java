/*
 * Starts main on a 400×1000 dp screen and checks the pixel bounds of six frm1 views. It then
 * selects menu item 1 and expects payment to be the next started activity.
 */
package com.eltefen.turkish_to_persian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At Robolectric's default mdpi density one dp is one pixel, so full-width views end at 400.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MainTest {
	private main activity;

	private void assertBounds(String id, int left, int top, int right, int bottom) {
		View v = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		// Joining the four edges into one string puts all of them in a failure message.
		assertEquals(id, left + "," + top + "," + right + "," + bottom, v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom());
	}

	@Test
	public void frm1PlacesItsViewsAndTheMenuOpensPayment() {
		activity = Robolectric.buildActivity(main.class).setup().get();
		assertBounds("panel1", 0, 0, 400, 170);
		assertBounds("edittext1", 0, 0, 400, 170);
		assertBounds("label1", 320, 0, 396, 100);
		assertBounds("radiobutton1", 12, 180, 140, 250);
		assertBounds("radiobutton2", 252, 180, 388, 250);
		assertBounds("listview1", 0, 260, 400, 1000);
		shadowOf(activity).clickMenuItem(1);
		assertEquals(payment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
