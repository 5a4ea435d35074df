/*
 * Callback that receives the first-screen command string forwarded by
 * PageHost.setFirstPageCommands.
 */
package com.baidu.atomlibrary.boost.page;

public interface FirstPageCommandReceiver {
	public void receive(String commands);
}
