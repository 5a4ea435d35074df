/*
 * Parses a CSS-style gradient string into a direction or angle and a list of color-stop strings.
 * It then turns the stops into parallel color and offset arrays and computes a linear end point.
 * The constructor splits on commas and rejoins rgb(...) pieces that the split broke apart.
 * computeOffsets must run before colors, offsets or maxOffset are read; it fills stops that have
 * no position evenly between their defined neighbours, and with normalize it divides by the
 * largest offset. calculateEndPoint reads the direction and angle set during parsing, and it
 * changes the point passed in.
 */
package com.facebook.view;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.atomlibrary.util.ColorUtils;
import com.baidu.atomlibrary.util.ParserUtils;

import java.util.ArrayList;
import java.util.List;

public class Gradient {

    //color,offset的颜色停靠点,渐变在color数组中颜色之间均匀分布
    int[] colors;
    //偏移x[0,1],offset == 1的位置即为颜色渐变的最大半径,若有偏移颜色会平均分配位置[offset,1]
    float[] offsets;
    /**
     * Largest offset found in the latest computeOffsets run; it is the divisor when normalizing
     * and is forced to 1 otherwise.
     */
    float maxOffset = 0;
    double lastScale = 0;

    /**
     * Pixel ratio used to convert length offsets into pixels before dividing by the gradient size.
     */
    float mDensity = 1;

    GradientType gradientType;
    GradientDirection direction;
    boolean normalize;

    /**
     * Raw stop strings, one per color, each holding a color and an optional position.
     */
    List<String> colorStops;
    //方向,angle只代表起始点的分布,渐变的方向位置与规则均指角度90计算
    int angle;

    /**
     * @param gradient      渐变字符串
     * @param type          渐变类型 radial渐变,linear渐变
     * @param density       像素比
     */
    public Gradient(String gradient, GradientType type, boolean normalize, float density) {
        mDensity = density;
        gradientType = type;
        direction = GradientDirection.DEGREE;
        this.normalize = normalize;
        colorStops =new ArrayList<String>();
        // Example: "to right, rgb(255, 0, 0) 10%, #00f" splits into "to right", " rgb(255", " 0",
        // " 0) 10%" and " #00f"; the loop rejoins the middle three into one stop.
        String[] sArray = gradient.split(",");
        angle = 0;
        StringBuffer rgbs = null;
        // Only the first token can be a direction. A first token that begins with circle or
        // ellipse also goes to parseDirection, which leaves angle 0 and DEGREE unless the token
        // names a side.
        for (int i = 0; i < sArray.length; i++) {
          //渐变方向,实际上是角度
          if (i == 0 && (sArray[0].trim().endsWith("deg") || sArray[0].trim().startsWith("to")
              || sArray[0].trim().startsWith("circle") || sArray[0].trim()
              .startsWith("ellipse"))) {
            parseDirection(sArray[0]);
          } else {
            // Inside an rgb group, tokens are appended until one holds ")", and the whole group
            // then becomes one stop. A group still open when the tokens run out is never added.
            if (rgbs != null) {
              rgbs.append(",").append(sArray[i]);
              if (sArray[i].contains(")")) {
                colorStops.add(rgbs.toString());
                rgbs = null;
              }
            } else {
              //开始rgb指征,新建缓冲区
              if (sArray[i].trim().startsWith("rgb")) {
                rgbs = new StringBuffer();
                rgbs.append(sArray[i]);
              } else {
                colorStops.add(sArray[i]);
              }
            }
          }
        }
    }

