package gamebox;

/**
 * Told when the cloud game's video decoder fails (an error code per failing stage).
 */
public interface IVC_DecoderListener {
    void decoderAbnormal(int code);
}
