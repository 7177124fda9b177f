package androidx.core.graphics;

/**
 * TypefaceCompat's style extractor (b: the weight, c: whether italic) as the merged callbacks
 * implement it; the library keeps its own one private.
 */
public interface j_2 {
    int b(Object entry);

    boolean c(Object entry);
}
