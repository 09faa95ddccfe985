/*
 * Stand-in for the Ourpalm channel SDK's listener (the real SDK, a sign-in and billing service,
 * can't be had here): the results Ourpalm_Entry gives.
 */
package ourpalm.android.callback;

public interface Ourpalm_CallBackListener {

	void Ourpalm_InitSuccess();

	void Ourpalm_InitFail(int code);

	void Ourpalm_LoginSuccess(String tokenId, String userInfo);

	void Ourpalm_LoginFail(int code);

	void Ourpalm_LogoutSuccess();

	void Ourpalm_LogoutFail(int code);

	void Ourpalm_SwitchingAccount(boolean success, String code, String message);

	void Ourpalm_ExitGame();

}
