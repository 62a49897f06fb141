package com.example.tyad.AD;

import java.util.List;

/**
 * The game's ad and billing configuration; a null or empty value turns that kind off.
 */
public record AdConfig(List<String> rewardvideoID, List<String> fullInterstitialID, List<String> bannerID,
                       String mrecId, String splashAd, List<String> skus) {
}
