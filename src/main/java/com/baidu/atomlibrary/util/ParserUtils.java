/*
 * Converts string attribute values into Android values: booleans, keywords looked up in paired
 * name/value arrays, em, pixel sizes, animation interpolators and audio stream types. The strict
 * parsers throw AttributeValueException on unknown text and NullPointerException on null. The
 * interpolator and stream-type parsers return null or -1 instead.
 */
package com.baidu.atomlibrary.util;

import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.baidu.atomlibrary.exception.AttributeValueException;

/** Common util to parse attr value to specific value. */
public class ParserUtils {

  private static final String TAG = "ParserUtils";

  /**
   * Name and value arrays are paired by index for attrValueToInt, so both must keep the same
   * length and order. For example, "top" sits at index 1 and maps to Gravity.TOP.
   */
  public static final String[] verticalGravityNames = new String[] {"bottom", "top", "middle"};
  public static final int[] verticalGravityValues =
      new int[] {Gravity.BOTTOM, Gravity.TOP, Gravity.CENTER_VERTICAL};
  public static final String[] textAlignNames = new String[] {"left", "right", "center", "justify"};
  public static final int[] textAlignValues =
      new int[] {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL, Gravity.FILL};
  public static final String[] visibilityNames = new String[] {"visible", "invisible", "gone"};
  public static final int[] visibilityValues =
      new int[] {View.VISIBLE, View.INVISIBLE, View.GONE};

  /**
   * Common util for parse attr val to boolean.
   */
  public static boolean attrValueToBoolean(String attrVal) throws AttributeValueException {
    if (attrVal == null) throw new NullPointerException();
    // Case-insensitive: "TRUE" and "False" are accepted, while anything else, such as "1" or
    // "yes", throws.
    String val = attrVal.toLowerCase();
    if ("true".equals(val)) {
      return true;
    } else if ("false".equals(val)) {
      return false;
    } else throw new AttributeValueException("attrValueToBoolean invalid parameter:" + val);
  }

  /**
   * Common util for parse attr val to specific int value.
   */
  public static int attrValueToInt(String[] keys, int[] vals, String attrVal)
          throws AttributeValueException {
    if (attrVal == null) throw new NullPointerException();
    // A length mismatch would misalign names with values, so it is rejected before any lookup.
    if (keys.length != vals.length)
      throw new IllegalArgumentException("attrValueToInt map not match");

    // Only the input is lowercased, so every entry in keys must already be lowercase to match. For
    // example, "Middle" becomes "middle" and returns Gravity.CENTER_VERTICAL from the vertical
    // gravity tables.
    String val = attrVal.toLowerCase();
    for (int i = 0; i < keys.length; i++) {
      if (val.equals(keys[i])) {
        return vals[i];
      }
    }
    throw new AttributeValueException("attrValueToInt invalid parameter:" + val);
  }

  /**
   * Common util for parse attr val to em.
   */
  public static float attrValueToEm(String attrVal) throws AttributeValueException {
    if (attrVal == null) throw new NullPointerException();
    if (attrVal.endsWith("em")) {
      // Strips the two-character suffix, so "1.5em" gives 1.5. A non-numeric body such as "xem"
      // throws NumberFormatException from Float.parseFloat.
      return Float.parseFloat(attrVal.substring(0, attrVal.length() - 2));
    } else throw new AttributeValueException("attrValueToEm invalid parameter:" + attrVal);
  }

  /**
   * Common util for parse attr val to size(rpx、px).
   */
  public static int attrValueToSize(float density, String attrVal) throws AttributeValueException {
    if (attrVal == null) throw new NullPointerException();

    // "rpx" also ends with "px", so it has to be excluded here to reach its own branch below.
    if (attrVal.endsWith("px") && !attrVal.endsWith("rpx")) {
      // Plain px values are taken as they are and truncated toward zero: "12.9px" gives 12.
      return (int) Float.parseFloat(attrVal.substring(0, attrVal.length() - 2));
    } else if (attrVal.endsWith("dp")) {
      // dp is scaled by density: "10dp" with density 2.0 gives 20.
      return (int) (density * Float.parseFloat(attrVal.substring(0, attrVal.length() - 2)));
    } else if (attrVal.endsWith("rpx")) {
      // rpx strips three characters and is scaled by density exactly like dp: "10rpx" with density
      // 1.5 gives 15.
      return (int) (density * Float.parseFloat(attrVal.substring(0, attrVal.length() - 3)));
    } else if (attrVal.equals("0")) {
      return 0;
    }

    throw new AttributeValueException("attrValueToSize invalid parameter:" + attrVal);
  }

