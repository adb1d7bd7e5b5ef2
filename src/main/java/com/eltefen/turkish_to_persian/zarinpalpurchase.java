/*
 * Drives a two-step online payment through a gateway's JSON web service and reports each outcome
 * as an event to a module the caller chooses. A caller first initializes it with an event prefix
 * and a target module, then sends a payment request. The reply's authority is kept in the shared
 * current request and handed back with a browser intent for the gateway page. When the app is
 * reopened with the gateway's callback intent, the URI's authority and status are checked against
 * that stored request; if they match and report OK, a verification call is posted. Both HTTP
 * replies land in the job-done handler, which builds the result objects and raises the matching
 * event.
 */
package com.eltefen.turkish_to_persian;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.reflect.Method;
import java.util.HashMap;

public class zarinpalpurchase extends B4AClass.ImplB4AClass implements BA.SubDelegator {

/**
 * Method table shared by every instance: the first instance to initialize fills it, and later
 * instances reuse it.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the runtime context only once per instance, then runs the field setup either by direct
 * reflection in shell mode or through the event mechanism.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.eltefen.turkish_to_persian.zarinpalpurchase");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.eltefen.turkish_to_persian.zarinpalpurchase.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}

public zarinpalpurchase () {
}
public Common __c = null;
public String _merchant_id_params = "";
public String _amount_params = "";
public String _description_params = "";
public String _callback_url_params = "";
public String _mobile_params = "";
public String _email_params = "";
public String _authority_params = "";
public String _payment_gateway_url = "";
public String _payment_request_url = "";
public String _verification_payment_url = "";
public _zpaymentrequest _currentrequest = null;
public String _eventprefix = "";
public Object _callbackmodule = null;
public httputils2service _httpservice = null;
public main _main = null;
public payment _payment = null;
public intro _intro = null;
public alarm_time _alarm_time = null;
public String  _class_globals() throws Exception{
_merchant_id_params = "MerchantID";
_amount_params = "Amount";
_description_params = "Description";
_callback_url_params = "CallbackURL";
_mobile_params = "Mobile";
_email_params = "Email";
_authority_params = "Authority";
// Each endpoint joins a fixed path to the base address from the system property zarinpal.gateway,
// or to its default when the property is unset; the gateway path ends with a slash so an authority
// can be appended to it.
_payment_gateway_url = System.getProperty("zarinpal.gateway", "https://www.zarinpal.com") + "/pg/StartPay/";
_payment_request_url = System.getProperty("zarinpal.gateway", "https://www.zarinpal.com") + "/pg/rest/WebGate/PaymentRequest.json";
_verification_payment_url = System.getProperty("zarinpal.gateway", "https://www.zarinpal.com") + "/pg/rest/WebGate/PaymentVerification.json";
_currentrequest = new _zpaymentrequest();
_eventprefix = "";
_callbackmodule = new Object();
return "";
}
/**
 * Serializes the request under the parameter names set above; the authority is not part of this
 * body.
 */
public String  _buildrequestjson(_zpaymentrequest _request) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsontext = null;
_jsontext = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsontext.Initialize(__c.createMap(new Object[]{(Object)(_merchant_id_params),(Object)(_request.MerchantID),(Object)(_amount_params),(Object)(_request.Amount),(Object)(_description_params),(Object)(_request.Description),(Object)(_callback_url_params),(Object)(_request.CallbackURL),(Object)(_mobile_params),(Object)(_request.Mobile),(Object)(_email_params),(Object)(_request.Email)}));
return _jsontext.ToString();
}
/**
 * Must run before any other call, since it creates the runtime context; the prefix becomes the
 * start of each raised event name, such as prefix_ResultPaymentRequest.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _prefix,Object _module) throws Exception{
innerInitialize(_ba);
_eventprefix = _prefix;
_callbackmodule = _module;
return "";
}
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
String _uri = "";
_resultpaymentrequest _resultpaymentrequest = null;
_resultverificationpayment _resultverificationpayment = null;
// Parsing below assumes the reply body is a JSON object.
if (_job._success /*boolean*/ ) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _parser.NextObject();
// Job names other than these two match neither case, so nothing is raised, but the job is still
// released below.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"StartPayment","VerificationPayment")) {
case 0: {
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = _payment_gateway_url+BA.ObjectToString(_map1.Get((Object)("Authority")));
_intent.Initialize("android.intent.action.VIEW",_uri);
_resultpaymentrequest = new _resultpaymentrequest();
_resultpaymentrequest.Initialize();
_resultpaymentrequest.Authority /*String*/  = BA.ObjectToString(_map1.Get((Object)("Authority")));
_resultpaymentrequest.Intent /*anywheresoftware.b4a.objects.IntentWrapper*/  = _intent;
_resultpaymentrequest.Status /*int*/  = (int) (BA.ObjectToNumber(_map1.Get((Object)("Status"))));
_resultpaymentrequest.Url /*String*/  = _uri;
// Storing the authority here is what lets the later callback intent be matched to this payment.
_currentrequest.Authority /*String*/  = _resultpaymentrequest.Authority /*String*/ ;
__c.CallSubNew2(ba,_callbackmodule,_eventprefix+"_ResultPaymentRequest",_resultpaymentrequest);
 break;
}
case 1: {
_resultverificationpayment = new _resultverificationpayment();
_resultverificationpayment.Initialize();
// The raw status is turned into a verdict by checking it against the accepted codes.
_resultverificationpayment.IsPaymentSuccess /*boolean*/  = _isverifiedstatus(_map1.Get((Object)("Status")));
_resultverificationpayment.RefId /*String*/  = BA.ObjectToString(_map1.Get((Object)("RefID")));
_resultverificationpayment.payment /*_zpaymentrequest*/  = _currentrequest;
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_ResultVerificationPayment",(Object)(_resultverificationpayment));
 break;
}
}
;
 }else {
// On a failed job the same events still fire with emptied results, so the caller hears back for
// both job names either way.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"StartPayment","VerificationPayment")) {
case 0: {
_resultpaymentrequest = new _resultpaymentrequest();
_resultpaymentrequest.Initialize();
_resultpaymentrequest.Authority /*String*/  = BA.ObjectToString(__c.Null);
_resultpaymentrequest.Intent /*anywheresoftware.b4a.objects.IntentWrapper*/ .setObject((android.content.Intent)(__c.Null));
// a failed job has no response to read a status from
_resultpaymentrequest.Status /*int*/  = 0;
_resultpaymentrequest.Url /*String*/  = BA.ObjectToString(__c.Null);
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_ResultPaymentRequest",(Object)(_resultpaymentrequest));
 break;
}
case 1: {
_resultverificationpayment = new _resultverificationpayment();
_resultverificationpayment.Initialize();
_resultverificationpayment.IsPaymentSuccess /*boolean*/  = __c.False;
_resultverificationpayment.RefId /*String*/  = BA.ObjectToString(__c.Null);
_resultverificationpayment.payment /*_zpaymentrequest*/  = _currentrequest;
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_ResultVerificationPayment",(Object)(_resultverificationpayment));
 break;
}
}
;
 };
