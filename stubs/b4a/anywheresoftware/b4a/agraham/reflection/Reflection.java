// Stand-in for the B4A runtime: the Reflection library's calls on Target, by java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object RunMethod(String name) throws Exception {
		return RunMethod4(name, new Object[0], new String[0]);
	}

	public Object RunMethod2(String name, String arg, String type) throws Exception {
		return RunMethod4(name, new Object[] {arg}, new String[] {type});
	}

	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) classes[i] = Class.forName(types[i]);
		Method m = Target.getClass().getMethod(name, classes);
		m.setAccessible(true);
		return m.invoke(Target, args);
	}

	public Activity GetActivity(BA ba) {
		return ba.activity;
	}
}
