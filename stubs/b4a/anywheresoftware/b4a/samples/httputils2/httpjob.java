// Stand-in for the B4A runtime: HttpUtils2's job, an HTTP POST off the main thread that calls the
// target's JobDone sub on the main looper when it ends.
package anywheresoftware.b4a.samples.httputils2;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname;
	public boolean _success;
	private BA ba;
	private Object target;
	private String contentType;
	private String reply;

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		this.target = target;
		return "";
	}

	/** Sent after the caller's current step, so that SetContentType on _getrequest still applies. */
	public String _poststring(String url, String text) {
		new Handler(Looper.getMainLooper()).post(() -> new Thread(() -> post(url, text)).start());
		return "";
	}

	private void post(String url, String text) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			if (contentType != null) c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(text.getBytes(StandardCharsets.UTF_8));
			}
			_success = c.getResponseCode() / 100 == 2;
			if (_success) reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			_success = false;
		}
		Common.CallSubDelayed2(ba, target, "JobDone", this);
	}

	public httpjob _getrequest() {
		return this;
	}

	public void SetContentType(String type) {
		contentType = type;
	}

	public String _getstring() {
		return reply;
	}

	public void _release() {
	}
}
