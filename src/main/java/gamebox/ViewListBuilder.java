/*
 * Collects views in insertion order through chained addView calls; maxColumns is a shared static
 * set to 3.
 */
package gamebox;

import android.view.View;

import java.util.ArrayList;

public final class ViewListBuilder {

    static int maxColumns = 3;
    ArrayList<View> views = new ArrayList<>();

    public final ViewListBuilder addView(View view) {
        if (this.views != null) {
            this.views.add(view);
        }
        return this;
    }
}
