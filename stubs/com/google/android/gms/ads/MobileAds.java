// Stand-in for the Mobile Ads SDK: no ad server, so initialising completes at once.
package com.google.android.gms.ads;

public class MobileAds {
    public static void initialize(android.content.Context context, java.util.function.Consumer<?> listener) { listener.accept(null); }
}
