/*
 * Stand-in for the Ourpalm channel SDK's payment callback (the real SDK, a sign-in and billing
 * service, can't be had here): the results of one Ourpalm_Entry.Ourpalm_Pay.
 */
package ourpalm.android.callback;

public abstract class Ourpalm_PaymentCallBack {

	public abstract void Ourpalm_OrderSuccess(int code, String ssid, String pbid);

	public abstract void Ourpalm_PaymentFail(int code, String ssid, String pbid);

	public abstract void Ourpalm_PaymentSuccess(int code, String ssid, String pbid);

}
