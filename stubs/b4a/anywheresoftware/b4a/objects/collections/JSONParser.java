// Stand-in for the B4A runtime: JSON reading and writing, handed on to org.json.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/**
	 * Nested values stay org.json types; B4A gives Maps and Lists.
	 */
	public Map NextObject() throws JSONException {
		JSONObject o = new JSONObject(text);
		Map m = new Map();
		for (Iterator<String> keys = o.keys(); keys.hasNext();) {
			String k = keys.next();
			m.put(k, o.get(k));
		}
		return m;
	}

	public static class JSONGenerator {
		private Map map;

		public void Initialize(Map map) {
			this.map = map;
		}

		public String ToString() {
			return new JSONObject(map).toString();
		}
	}
}
