// Stand-in for the B4A runtime: the keywords that the code calls through its null __c field.
package anywheresoftware.b4a.keywords;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Method;

public class Common {
	public static final Object Null = null;
	public static final boolean False = false;

	public static boolean Not(boolean b) {
		return !b;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	/** Calls the module's sub now: sub X_Y is the module's method _x_y. */
	public static Object CallSubNew2(BA ba, Object module, String sub, Object arg) throws Exception {
		for (Method m : module.getClass().getMethods())
			if (m.getName().equals("_" + sub.toLowerCase())) return m.invoke(module, arg);
		return "";
	}

	/** Posts the call to the main looper. */
	public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				CallSubNew2(ba, module, sub, arg);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
