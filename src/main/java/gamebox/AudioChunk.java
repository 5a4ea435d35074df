/*
 * Pairs a byte array with a separate length, both stored as given.
 */
package gamebox;

public final class AudioChunk
{
	public byte[] data;
	public int length; 
	
	public AudioChunk(byte[] d, int l)
	{
		this.data = d;
		this.length = l;
	}
}
