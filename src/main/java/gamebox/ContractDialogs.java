package gamebox;

public final class ContractDialogs {
    /**
     * Receives a contract dialog outcome; declining always delivers false.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
