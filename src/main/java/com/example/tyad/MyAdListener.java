/*
 * Callback stored by SDKHandle.setMyAdListener; Firebase implements it to log each paid ad.
 */
package com.example.tyad;

import com.applovin.mediation.MaxAd;

public interface MyAdListener {
    void onAdRevenuePaid(MaxAd ad);
}
