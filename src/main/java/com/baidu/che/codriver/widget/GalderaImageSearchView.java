/*
 * A RelativeLayout that, once inflation from XML finishes, finds its child with id imageView and
 * keeps it in imageSearchView. The field stays null before inflation finishes or if no such child
 * exists.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.galdera.R;

public class GalderaImageSearchView extends RelativeLayout {

    ImageView imageSearchView;

    public GalderaImageSearchView(Context context) {
        super(context);
    }

    public GalderaImageSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalderaImageSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        // Children from XML exist only after inflation finishes, so the lookup is done here and
        // not in the constructors.
        super.onFinishInflate();
        init();
    }

    private void init() {
        imageSearchView = (ImageView) findViewById(R.id.imageView);
    }


}
