package com.baidu.carlife.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.navisdk.ui.widget.CircleImageView;

/** A round image (portraits, service icons): the navigation SDK's CircleImageView under the name the screens use. */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
