// Stand-in for the Google Mobile Ads banner size, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;

    AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps only the width; the library also works out a banner height.
        return new AdSize(width);
    }
}