  /**
   * Common util for parse attr val to float.
   */
  public static float attrValueToFloat(String attrVal) {
    // Drops the last character without checking what it is, so "50%" gives 50.0. A one-character
    // string leaves an empty body that fails in Float.parseFloat.
    return Float.parseFloat(attrVal.substring(0, attrVal.length() - 1));
  }

  /**
   * Maps a CSS-style timing function to an Interpolator and returns null for anything it cannot
   * express, including the step keywords and a bezier without exactly four numbers. The prefix
   * check is case-sensitive, so callers must pass lowercase text.
   */
  public static Interpolator attrValueToInterpolator(String lowerCaseValue) {
    Interpolator interpolator = null;
    boolean isBezierValue = lowerCaseValue.startsWith("cubic-bezier");
    if (isBezierValue) {
      // For example, "cubic-bezier(0.25, 0.1, 0.25, 1)" becomes "0.25,0.1,0.25,1", which splits
      // into the control points x1, y1, x2, y2.
      String string =
          lowerCaseValue
              .replace(" ", "")
              .replace("cubic-bezier(", "")
              .replace(")", "");
      String[] values = string.split(",");
      if (values.length == 4) {
        interpolator = PathInterpolatorCompat.create(
                        Float.parseFloat(values[0]),
                        Float.parseFloat(values[1]),
                        Float.parseFloat(values[2]),
                        Float.parseFloat(values[3]));
      } else {
        interpolator = null;
      }

    } else {
      switch (lowerCaseValue.toLowerCase()) {
        case "linear":
          interpolator = new LinearInterpolator();
          break;
        case "ease":
          interpolator = new AccelerateDecelerateInterpolator();
          break;
        case "ease-in":
          interpolator = new AccelerateInterpolator();
          break;
        case "ease-out":
          interpolator = new DecelerateInterpolator();
          break;
        case "step-start":
        case "step-end":
        default:
          interpolator = null;
      }
    }
    return interpolator;
  }

  /**
   * Maps a stream-type keyword to its AudioManager constant. Any unlisted or differently cased
   * name gives -1, and the string switch throws NullPointerException on null.
   */
  public static int attrValueToStreamType(String val) {
    int streamType = -1;
    switch (val) {
      case "voice_call":
        streamType = AudioManager.STREAM_VOICE_CALL;
        break;
      case "system":
        streamType = AudioManager.STREAM_SYSTEM;
        break;
      case "ring":
        streamType = AudioManager.STREAM_RING;
        break;
      case "music":
        streamType = AudioManager.STREAM_MUSIC;
        break;
      case "alarm":
        streamType = AudioManager.STREAM_ALARM;
        break;
      case "notification":
        streamType = AudioManager.STREAM_NOTIFICATION;
        break;
      case "dtmp":
        streamType = AudioManager.STREAM_DTMF;
        break;
    }

    return streamType;
  }

  /**
   * Inverse of attrValueToStreamType using the same keywords, so the listed types round-trip. An
   * unknown constant gives the empty string.
   */
  public static String streamTypeToAttrValue(int streamType) {
    String streamTypeVal = "";
    switch (streamType) {
        case AudioManager.STREAM_VOICE_CALL:
            streamTypeVal = "voice_call";
            break;
        case AudioManager.STREAM_SYSTEM:
            streamTypeVal = "system";
            break;
        case AudioManager.STREAM_RING:
            streamTypeVal = "ring";
            break;
        case AudioManager.STREAM_MUSIC:
            streamTypeVal = "music";
            break;
        case AudioManager.STREAM_ALARM:
            streamTypeVal = "alarm";
            break;
        case AudioManager.STREAM_NOTIFICATION:
            streamTypeVal = "notification";
            break;
        case AudioManager.STREAM_DTMF:
            streamTypeVal = "dtmp";
            break;
    }

    return streamTypeVal;
  }
}
