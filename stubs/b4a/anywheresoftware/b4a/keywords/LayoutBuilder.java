// Stand-in for the B4A runtime: loads a layout and runs its designer script on the views.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float density;

	/** Inflates res/layout/NAME.xml as the activity's content and runs LS_NAME on its views. */
	public static void loadLayout(Activity activity, String name) throws Exception {
		// This stub inflates an Android XML layout resource, whereas B4A loads the designer's .bal
		// layout files.
		ViewGroup root = (ViewGroup) activity.getLayoutInflater().inflate(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), null);
		activity.setContentView(root);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			views.put(activity.getResources().getResourceEntryName(v.getId()), new ViewWrapperAndAnchor(v));
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;
		Class.forName(activity.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = 1 + scaleRate * ((width + height) / (750 * density) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper w = a.vw;
			w.setLeft((int) (w.lp().x * s));
			w.setTop((int) (w.getTop() * s));
			w.setWidth((int) (w.lp().width * s));
			w.setHeight((int) (w.getHeight() * s));
			if (w.view instanceof TextView) ((TextView) w.view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) w.view).getTextSize() * s));
		}
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		ViewWrapperAndAnchor(View view) {
			vw = new ViewWrapper(view);
		}
	}

	/** A view's absolute position and size in its AbsoluteLayout parent, in pixels. */
	public static class ViewWrapper {
		final View view;

		ViewWrapper(View view) {
			this.view = view;
		}

		AbsoluteLayout.LayoutParams lp() {
			return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		}

		public void setLeft(int left) {
			lp().x = left;
		}

		public void setTop(int top) {
			lp().y = top;
		}

		public void setWidth(int width) {
			lp().width = width;
		}

		public void setHeight(int height) {
			lp().height = height;
		}

		public int getTop() {
			return lp().y;
		}

		public int getHeight() {
			return lp().height;
		}
	}
}
