/*
 * Callback for six player-state notifications: five take one int and one takes two.
 */
package gamebox;

public interface PlayerEventListener {
	void onStateA(final int argA);
	void onStateB(final int argA, final int argB);
	void onStateC(final int argA);
	void onStateD(final int argA);
	void onStateE(final int argA);
	void onStateF(final int argA);
}
