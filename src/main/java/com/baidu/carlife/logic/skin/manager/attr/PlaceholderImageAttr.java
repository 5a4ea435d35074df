/*
 * Gives a Fresco SimpleDraweeView the skin drawable as its placeholder image, drawn cropped to a
 * circle. Rather than changing the placeholder in place, it replaces the whole drawee hierarchy.
 * Any other hierarchy settings the view had are therefore dropped, and only the placeholder and
 * circle rounding remain.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlaceholderImageAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                Drawable drawable = SkinManager2.getInstance().getDrawable(refId);
                // Circle rounding ignores any corner radii, so the placeholder appears as a circle
                // whatever its shape.
                RoundingParams params = new RoundingParams();
                params.setRoundAsCircle(true);
                // The new hierarchy is built from the app's GaldeRaContext resources, the skin
                // drawable and the rounding params.
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(GaldeRaContext.getInstance().getResources())
                        .setPlaceholderImage(drawable)
                        .setRoundingParams(params)
                        .build();
                draweeView.setHierarchy(hierarchy);
            }
        }
    }
}