    /**
     * @param size 渐变size
     */
    public void computeOffsets(double size) {
      if (lastScale == size) {
        return;
      }
        colors = new int[colorStops.size()];
        offsets = new float[colorStops.size()];
        maxOffset = 0;
        for (int i = 0; i < colorStops.size(); i++) {
            // Spaces around commas are removed first, so "rgb(1, 2, 3) 20%" splits on its one
            // space into a color and a position. A stop that splits into more than two parts is
            // treated as having no position.
            String[] s;
            //判断是否有偏移值
            s = colorStops.get(i).trim().replaceAll("\\s*,\\s*", ",").split(" ");
            colors[i] = ColorUtils.parseColor(s[0]);
            if (s.length == 2) {
                //百分比offset
                if (s[1].endsWith("%")) {
                    // A percent position becomes a fraction, e.g. "25%" gives 0.25.
                    offsets[i] = ParserUtils.attrValueToFloat(s[1]) / 100;
                } else {
                    // A length position is converted to pixels with mDensity and divided by size,
                    // giving a fraction of the gradient size.
                    offsets[i] = (float) (ParserUtils.attrValueToSize(mDensity, s[1]) / size);
                }
                // maxOffset is reset at the start of this method, so it keeps the largest
                // value seen in this call.
                if (maxOffset < offsets[i]) {
                    maxOffset = offsets[i];
                }
            } else {
                //颜色没有偏移值  第一个颜色offset = 0 最后一个颜色 offset =1
                if (i == 0) {
                    // The first check comes before the last check, so a single stop without a
                    // position gets 0 and maxOffset stays 0.
                    offsets[0] = 0;
                } else if (i == colorStops.size() - 1) {
                    offsets[i] = 1;
                    maxOffset = 1;
                } else {
                    offsets[i] = Float.NaN;
                }
            }
        }

        //offset补全,剩余颜色平均分布
        for (int i = 0; i < offsets.length; ) {
            // From each defined offset i, the loop finds the next defined j and spreads the NaN
            // slots between them in equal steps. Example: [0, NaN, NaN, 0.9] gives a step of 0.3
            // and so [0, 0.3, 0.6, 0.9]. The first and last offsets are always defined, so j
            // reaches the end only right after the last stop.
            int j;
            int k;
            if (Float.isNaN(offsets[i])) {
                i++;
                continue;
            }
            //找到下一个非NaN的位置 j
            j = i + 1;
            while (j < offsets.length && Float.isNaN(offsets[j])) {
                j++;
            }
            k = j - i;//计算出间隔数
            if (k > 1) {
                //平均移动的值
                float change = (offsets[j] - offsets[i]) / k;
                // If the later offset is smaller than the earlier one, the step clamps to 0 and
                // the gap slots copy offsets[i].
                if (change < 0) {
                    change = 0;
                }
                for (k = i + 1; k < j; k++) {
                    //offset重新赋值
                    offsets[k] = offsets[i] + (k - i) * change;
                }
            }
            i = j;
        }

        //最大值归一化
        if (!normalize) {
            // Without normalize, offsets stay as computed.
            maxOffset = 1;
        } else {
            // If every offset is 0, nothing is divided. Otherwise, for example, an explicit
            // maximum of 0.5 doubles every offset, so that stop lands at 1.
            if (maxOffset == 0) {
                return;
            }
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = offsets[i] / maxOffset;
            }
        }
    }

    /**
     * @param gradientDirection 渐变方向或角度
     */
    private void parseDirection(String gradientDirection) {
        gradientDirection = gradientDirection.trim();
        //带角度
        if (gradientDirection.endsWith("deg")) {
            // "45deg" gives 45. Text that is not an integer before "deg" makes Integer.parseInt
            // throw NumberFormatException. direction stays DEGREE.
            angle = Integer.parseInt(gradientDirection.substring(0, gradientDirection.length() - 3));
            return;
        }
        // The vertical word is handled first, and the horizontal word then turns it into a corner.
        // A corner keeps angle 0 or 180, which calculateEndPoint ignores for corners. "to left"
        // alone gives 270 and "to right" gives 90.
        if (gradientDirection.contains("top")) {
            angle = 0;
            direction = GradientDirection.TOP;
        } else if (gradientDirection.contains("bottom")) {
            angle = 180;
            direction = GradientDirection.BOTTOM;
        }
        if (gradientDirection.contains("left")) {
            if (direction == GradientDirection.TOP) {
                direction = GradientDirection.TOP_LEFT;
            } else if (direction == GradientDirection.BOTTOM) {
                direction = GradientDirection.BOTTOM_LEFT;
            } else {
                angle = 270;
                direction = GradientDirection.LEFT;
            }
        } else if (gradientDirection.contains("right")) {
            if (direction == GradientDirection.TOP) {
                direction = GradientDirection.TOP_RIGHT;
            } else if (direction == GradientDirection.BOTTOM) {
                direction = GradientDirection.BOTTOM_RIGHT;
            } else {
                angle = 90;
                direction = GradientDirection.RIGHT;
            }
        }
    }

    /**
     * @param point  起始点
     * @return 终点坐标
     */
    public Point calculateEndPoint(PointF point) {
        // Whatever branch runs, the result is the point projected onto the unit vector (h, w): x =
        // h*(h*px + w*py) and y = w*(h*px + w*py), truncated toward zero. Example: angle 90 makes
        // w about 0 and h 1, and point.y is negated first, so the end point is about (px, 0).
        double h = 0;
        double w = 0;

        switch (direction) {
            case DEGREE:
            case TOP:
            case RIGHT:
            case BOTTOM:
            case LEFT:
                //点的偏移角度化为[0,360]
                angle = angle % 360;
                // Each 90-degree quarter reflects the point's signs. A negative angle keeps a
                // negative remainder, so angle / 90 is 0 or below and no reflection happens.
                switch (angle / 90) {
                    case 0:
                        break;
                    case 1:
                        point.y = -point.y;
                        break;
                    case 2:
                        point.x = -point.x;
                        point.y = -point.y;
                        break;
                    case 3:
                        point.x = -point.x;
                        break;
                    default:
                        break;
                }
                //计算的cos sin是按顺时针计算的.前面采用了点偏移代替线转动
                w = Math.cos(Math.toRadians(angle));
                // For angle 180, w is -1, h is about 0, and both coordinates were negated above.
                h = Math.sin(Math.toRadians(angle));
                break;
            case TOP_LEFT:
                // Corners take h and w from the point's own normalized components. A zero point
                // makes them NaN, and the int casts below then give 0.
                h = -point.y / Math.sqrt(point.x * point.x + point.y * point.y);
                w = point.x / Math.sqrt(point.x * point.x + point.y * point.y);
                point.x = -point.x;
                break;
            case TOP_RIGHT:
                h = point.y / Math.sqrt(point.x * point.x + point.y * point.y);
                w = point.x / Math.sqrt(point.x * point.x + point.y * point.y);
                break;
            case BOTTOM_LEFT:
                h = -point.y / Math.sqrt(point.x * point.x + point.y * point.y);
                w = -point.x / Math.sqrt(point.x * point.x + point.y * point.y);
                point.x = -point.x;
                point.y = -point.y;
                break;
            case BOTTOM_RIGHT:
                h = -point.y / Math.sqrt(point.x * point.x + point.y * point.y);
                w = point.x / Math.sqrt(point.x * point.x + point.y * point.y);
                point.y = -point.y;
                break;
        }
        //系数应用
        int x = (int) (h * h * point.x + h * w * point.y);
        int y = (int) (h * w * point.x + w * w * point.y);
        return new Point(x, y);
    }

    /**
     * DEGREE covers an explicit angle and any first token with no side keyword.
     */
    enum GradientDirection {
        TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, DEGREE
    }

    public enum GradientType {
        LINEAR, RADIAL
    }
}
