// Stand-in for the com.fdgame.tall_sdk payment and sign-in SDK, which no registry serves:
// there is no store here, so a purchase is unpaid unless a test sets it paid.
package com.fdgame.tall_sdk.pay;

import android.app.Activity;

public class SdkPay {
	private static boolean paid;

	/** For tests only: makes the following purchases answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public void toPay(Activity activity, PayCallBack callBack, String payCode) {
		if (paid) {
			callBack.paySuccess(payCode);
		} else {
			callBack.payFail(payCode);
		}
	}
}
