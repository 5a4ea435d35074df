package gamebox;

/**
 * A cloud game device's account backup/restore state, as the device service reports it.
 */
public final class GameAccountConfig {
    public final boolean accountBackup;
    public final boolean accountRestoring;
    public final boolean switchAccount;
    /** How long a restore takes, in milliseconds. */
    public final long accountRestoreTime;
    /** -1 when there is no account exception. */
    public final int accountExceptionMethod;
    public final String accountExceptionMsg;

    public GameAccountConfig(boolean accountBackup, boolean accountRestoring, boolean switchAccount,
            long accountRestoreTime, int accountExceptionMethod, String accountExceptionMsg) {
        this.accountBackup = accountBackup;
        this.accountRestoring = accountRestoring;
        this.switchAccount = switchAccount;
        this.accountRestoreTime = accountRestoreTime;
        this.accountExceptionMethod = accountExceptionMethod;
        this.accountExceptionMsg = accountExceptionMsg;
    }
}
