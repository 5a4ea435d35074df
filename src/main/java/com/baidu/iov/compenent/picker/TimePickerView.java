/*
 * Builds a time picker from three scrolling wheels, one each for hour, minute and an AM/PM label,
 * all inflated from one layout. The constructor reads the format and the line colours from XML
 * attributes. onFinishInflate then binds the wheels, fills them and switches to the 24-hour layout
 * when needed. Selection events from any wheel come back through this view's listener methods,
 * which read the current hour, minute and label and pass them on to one time listener. Most public
 * setters apply the same style value to all three wheels so the columns stay consistent. An
 * optional pair of gradient lines is drawn around the selected row.
 */
package com.baidu.iov.compenent.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;

import com.baidu.iov.compenent.picker.listener.DialogCancelListener;
import com.baidu.iov.compenent.picker.listener.PickerScrollStateListener;
import com.baidu.iov.compenent.utils.DialogShowHideListener;
import com.baidu.iov.compenent.wheel.KeyboardFinishListeners;
import com.baidu.iov.compenent.wheel.WheelView;
import com.baidu.iov.lib_iov_component.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The view registers itself as the item and scroll listener of each wheel, so selection and
 * scroll-state changes from every column arrive at this one instance.
 */
public class TimePickerView extends FrameLayout
        implements WheelView.OnItemSelectedListener<KeyboardFinishListeners>, WheelView.OnWheelChangedListener {

    /**
     * Wheel items carry the numeric value as their index and the shown text as their value;
     * getters read the index, and setters turn a value into a position.
     */
    protected WheelView<KeyboardFinishListeners> mHourWv;
    protected WheelView<KeyboardFinishListeners> mMinuteWv;
    protected WheelView<KeyboardFinishListeners> mAMWv;
    private LinearLayout rootLayout;
    private TextView labelView;
    private DialogCancelListener timeSelectedListener;
    private PickerScrollStateListener pickerScrollListener;
    private int viewWidth;
    private float lineTopY;
    private float lineBottomY;
    private int twoDigitPaddingH;
    private int threeDigitPaddingH;
    private int twoDigitWheelWidth;
    private int threeDigitWheelWidth;
    /**
     * Reused colour buffer for the gradient shader; setPaintShader refills it from the three line
     * colour fields each time it runs.
     */
    private int[] lineColors = new int[3];
    /**
     * Inclusive value ranges for the wheels. The minimum is subtracted from a requested value to
     * get a wheel position, so these must match the data last given to the wheels.
     */
    private int hourMin, hourMax, minuteMin, minuteMax;

    protected int lineStartColor;
    protected int lineMidColor;
    protected int lineEndColor;
    private boolean showLine;
    private Paint linePaint;

    private boolean is12Hour;
    private SimpleDateFormat format12Hour;
    private SimpleDateFormat format24Hour;

    public TimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_time_picker_view, this);

        // Starts in the 12-hour range; onFinishInflate widens it to 0..23 when the 24-hour format
        // is chosen.
        hourMin = 1;
        hourMax = 12;
        minuteMin = 0;
        minuteMax = 59;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimePickerView);
        int is24 = ta.getInt(R.styleable.TimePickerView_time_format, -1);
        showLine = ta.getBoolean(R.styleable.TimePickerView_tp_showLine, false);
        // With ARGB colour ints, the start and end defaults have zero alpha and the middle default
        // is opaque, so the default line fades out toward both edges.
        lineStartColor = ta.getColor(R.styleable.TimePickerView_tp_line_start_color, 0xFFFFFF);
        lineMidColor = ta.getColor(R.styleable.TimePickerView_tp_line_mid_color, 0xFFFFFFFF);
        lineEndColor = ta.getColor(R.styleable.TimePickerView_tp_line_end_color, 0xFFFFFF);
        ta.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (showLine) {
            // A FrameLayout skips onDraw by default, so drawing is turned on only when the lines
            // are wanted.
            setWillNotDraw(false);
            linePaint.setStrokeWidth(1);
            linePaint.setStyle(Paint.Style.STROKE);
        }

        // 0: 12-hour, 1: 24-hour, otherwise decided by the system setting
        if (is24 == 0) {
            is12Hour = true;
        } else if (is24 == 1) {
            is12Hour = false;
        } else {
            // Neither explicit value was given, so the format follows the device preference
            // reported by the helper.
            is12Hour = !DialogShowHideListener.is24HourFormat(context);
        }

        // These formatters produce the text split in setSelectedTime and parse the text built in
        // getSelectedTimeFormat; their patterns must stay in step with that splitting and
        // building.
        format12Hour = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        format24Hour = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    public TimePickerView(Context context) {
        this(context, null);
        // onFinishInflate is called by the framework only when this view is inflated from XML. A
        // view built in code calls it here so the child wheels get bound and filled.
        onFinishInflate();
    }

    public TimePickerView(Context context,
                          @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from the layout inflated in the constructor. Every later method that
        // touches the wheels or the label depends on this binding having run.
        rootLayout = (LinearLayout) findViewById(R.id.time_root);
        mHourWv = (WheelView<KeyboardFinishListeners>) findViewById(R.id.wv_hour);
        mMinuteWv = (WheelView<KeyboardFinishListeners>) findViewById(R.id.wv_minute);
        mAMWv = (WheelView<KeyboardFinishListeners>) findViewById(R.id.wv_am);
        labelView = (TextView) findViewById(R.id.tv_hour);

        twoDigitPaddingH = getResources().getDimensionPixelSize(R.dimen.time_picker_two_pad_h);
        threeDigitPaddingH = getResources().getDimensionPixelSize(R.dimen.time_picker_three_pad_h);
        twoDigitWheelWidth = getResources().getDimensionPixelSize(R.dimen.time_picker_two_wheel_width);
        threeDigitWheelWidth = getResources().getDimensionPixelSize(R.dimen.time_picker_three_wheel_width);

        mHourWv.setOnItemSelectedListener(this);
        mHourWv.setOnWheelChangedListener(this);
        mMinuteWv.setOnItemSelectedListener(this);
        mMinuteWv.setOnWheelChangedListener(this);
        mAMWv.setOnItemSelectedListener(this);
        mAMWv.setOnWheelChangedListener(this);

        // The wheels are filled with the constructor's 12-hour range first. setTimeFormat24 then
        // replaces the hour data and changes the widths; the 12-hour case keeps the layout's own
        // widths and padding.
        populateHours();
        populateMinutes();
        populateNoon();

        if (!is12Hour) {
            setTimeFormat24();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        setPaintShader();

        // Centres a band one wheel row high in the view. For example, a height of 300 with rows of
        // 60 gives lines at 120 and 180.
        lineTopY = (getMeasuredHeight() - getWheelItemHeight()) / 2f;
        lineBottomY = (getMeasuredHeight() + getWheelItemHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height check skips drawing while no wheel reports a row height, for instance before
        // the children are bound.
        if (getWheelItemHeight() > 0 && showLine) {
            canvas.drawLine(0, lineTopY, getMeasuredWidth(), lineTopY, linePaint);
            canvas.drawLine(0, lineBottomY, getMeasuredWidth(), lineBottomY, linePaint);
        }
    }

    public void setLineColorId(@ColorRes int start,
                               @ColorRes int mid,
                               @ColorRes int end) {
        // Resolves resource ids to colour ints and hands them to setLineColor, which rebuilds the
        // shader and redraws.
        setLineColor(
                getResources().getColor(start),
                getResources().getColor(mid),
                getResources().getColor(end)
        );
    }

    public void setLineColor(@ColorInt int start,
                             @ColorInt int mid,
                             @ColorInt int end) {
        this.lineStartColor = start;
        this.lineMidColor = mid;
        this.lineEndColor = end;
        setPaintShader();
        invalidate();
    }

    private void setPaintShader() {
        lineColors[0] = lineStartColor;
        lineColors[1] = lineMidColor;
        lineColors[2] = lineEndColor;
        // A horizontal gradient across the current width; null positions space the three colours
        // evenly, so the middle colour sits at the centre. It depends on viewWidth, so it is
        // rebuilt in onSizeChanged.
        Shader shader = new LinearGradient(0, 0, viewWidth, 0, lineColors, null, Shader.TileMode.CLAMP);
        linePaint.setShader(shader);
    }

    /**
     * Takes the row height from the first wheel that is bound, so the lines still get a height if
     * only some wheels exist; it returns 0 before binding.
     */
    private int getWheelItemHeight() {
        if (mHourWv != null) {
            return mHourWv.dividedItemHeight();
        } else if (mMinuteWv != null) {
            return mMinuteWv.dividedItemHeight();
        } else if (mAMWv != null) {
            return mAMWv.dividedItemHeight();
        }
        return 0;
    }

    private void populateHours() {
        // Each item stores the hour number itself as its index, which is what getSelectedHour
        // returns. In 24-hour mode, values under 10 get a leading zero, so 7 is shown as "07"; in
        // 12-hour mode it is shown as "7".
        List<KeyboardFinishListeners> hours = new ArrayList<>(is12Hour ? 12 : 24);
        for (int i = hourMin; i <= hourMax; i++) {
            String value;
            if (is12Hour) {
                value = i + "";
            } else {
                value = ((i >= 0 && i < 10) ? "0" : "") + i;
            }
            hours.add(new KeyboardFinishListeners(i, value));
        }
        mHourWv.setData(hours);
    }

    private void populateMinutes() {
        // Builds minuteMin..minuteMax (0..59) with the same padding rule as hours, so rebuilding
        // after a format change updates the labels.
        List<KeyboardFinishListeners> minutes = new ArrayList<>(12);
        for (int i = minuteMin; i <= minuteMax; i++) {
            String value;
            if (is12Hour) {
                value = i + "";
            } else {
                value = ((i >= 0 && i < 10) ? "0" : "") + i;
            }
            minutes.add(new KeyboardFinishListeners(i, value));
        }
        mMinuteWv.setData(minutes);
    }

    private void populateNoon() {
        String[] array;
        // Position 0 is the morning label and 1 is the afternoon label in either language;
        // setSelectedNoon and setSelectedTime rely on that order.
        if (DialogShowHideListener.usesAmPmLabels()) {
            array = new String[]{"AM", "PM"};
        } else {
            array = new String[]{"上午", "下午"};
        }
        List<KeyboardFinishListeners> noons = new ArrayList<>(12);
        for (int i = 0; i < array.length; i++) {
            noons.add(new KeyboardFinishListeners(i, array[i]));
        }
        mAMWv.setData(noons);
    }

    @Override
    public void onItemSelected(@NonNull WheelView<KeyboardFinishListeners> picker, @NonNull KeyboardFinishListeners item,
                               @NonNull int position) {
        if (null != timeSelectedListener) {
            // Reads all wheels each time any one stops on an item, so the listener always gets the
            // full current time. The label is passed only in 12-hour mode and is null otherwise.
            timeSelectedListener.onTimeSelected(this, getSelectedHour(), getSelectedMinute(),
                    is12Hour ? getSelectedNoon() : null, getSelectedTimeFormat());
        }
    }

    @Override
    public void onWheelScroll(int scrollOffsetY) {

    }

    @Override
    public void onWheelItemChanged(int oldPosition, int newPosition) {

    }

    @Override
    public void onWheelSelected(int position) {

    }

    @Override
    public void onWheelScrollStateChanged(int state) {
        // Passes the raw wheel scroll state through unchanged; the three no-op callbacks above
        // exist only to complete the listener interface.
        if (null != pickerScrollListener) {
            pickerScrollListener.onScrollStateChanged(state);
        }
    }

    /**
     * Sets the text size of the label.
     *
     * @param sp text size (sp)
     */
    public void setLabelTextSize(float sp) {
        labelView.setTextSize(sp);
    }

    /**
     * Sets the text size of the label.
     *
     * @param unit  complex unit.
     *              See {@link android.util.TypedValue#TYPE_DIMENSION}.
     * @param sp text size
     */
    public void setLabelTextSize(int unit, float sp) {
        labelView.setTextSize(unit, sp);
    }

    /**
     * Sets the text color of the label.
     *
     * @param colorId text color res.
     */
    public void setLabelTextColorRes(@ColorRes int colorId) {
        setLabelTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * Sets the text color of the label.
     *
     * @param color text color.
     */
    public void setLabelTextColor(@ColorInt int color) {
        labelView.setTextColor(color);
    }

    /**
     * Shows or hides the label.
     *
     * @param visible true: visible, false: gone.
     */
    public void setShowLabel(boolean visible) {
        if (visible) {
            setLabelVisibility(VISIBLE);
        } else {
            setLabelVisibility(GONE);
        }
    }

    private void setLabelVisibility(int visibility) {
        labelView.setVisibility(visibility);
    }

    /**
     * Hides the label wheel, switches to the two-column padding and widths, refills hours with
     * 0..23, and rebuilds minutes so they get zero padding.
     */
    public void setTimeFormat24() {
        is12Hour = false;
        mAMWv.setVisibility(GONE);
        rootLayout.setPadding(twoDigitPaddingH, 0, twoDigitPaddingH, 0);
        mHourWv.getLayoutParams().width = twoDigitWheelWidth;
        mMinuteWv.getLayoutParams().width = twoDigitWheelWidth;
        setHourRange(0, 23);
        populateMinutes();
    }

    /**
     * The mirror of setTimeFormat24: it shows the label wheel, uses the three-column padding and
     * widths, and sets hours to 1..12.
     */
    public void setTimeFormat12() {
        is12Hour = true;
        mAMWv.setVisibility(VISIBLE);
        rootLayout.setPadding(threeDigitPaddingH, 0, threeDigitPaddingH, 0);
        mHourWv.getLayoutParams().width = threeDigitWheelWidth;
        mMinuteWv.getLayoutParams().width = threeDigitWheelWidth;
        setHourRange(1, 12);
        populateMinutes();
    }

    /**
     * The range fields must be updated before populateHours reads them, and before any later
     * setSelectedHour offsets by hourMin.
     */
    private void setHourRange(int minHour, int maxHour) {
        hourMin = minHour;
        hourMax = maxHour;
        populateHours();
    }

    /**
     * Selects the time of the given date.
     */
    public void setSelectedTime(@NonNull Date date) {
        if (is12Hour) {
            // For example, a time of 15:07 formats as "03:07 PM". Splitting on whitespace gives
            // "03:07" and "PM", which selects label 1, hour 3 and minute 7. Any marker other than
            // the two morning strings counts as afternoon.
            String[] times = format12Hour.format(date).split("\\s+");
            if (times.length == 2) {
                String noon = times[1];
                if ("AM".equals(noon) || "上午".equals(noon)) {
                    setSelectedNoon(0);
                } else {
                    setSelectedNoon(1);
                }
                String[] hourMinutes = times[0].split(":");
                if (hourMinutes.length == 2) {
                    int hour = Integer.parseInt(hourMinutes[0]);
                    int minute = Integer.parseInt(hourMinutes[1]);
                    setSelectedHour(hour);
                    setSelectedMinute(minute);
                }
            }
        } else {
            // For example, "15:07" gives hour 15 and minute 7; with hourMin 0, hour 15 maps
            // directly to position 15.
            String[] times = format24Hour.format(date).split(":");
            if (times.length == 2) {
                int hour = Integer.parseInt(times[0]);
                int minute = Integer.parseInt(times[1]);
                setSelectedHour(hour);
                setSelectedMinute(minute);
            }
        }
    }


    /**
     * Selected hour, or -1 if nothing is selected.
     */
    public int getSelectedHour() {
        // Returns the item's stored index, which holds the hour value rather than the wheel
        // position.
        if (mHourWv.getSelectedItemData() == null) {
            return -1;
        }
        return mHourWv.getSelectedItemData().getIndex();
    }

    public void setSelectedHour(int hour) {
        setSelectedHour(hour, false);
    }

    public void setSelectedHour(int hour, boolean animated) {
        setSelectedHour(hour, animated, 0);
    }

    public void setSelectedHour(int hour, boolean animated, int duration) {
        // Converts a value to a position by subtracting the range start. In 12-hour mode, hour 3
        // becomes position 2, because the data starts at 1.
        mHourWv.setSelectedItemPosition(hour - hourMin, animated, duration);
    }

    /**
     * Minute of the hour between 0 and 59, or -1 if nothing is selected.
     */
    public int getSelectedMinute() {
        if (mMinuteWv.getSelectedItemData() == null) {
            return -1;
        }
        return mMinuteWv.getSelectedItemData().getIndex();
    }

    public void setSelectedMinute(int minute) {
        setSelectedMinute(minute, false);
    }

    public void setSelectedMinute(int minute, boolean animated) {
        setSelectedMinute(minute, animated, 0);
    }

    public void setSelectedMinute(int minute, boolean animated, int duration) {
        // minuteMin is 0, so the minute value and its position are the same.
        mMinuteWv.setSelectedItemPosition(minute - minuteMin, animated, duration);
    }

    /**
     * Selected AM/PM label, or an empty string if nothing is selected.
     */
    public String getSelectedNoon() {
        if (mAMWv.getSelectedItemData() == null) {
            return "";
        }
        // Returns the shown label text, for example "PM" or "下午", rather than its position.
        return mAMWv.getSelectedItemData().getValue();
    }

    public void setSelectedNoon(int noon) {
        setSelectedNoon(noon, false);
    }

    public void setSelectedNoon(int noon, boolean animated) {
        setSelectedNoon(noon, animated, 0);
    }

    public void setSelectedNoon(int noon, boolean animated, int duration) {
        // No offset is applied here: 0 selects the first label and 1 the second, in the order
        // populateNoon builds them.
        mAMWv.setSelectedItemPosition(noon, animated, duration);
    }

    public String getSelectedTime() {
        // Numbers are joined without padding, so 3:07 PM comes out as "3:7 PM".
        return getSelectedHour() + ":" + getSelectedMinute() + (is12Hour ? (" " + getSelectedNoon()) : "");
    }

    @Nullable
    public Date getSelectedTimeFormat() {
        if (is12Hour) {
            // Rebuilds text such as "3:7 PM" from the wheels and parses it with the same 12-hour
            // pattern. Only the hour, minute and marker come from the wheels, and the other date
            // fields are left at the parser's defaults.
            String time = getSelectedHour() + ":" + getSelectedMinute() + " " + getSelectedNoon();
            try {
                return format12Hour.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            String time = getSelectedHour() + ":" + getSelectedMinute();
            try {
                return format24Hour.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a ParseException, so callers, including onItemSelected, may receive
        // null.
        return null;
    }

    public void setResetSelectedPosition(boolean reset) {
        // Each of these pass-through setters applies one value to all three wheels, so the columns
        // look and behave alike, even when the label wheel is hidden.
        mHourWv.setResetSelectedPosition(reset);
        mMinuteWv.setResetSelectedPosition(reset);
        mAMWv.setResetSelectedPosition(reset);
    }

    public void setVisibleItems(int count) {
        mHourWv.setVisibleItems(count);
        mMinuteWv.setVisibleItems(count);
        mAMWv.setVisibleItems(count);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        mHourWv.setAutoFitTextSize(autoFit);
        mMinuteWv.setAutoFitTextSize(autoFit);
        mAMWv.setAutoFitTextSize(autoFit);
    }

    public void setTextSize(float size) {
        // The two-argument form passes complex through to each wheel; this one always passes
        // false.
        setTextSize(size, false);
    }

    public void setTextSize(float size, boolean complex) {
        mHourWv.setTextSize(size, complex);
        mMinuteWv.setTextSize(size, complex);
        mAMWv.setTextSize(size, complex);
    }

    public void setTypeface(Typeface typeface) {
        mHourWv.setTypeface(typeface);
        mMinuteWv.setTypeface(typeface);
        mAMWv.setTypeface(typeface);
    }

    public void setTextBoundaryMargin(float margin, boolean complex) {
        mHourWv.setTextBoundaryMargin(margin, complex);
        mMinuteWv.setTextBoundaryMargin(margin, complex);
        mAMWv.setTextBoundaryMargin(margin, complex);
    }

    public void setNormalItemTextColorRes(@ColorRes int color) {
        setNormalItemTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setNormalItemTextColor(@ColorInt int color) {
        mHourWv.setNormalItemTextColor(color);
        mMinuteWv.setNormalItemTextColor(color);
        mAMWv.setNormalItemTextColor(color);
    }

    public void setSelectedItemTextColorRes(@ColorRes int color) {
        setSelectedItemTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setSelectedItemTextColor(@ColorInt int color) {
        mHourWv.setSelectedItemTextColor(color);
        mMinuteWv.setSelectedItemTextColor(color);
        mAMWv.setSelectedItemTextColor(color);
    }

    public void setCyclic(boolean canLoop) {
        mHourWv.setCyclic(canLoop);
        mMinuteWv.setCyclic(canLoop);
        mAMWv.setCyclic(canLoop);
    }

    public void setLineSpacing(float spacingMultiplier) {
        // Uses false for complex, like the one-argument setTextSize.
        setLineSpacing(spacingMultiplier, false);
    }

    public void setLineSpacing(float spacingMultiplier, boolean complex) {
        mHourWv.setLineSpacing(spacingMultiplier, complex);
        mMinuteWv.setLineSpacing(spacingMultiplier, complex);
        mAMWv.setLineSpacing(spacingMultiplier, complex);
    }

    @SuppressWarnings("all")
    public void setSoundEffect(boolean playSoundEffect) {
        mHourWv.setSoundEffect(playSoundEffect);
        mMinuteWv.setSoundEffect(playSoundEffect);
        mAMWv.setSoundEffect(playSoundEffect);
    }

    @SuppressWarnings("all")
    public void setSoundEffectResource(@RawRes int resource) {
        mHourWv.setSoundEffectResource(resource);
        mMinuteWv.setSoundEffectResource(resource);
        mAMWv.setSoundEffectResource(resource);
    }

    @SuppressWarnings("all")
    public void setPlayVolume(@FloatRange(from = 0.0f, to = 1.0f) float volume) {
        mHourWv.setPlayVolume(volume);
        mMinuteWv.setPlayVolume(volume);
        mAMWv.setPlayVolume(volume);
    }

    public void setShowDivider(boolean showDivider) {
        mHourWv.setShowDivider(showDivider);
        mMinuteWv.setShowDivider(showDivider);
        mAMWv.setShowDivider(showDivider);
    }

    public void setDividerColorRes(@ColorRes int color) {
        setDividerColor(ContextCompat.getColor(getContext(), color));
    }

    public void setDividerColor(@ColorInt int color) {
        mHourWv.setDividerColor(color);
        mMinuteWv.setDividerColor(color);
        mAMWv.setDividerColor(color);
    }

    public void setDividerHeight(float sizeInDp) {
        // Defaults complex to false before applying the height to every wheel.
        setDividerHeight(sizeInDp, false);
    }

    public void setDividerHeight(float sizeInDp, boolean complex) {
        mHourWv.setDividerHeight(sizeInDp, complex);
        mMinuteWv.setDividerHeight(sizeInDp, complex);
        mAMWv.setDividerHeight(sizeInDp, complex);
    }

    public void setDividerType(int dividerType) {
        mHourWv.setDividerType(dividerType);
        mMinuteWv.setDividerType(dividerType);
        mAMWv.setDividerType(dividerType);
    }

    public void setDividerPaddingForWrap(float paddingInDp, boolean complex) {
        mHourWv.setDividerPaddingForWrap(paddingInDp, complex);
        mMinuteWv.setDividerPaddingForWrap(paddingInDp, complex);
        mAMWv.setDividerPaddingForWrap(paddingInDp, complex);
    }

    public void setDrawSelectedRect(boolean drawSelectedRect) {
        mHourWv.setDrawSelectedRect(drawSelectedRect);
        mMinuteWv.setDrawSelectedRect(drawSelectedRect);
        mAMWv.setDrawSelectedRect(drawSelectedRect);
    }

    public void setSelectedRectColorRes(@ColorRes int color) {
        setSelectedRectColor(ContextCompat.getColor(getContext(), color));
    }

    public void setSelectedRectColor(@ColorInt int color) {
        mHourWv.setSelectedRectColor(color);
        mMinuteWv.setSelectedRectColor(color);
        mAMWv.setSelectedRectColor(color);
    }

    public void setCurved(boolean curved) {
        mHourWv.setCurved(curved);
        mMinuteWv.setCurved(curved);
        mAMWv.setCurved(curved);
    }

    public void setCurvedArcDirection(int arcDirection) {
        mHourWv.setCurvedArcDirection(arcDirection);
        mMinuteWv.setCurvedArcDirection(arcDirection);
        mAMWv.setCurvedArcDirection(arcDirection);
    }

    public void setCurvedArcDirectionFactor(@FloatRange(from = 0, to = 1) float factor) {
        mHourWv.setCurvedArcDirectionFactor(factor);
        mMinuteWv.setCurvedArcDirectionFactor(factor);
        mAMWv.setCurvedArcDirectionFactor(factor);
    }

    @Deprecated
    public void setCurvedRefractRatio(@FloatRange(from = 0, to = 1) float refractRatio) {
        // Kept as a plain alias; it forwards the ratio unchanged to setRefractRatio.
        setRefractRatio(refractRatio);
    }

    public void setRefractRatio(@FloatRange(from = 0, to = 1) float refractRatio) {
        mHourWv.setRefractRatio(refractRatio);
        mMinuteWv.setRefractRatio(refractRatio);
        mAMWv.setRefractRatio(refractRatio);
    }

    public void setOnTimeSelectedListener(DialogCancelListener timeSelectedListener) {
        // Only one listener is held; a later call replaces it, and null stops onItemSelected from
        // reporting.
        this.timeSelectedListener = timeSelectedListener;
    }

    /**
     * 手指按住滚轮停止是否滚动的一个回调
     *
     * @param pickerScrollListener PickerScrollListener
     */
    public void setOnPickerScrollStateChangedListener(PickerScrollStateListener pickerScrollListener) {
        // Stores the single receiver for the wheel scroll-state changes passed on in
        // onWheelScrollStateChanged.
        this.pickerScrollListener = pickerScrollListener;
    }



    public boolean isTimeFormat12() {
        // Follows the last setTimeFormat12 or setTimeFormat24 call, or the constructor's choice if
        // neither has been called.
        return is12Hour;
    }
}
