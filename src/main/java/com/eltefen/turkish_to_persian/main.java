/*
 * Starts on the frm1 layout and offers one options-menu item that opens the payment activity.
 * Lifecycle and menu callbacks are raised as named events through ba, which calls the matching
 * underscore-prefixed method.
 */
package com.eltefen.turkish_to_persian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** The launcher activity: the frm1 screen, and a menu item that opens the payment screen. */
public class main extends Activity {
public BA ba;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// ba must exist before loadHtSubs and before any raised event.
ba = new BA(null, this, null, "com.eltefen.turkish_to_persian.main");
ba.loadHtSubs(main.class);
// True only when there is no saved state, so false when the activity is recreated.
ba.raiseEvent2(null, true, "activity_create", false, savedInstanceState == null);
}
public String  _activity_create(boolean _firsttime) throws Exception{
LayoutBuilder.loadLayout(this, "frm1");
return "";
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
menu.add(0, 1, 0, "Payment");
return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
// Any selected item opens payment; only item 1 is ever added.
ba.raiseEvent2(null, true, "mnupayment_click", false);
return true;
}
public String  _mnupayment_click() throws Exception{
startActivity(new Intent(this, payment.class));
return "";
}
}
