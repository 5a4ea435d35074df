/*
 * Has no members, so it offers nothing to call.
 */
package gamebox;

public final class ClipboardUtil {
}
