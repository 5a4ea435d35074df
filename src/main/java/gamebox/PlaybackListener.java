/*
 * Marker interface with no methods to implement.
 */
package gamebox;

public interface PlaybackListener {

}
