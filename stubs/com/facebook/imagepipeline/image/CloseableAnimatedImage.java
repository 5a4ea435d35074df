// Stand-in for Fresco's animated-image result (its animated-base module is not served at 2.6.0): no decoder for
// animations is in the build, so no image is of this type; the type lets callers tell animated results apart.
package com.facebook.imagepipeline.image;

public abstract class CloseableAnimatedImage extends CloseableImage {
}
