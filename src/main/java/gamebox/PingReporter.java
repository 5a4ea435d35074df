package gamebox;

/**
 * Ping 信息上报器
 */
public final class PingReporter {
}
