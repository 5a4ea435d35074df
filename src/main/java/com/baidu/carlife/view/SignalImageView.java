/*
 * Shows the phone's cellular signal as one of five bar images, or as a no-SIM image. The view gets
 * the TelephonyManager in its constructors. It registers an inner PhoneStateListener for
 * signal-strength updates when attached to a window, and unregisters it with LISTEN_NONE when
 * detached. Each update first checks the SIM state, then maps a GSM strength value or a CDMA dBm
 * reading to a level from 0 to 4, and that level picks the drawable.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.carlife.R;

public class SignalImageView extends ImageView {

    /**
     * Set from the context in both constructors that call super directly; used to register the
     * listener and to read the SIM state on each update.
     */
    private TelephonyManager telephonyManager;

    /**
     * Created anew on every attach, and the detach call passes this same instance so that delivery
     * to it stops.
     */
    private SignalStrengthListener strengthListener;

    public SignalImageView(Context context) {
        super(context);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public SignalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        strengthListener = new SignalStrengthListener();
        telephonyManager.listen(strengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // LISTEN_NONE with the same listener object stops the updates; without it, callbacks would
        // keep changing the image of a detached view.
        telephonyManager.listen(strengthListener, PhoneStateListener.LISTEN_NONE);
    }

    private class SignalStrengthListener extends PhoneStateListener {
        /**
         * Levels run from 0 to 4, and updateView maps them to signal_cellular_0 through
         * signal_cellular_4; level 0 also covers unknown readings.
         */
        private final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
        private final int SIGNAL_STRENGTH_POOR = 1;
        private final int SIGNAL_STRENGTH_MODERATE = 2;
        private final int SIGNAL_STRENGTH_GOOD = 3;
        private final int SIGNAL_STRENGTH_GREAT = 4;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int signalLevel = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
            // Any SIM state other than ready skips the strength math and shows the no-SIM image,
            // so every non-ready state looks the same.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                if (signalStrength.isGsm()) {
                    int strength = signalStrength.getGsmSignalStrength();
                    // The GSM value counts as usable only from 0 to 98. For example, 10 fails the
                    // >= 16 test, passes >= 8, gives GOOD and shows the three-bar image.
                    if (strength < 0 || strength >= 99)
                        // 未知
                        signalLevel = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
                    else if (strength >= 16)
                        // 强
                        signalLevel = SIGNAL_STRENGTH_GREAT;
                    else if (strength >= 8)
                        // 良好
                        signalLevel = SIGNAL_STRENGTH_GOOD;
                    else if (strength >= 4)
                        // 一般
                        signalLevel = SIGNAL_STRENGTH_MODERATE;
                    else
                        // 差
                        signalLevel = SIGNAL_STRENGTH_POOR;
                } else {
                    // Non-GSM readings use only the CDMA dBm. For example, -90 passes >= -95 and
                    // gives MODERATE, while anything below -100 counts as unknown.
                    int dbm = signalStrength.getCdmaDbm();
                    if (dbm >= -75)
                        // 强
                        signalLevel = SIGNAL_STRENGTH_GREAT;
                    else if (dbm >= -85)
                        // 良好
                        signalLevel = SIGNAL_STRENGTH_GOOD;
                    else if (dbm >= -95)
                        // 一般
                        signalLevel = SIGNAL_STRENGTH_MODERATE;
                    else if (dbm >= -100)
                        // 差
                        signalLevel = SIGNAL_STRENGTH_POOR;
                    else // 未知
                        signalLevel = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
                }

                // Reached only in the SIM-ready branch, so a level image replaces any earlier
                // no-SIM image.
                updateView(signalLevel);
            } else {
                // 无SIM卡
                setImageResource(R.drawable.signal_cellular_no_sim);
            }
        }

        /**
         * Turns a level into a drawable; a value outside 0 to 4 leaves the current image
         * unchanged.
         */
        private void updateView(int signalLevel) {
            switch (signalLevel) {
                case SIGNAL_STRENGTH_NONE_OR_UNKNOWN:
                    // 未知；
                    setImageResource(R.drawable.signal_cellular_0);
                break;

                case SIGNAL_STRENGTH_GREAT:
                    // 强
                    setImageResource(R.drawable.signal_cellular_4);

                    break;
                case SIGNAL_STRENGTH_GOOD:
                    // 良好
                    setImageResource(R.drawable.signal_cellular_3);

                    break;
                case SIGNAL_STRENGTH_MODERATE:
                    // 一般
                    setImageResource(R.drawable.signal_cellular_2);

                    break;
                case SIGNAL_STRENGTH_POOR:
                    // 差
                    setImageResource(R.drawable.signal_cellular_1);

                    break;
                default:
                    break;
            }
        }
    }
}
