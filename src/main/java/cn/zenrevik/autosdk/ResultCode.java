/*
 * Int result codes from SUCCESS (1) to EMPTY (4); getValues returns a copy of them in that order
 * and leaves the shared array unchanged.
 */
package cn.zenrevik.autosdk;

public final class ResultCode {
   
	private static final int[] values;
	
	public static final int SUCCESS = 1;
   
	public static final int FAILURE = 2;
   
	public static final int ERROR = 3;
   
	public static final int EMPTY = 4;
	
	public static int[] getValues() {
		return values.clone();
	}
	
	static {
		int[] value = new int[] {
				SUCCESS, FAILURE, ERROR, EMPTY
		};
		
		values = value;
	}

	protected ResultCode() {
	}


}
