/*
 * Sends one payment request when the screen is created, then checks for a gateway callback on
 * every resume. Create builds zarinpalpurchase _zp, which answers through the zp_ methods. Status
 * 100 opens the gateway page, whose return to the callback URL arrives as a new intent; the next
 * resume passes that intent to verification. _zp is set in create and read on each resume, so
 * onCreate must run first.
 */
package com.eltefen.turkish_to_persian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;

/** The payment screen: runs one ZarinPal payment through zarinpalpurchase and shows its results. */
public class payment extends Activity {
/** The merchant's own ID goes here in place of this placeholder. */
public static final String _merchant_id = "00000000-0000-0000-0000-000000000000";
public static final long _amount = 1000L;
public static final String _description = "Turkish to Persian";
/** Routed back to this activity by the manifest. */
public static final String _callback_url = "turkishtopersian://payment";
public BA ba;
public zarinpalpurchase _zp = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
ba = new BA(null, this, null, "com.eltefen.turkish_to_persian.payment");
ba.loadHtSubs(payment.class);
ba.raiseEvent2(null, true, "activity_create", false, savedInstanceState == null);
}
@Override
protected void onNewIntent(Intent intent) {
super.onNewIntent(intent);
// Without setIntent, getIntent on resume would still return the launching intent, and the callback
// would never be verified.
setIntent(intent);
}
@Override
protected void onResume() {
super.onResume();
ba.raiseEvent2(null, true, "activity_resume", false);
}
public String  _activity_create(boolean _firsttime) throws Exception{
zarinpalpurchase._zpaymentrequest _request = null;
LayoutBuilder.loadLayout(this, "payment");
_zp = new zarinpalpurchase();
// The "zp" prefix matches the _zp_result methods below.
_zp._initialize(ba, "zp", this);
_request = new zarinpalpurchase._zpaymentrequest();
_request.Initialize();
_request.MerchantID = _merchant_id;
_request.Amount = _amount;
_request.Description = _description;
_request.CallbackURL = _callback_url;
_zp._sendpaymentrequest(_request);
return "";
}
public String  _activity_resume() throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.setObject(getIntent());
// On the first resume this receives the launching intent from main, which carries no data.
_zp._handleverificationintent(_i);
return "";
}
public String  _zp_resultpaymentrequest(zarinpalpurchase._resultpaymentrequest _result) throws Exception{
// Other codes are shown in a toast; PaymentTest expects 0 when the gateway is unreachable.
if (_result.Status == 100) {
startActivity(_result.Intent.getObject());
} else {
Toast.makeText(this, "Payment request failed: " + _result.Status, Toast.LENGTH_LONG).show();
}
return "";
}
public String  _zp_resultverificationpayment(zarinpalpurchase._resultverificationpayment _result) throws Exception{
Toast.makeText(this, _result.IsPaymentSuccess ? "Payment verified, RefId " + _result.RefId : "Payment not verified", Toast.LENGTH_LONG).show();
return "";
}
}
