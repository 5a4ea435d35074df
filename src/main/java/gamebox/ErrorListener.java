/*
 * Callback for an error's type and detail text, and for its clearing.
 */
package gamebox;

public interface ErrorListener {
    void onErrorDetail(final int errType, final String errDetail);
    void onErrorCleared();
}
