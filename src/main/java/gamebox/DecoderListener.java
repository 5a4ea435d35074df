/*
 * Callback that receives an integer code when decoding goes abnormal.
 */
package gamebox;

public interface DecoderListener {
    void decoderAbnormal(int code);
}
