// Stand-in for the com.fdgame.tall_sdk payment and sign-in SDK, which no registry serves:
// the callback the game's purchases pass to SdkPay.
package com.fdgame.tall_sdk.pay;

public interface PayCallBack {
	void paySuccess(String payCode);

	void payFail(String payCode);
}
