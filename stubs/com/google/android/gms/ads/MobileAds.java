// Stand-in for the Mobile Ads SDK.
package com.google.android.gms.ads;

public class MobileAds {
    public static void initialize(android.content.Context context, java.util.function.Consumer<?> listener) { listener.accept(null); }
}
