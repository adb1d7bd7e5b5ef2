// Stand-in for the B4A runtime: B4A's Map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map extends LinkedHashMap<Object, Object> {
	public Object Get(Object key) {
		return get(key);
	}
}
