// Stand-in for the B4A runtime: B4A's Intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper {
	private Intent intent;

	/** An empty uri gives an intent with no data. */
	public void Initialize(String action, String uri) {
		intent = uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri));
	}

	public boolean IsInitialized() {
		return intent != null;
	}

	public Intent getObject() {
		return intent;
	}

	public void setObject(Intent intent) {
		this.intent = intent;
	}
}
