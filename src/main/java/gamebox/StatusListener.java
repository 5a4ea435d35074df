/*
 * Callback for status reports: six of the ten methods take an integer subtype, some with an int,
 * long or text value; the rest cover a named value, network state, start and an ending error code.
 */
package gamebox;

public interface StatusListener {
	void onStatusPair(final int subtype, final int arg2);
	void onStatusCode(final int subtype);
	void onStatusInt(final int subtype, final int value);
    void onStatusIntText(final int subtype, final int value, final String textInfo);
    void onStatusLong(final int subtype, final long value);
    void onStatusNamed(String name, int value);
    void onStatusObject(NetState obj);
    void onStatusStart();
    void onStatusEnd(int errCode);
    void onStatusTexts(final int subType, final String text, final String extraInfo);
}