// Runs after either branch, so the job is released whether it succeeded or failed.
_job._release();
return "";
}
/**
 * Treats a missing or non-numeric status as not verified: for example, 100 or "101" gives true,
 * while 0 or "NOK" gives false.
 */
private boolean _isverifiedstatus(Object _status) {
if (_status == null) {
return false;
}
try {
int _code = (int) (BA.ObjectToNumber(_status));
return _code == 100 || _code == 101;
} catch (Exception e) {
return false;
}
}
/**
 * Starts step one by keeping the request as the current one and posting its JSON to the request
 * endpoint; the reply arrives in the job-done handler under the name StartPayment. Any earlier
 * pending request is replaced, so only the latest payment can be verified.
 */
public String  _sendpaymentrequest(_zpaymentrequest _request) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _jsontext = "";
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(ba,"StartPayment",this);
_currentrequest = _request;
_jsontext = _buildrequestjson(_request);
_job._poststring(_payment_request_url,_jsontext);
_job._getrequest().SetContentType("application/json");
return "";
}
/**
 * Handles the intent the app receives back from the gateway. It returns without an event when the
 * intent, its data URI or the current request is missing, or when the URI is not hierarchical,
 * because query parameters can only be read from hierarchical URIs.
 */
public String  _handleverificationintent(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
Reflection _r = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsontext = null;
anywheresoftware.b4a.objects.IntentWrapper _emptyintent = null;
_resultverificationpayment _result = null;
if (_i== null || __c.Not(_i.IsInitialized())) { 
if (true) return "";};
_r = new Reflection();
_r.Target = (Object)(_i.getObject());
_r.Target = _r.RunMethod("getData");
if (_r.Target== null || _currentrequest== null) { 
if (true) return "";
 };
if (__c.Not(BA.ObjectToBoolean(_r.RunMethod("isHierarchical")))) { 
if (true) return "";
 };
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(ba,"VerificationPayment",this);
_jsontext = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
if (BA.ObjectToString(_r.RunMethod2("getQueryParameter","Authority","java.lang.String")).equals(_currentrequest.Authority)) { 
// The double negation reduces to this test: the Status query parameter equals OK.
if (__c.Not(_r.RunMethod2("getQueryParameter","Status","java.lang.String").equals((Object)("OK"))) == __c.False) { 
// Verification sends the stored authority, merchant and amount, not values taken from the URI.
_jsontext.Initialize(__c.createMap(new Object[]{(Object)(_authority_params),(Object)(_currentrequest.Authority),(Object)(_merchant_id_params),(Object)(_currentrequest.MerchantID),(Object)(_amount_params),(Object)(_currentrequest.Amount)}));
_job._poststring(_verification_payment_url,_jsontext.ToString());
_job._getrequest().SetContentType("application/json");
 }else {
// A non-OK status fails the payment at once without contacting the server.
_result = new _resultverificationpayment();
_result.Initialize();
_result.IsPaymentSuccess /*boolean*/  = __c.False;
_result.RefId /*String*/  = BA.ObjectToString(__c.Null);
_result.payment /*_zpaymentrequest*/  = _currentrequest;
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_ResultVerificationPayment",(Object)(_result));
 };
 }else {
// A callback whose authority differs from the stored one is reported as a failed payment.
_result = new _resultverificationpayment();
_result.Initialize();
_result.IsPaymentSuccess /*boolean*/  = __c.False;
_result.RefId /*String*/  = BA.ObjectToString(__c.Null);
_result.payment /*_zpaymentrequest*/  = _currentrequest;
__c.CallSubDelayed2(ba,_callbackmodule,_eventprefix+"_ResultVerificationPayment",(Object)(_result));
 };
// replace the current activity's intent with an empty one
_r.Target = _r.GetActivity(ba);
_emptyintent = new anywheresoftware.b4a.objects.IntentWrapper();
_emptyintent.Initialize("","");
// Swapping in an empty intent keeps the same callback data from being handled again when the
// activity next reads its intent.
_r.RunMethod4("setIntent",new Object[]{(Object)(_emptyintent.getObject())},new String[]{"android.content.Intent"});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Payment details the caller fills in before sending; Authority is set only when the gateway
 * answers step one.
 */
public static class _zpaymentrequest{
public boolean IsInitialized;
public String MerchantID;
public long Amount;
public String Description;
public String CallbackURL;
public String Email;
public String Mobile;
public String Authority;
public void Initialize() {
IsInitialized = true;
MerchantID = "";
Amount = 0L;
Description = "";
CallbackURL = "";
Email = "";
Mobile = "";
Authority = "";
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Outcome of step one: the gateway status, the authority, and the page URL with a view intent that
 * opens it.
 */
public static class _resultpaymentrequest{
public boolean IsInitialized;
public int Status;
public String Authority;
public String Url;
public anywheresoftware.b4a.objects.IntentWrapper Intent;
public void Initialize() {
IsInitialized = true;
Status = 0;
Authority = "";
Url = "";
Intent = new anywheresoftware.b4a.objects.IntentWrapper();
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Outcome of step two; on every raised result, payment refers to the stored current request
 * itself, so later changes to that request show through.
 */
public static class _resultverificationpayment{
public boolean IsInitialized;
public boolean IsPaymentSuccess;
public String RefId;
public _zpaymentrequest payment;
public void Initialize() {
IsInitialized = true;
IsPaymentSuccess = false;
RefId = "";
payment = new _zpaymentrequest();
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
		}}
}
