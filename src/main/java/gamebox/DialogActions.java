/*
 * Declares no members; the dialog callbacks are the separate DialogActions$ classes.
 */
package gamebox;

public final class DialogActions {
}
