package com.games.xgwxqj232;

import android.os.Message;
import android.util.Log;

import com.Velnenor.phonegame.AbsGdxGameInterface;

class MyGameInterface extends AbsGdxGameInterface {

	@Override
	public void exitGame() {

		// The process is killed on the main thread after message 1 has reached the SDK's exit.
		MainActivity.payHandler.sendEmptyMessage(1);
		MainActivity.payHandler.post(new Runnable() {
			public void run() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	public void addItemEx(int itemID, int num) {
		super.addItem(itemID, num);
	}
	
	@Override
	public void buyItem(String str) {
		Log.d("tag", "str=" + str);
		// The item index is the part before the first '#'
		String strArray[] = str.split("#");
		// parseInt throws NumberFormatException if the part before '#' is not an integer; "4#x"
		// selects index 4.
		int IDX = Integer.parseInt(strArray[0]);
		MainActivity.idxBuyItem = IDX;
		MainActivity.setResultCode(IDX);


		 Message message = new Message();
	        // A what of 0 sends this to the payment branch, with the whole string as the pay code.
	        message.what = 0;
	        message.obj = str;
	       
		MainActivity.payHandler.sendMessage(message);
	}

	
}
