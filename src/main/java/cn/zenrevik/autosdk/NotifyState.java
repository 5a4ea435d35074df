/*
 * Int constants for three notification states; getValues returns a copy of the ordered array, so
 * callers cannot alter the shared one.
 */
package cn.zenrevik.autosdk;

final class NotifyState {
	private static final int[] values;
	
	public static final int NOTIFY_START = 1;
   
	public static final int NOTIFY_FAILED = 2;
   
	public static final int NOTIFY_FINISH = 3;
	
	public static int[] getValues() {
		return values.clone();
	}
	
	static {
		int[] value = new int[] {
				NOTIFY_START, NOTIFY_FAILED, NOTIFY_FINISH
		};
		
		values = value;
		
	}

	protected NotifyState() {
	}

	
}
