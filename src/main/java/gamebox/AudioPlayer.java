/*
 * Streams 16-bit stereo PCM at 44100 Hz through an AudioTrack. The constructor creates the track
 * and starts a playback thread running run(). Producers push buffers with enqueue. The thread
 * sleeps on the queue's monitor while it is empty and writes buffers only while the track is
 * playing. Two watermarks decide when the sleeping thread is woken and when a backlog is trimmed.
 */
package gamebox;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

public final class AudioPlayer implements Runnable
{
	public Semaphore bufferSemaphore = new Semaphore(1);
	private boolean queueFlowing = true;
	private ConcurrentLinkedQueue<byte[]> pcmQueue = new ConcurrentLinkedQueue<>();
	public AudioTrack audioTrack;
	private final int samplingRate = 44100;
	public boolean stopped = false;	
	public boolean paused = false;
	/** Set once the track plays (the play fragment starts it on the first audio buffer). */
	public volatile boolean isPlaying;
	private int lowWaterMark = 7;
	private int highWaterMark = 10;
	public Thread playerThread;

	public AudioPlayer()
	{		
		int bufferSize = AudioTrack.getMinBufferSize(samplingRate,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);

		// If the minimum buffer size query fails, the constructor returns early and leaves no
		// track and no thread.
		if ( bufferSize == AudioTrack.ERROR_BAD_VALUE )
		{
			return;
		}

		synchronized (this)
		{
			if ( audioTrack == null )
			{
				audioTrack = new AudioTrack( AudioManager.STREAM_MUSIC, samplingRate, 
					AudioFormat.CHANNEL_OUT_STEREO, 
					AudioFormat.ENCODING_PCM_16BIT, 8192, AudioTrack.MODE_STREAM);
			}
		}

		try
		{
			bufferSemaphore.acquire();
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}

		if ( playerThread == null )
		{
			playerThread = new Thread(this);
			playerThread.start();
		}
	}

    public final synchronized void enqueue(byte[] pcm)
    {
    	pcmQueue.add(pcm);
        
    	// Example: the 8th queued buffer clears queueFlowing; the 11th triggers a drop of the 7
    	// oldest, leaving 4.
    	if (pcmQueue.size() > lowWaterMark)
        {
        	queueFlowing = false;
        }

        if (pcmQueue.size() > highWaterMark)
        {
            Logger2.debug("soundDataQueue.full");
        	for (int i = 0; i < lowWaterMark; i++)
            {
                pcmQueue.poll();
            }
        }

        // The sleeping player is woken only once more than 7 buffers are queued after it last
        // found the queue empty, so playback resumes with a backlog.
        if (!queueFlowing)
        {
        	synchronized (pcmQueue)
        	{
        		pcmQueue.notify();
			}   		
        }
    }
    
	@Override
	public final void run()
	{
		while (! stopped )
        {
			if (pcmQueue != null && pcmQueue.size() == 0)
            {
				Logger2.debug("soundDataQueue.empty");
            	queueFlowing = true;
            	synchronized (pcmQueue)
				{
            		try {
						// woken up by enqueue()
						pcmQueue.wait();
					} catch (InterruptedException e) {
					}
				}   
            }

			// Rechecked after waking so a stop does not lead to another write.
			if ( stopped )
				return;
			
			if ( audioTrack == null )
			{
				continue;
			}
			
			synchronized (audioTrack)
			{
				// Writes happen only while playing; when the track is neither playing nor paused
				// the loop ends and the thread exits, while a paused track keeps the loop
				// spinning.
				if ( audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING )
				{
					byte[] _pcm = pcmQueue.poll();
	
					if (_pcm != null && _pcm.length > 0)
					{
						audioTrack.write(_pcm, 0, _pcm.length);
					}
				}
				else if ( !paused )
				{
					break;
				}
			 }
		}
	}
	
}
