/*
 * Runs the payment activity against a local Gateway server, named by the zarinpal.gateway system
 * property. It replays the browser's return by handing new intents to the running activity.
 * Results arrive asynchronously, so they are awaited by polling toasts while idling the main
 * looper.
 */
package com.eltefen.turkish_to_persian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import zarinpal.Gateway;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private Gateway gateway;
	private ActivityController<payment> controller;

	@After
	public void stop() {
		// gateway stays null in the unreachable-gateway test, which never starts one.
		if (gateway != null) gateway.stop();
		// Cleared so the next test does not inherit this test's gateway URL.
		System.clearProperty("zarinpal.gateway");
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 500 polls, about 500 × 20 ms = 10 s, and idles the main looper each time
		// so posted callbacks run.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts the payment screen against the stand-in and gives the authority of its gateway page. */
	private String startPayment() throws Exception {
		gateway = new Gateway();
		System.setProperty("zarinpal.gateway", gateway.url());
		controller = Robolectric.buildActivity(payment.class).setup();
		Intent[] page = new Intent[1];
		// A one-element array lets the lambda keep the intent it found.
		waitFor(() -> (page[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
		assertTrue(page[0].getDataString(), page[0].getDataString().startsWith(gateway.url() + "/pg/StartPay/A"));
		// The data ends in /pg/StartPay/ plus the authority, so the last path segment is the
		// authority, e.g. A1001 for the gateway's first request.
		return page[0].getData().getLastPathSegment();
	}

	/** Brings an intent back to the running activity, as the system does for its launch mode. */
	private void callback(String uri) {
		// A null uri gives an intent with no data.
		controller.pause().newIntent(uri == null ? new Intent(Intent.ACTION_VIEW) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).resume();
	}

	@Test
	public void paymentIsVerifiedOnlyAfterTheGatewayIsPaid() throws Exception {
		String authority = startPayment();
		callback(payment._callback_url + "?Authority=" + authority + "&Status=OK");
		waitForToast("Payment not verified");
		gateway.pay(authority);
		callback(payment._callback_url + "?Authority=" + authority + "&Status=OK");
		waitFor(() -> ShadowToast.getTextOfLatestToast().matches("Payment verified, RefId \\d+"));
	}

	@Test
	public void badCallbacksAreNotVerifiedWithoutAsking() throws Exception {
		String authority = startPayment();
		callback(null);
		callback("mailto:someone");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		callback(payment._callback_url + "?Authority=" + authority + "&Status=NOK");
		waitForToast("Payment not verified");
		// Cleared so the next wait cannot match the toast already shown.
		ShadowToast.reset();
		callback(payment._callback_url + "?Authority=X" + authority + "&Status=OK");
		waitForToast("Payment not verified");
		// None of the bad callbacks may reach the gateway's verification endpoint.
		assertEquals(0, gateway.verifications);
	}

	@Test
	public void unreachableGatewayFailsTheRequestWithStatusZero() throws Exception {
		System.setProperty("zarinpal.gateway", "http://127.0.0.1:1");
		Robolectric.buildActivity(payment.class).setup();
		waitForToast("Payment request failed: 0");
	}
}
