/*
 * Handler on a given looper; SearchManager passes the main looper, so posted search results run
 * there.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler2 extends Handler {
	public MainHandler2(Looper looper){
		super(looper);
	}
	
	@Override
	public final void handleMessage(Message message){
		super.handleMessage(message);
	}
}
