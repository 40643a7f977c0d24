/*
 * Holds static configuration constants for the app: a key string, an analytics key, a banner unit
 * ID, and ordered arrays of interstitial and rewarded-video ad configurations. Each configuration
 * pairs an AdsType with a unit ID, and IsValid tests whether an ID string is usable.
 */
package com.ixvelor.neonroad;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DAdsConfig;

public class Var {

    public static String base64EncodedPublicKey = "XXXXXXXXXXXXXX";

    public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

    //广告id

    public static boolean IsValid(String id)
    {
        // Rejects null, the empty string, and the exact literal that base64EncodedPublicKey is
        // initialized with, so that field fails this check until it is given another value.
        if(id == null || id.equals("") || id.equals("XXXXXXXXXXXXXX"))
        {
            return false;
        }
        else {
            return true;
        }
    }

    public static final String ADMOB_Banner = "YOUR_ADMOB_BANNER_ID";

    /**
     * Entries alternate between two AdsType values, with three unit IDs for each.
     */
    public static final DAdsConfig interstitialConfigs[] = {
            //Facebook
            new DAdsConfig(AdsType.Facebook,"YOUR_FACEBOOK_INTERSTITIAL_ID_1"),
            //Admob
            new DAdsConfig(AdsType.Admob,"YOUR_ADMOB_INTERSTITIAL_ID_1"),
            //Facebook
            new DAdsConfig(AdsType.Facebook,"YOUR_FACEBOOK_INTERSTITIAL_ID_2"),
            //Admob
            new DAdsConfig(AdsType.Admob,"YOUR_ADMOB_INTERSTITIAL_ID_2"),
            //Facebook
            new DAdsConfig(AdsType.Facebook,"YOUR_FACEBOOK_INTERSTITIAL_ID_3"),
            //Admob
            new DAdsConfig(AdsType.Admob,"YOUR_ADMOB_INTERSTITIAL_ID_3"),

    };

    /**
     * Follows the same alternating pattern as interstitialConfigs, then ends with one entry of a
     * third AdsType that passes an extra string argument.
     */
    public static final DAdsConfig videoConfigs[] = {
            //Facebook
            new DAdsConfig(AdsType.Facebook,"YOUR_FACEBOOK_VIDEO_ID_1"),
            //Admob
            new DAdsConfig(AdsType.Admob,"YOUR_ADMOB_VIDEO_ID_1"),
            //Facebook
            new DAdsConfig(AdsType.Facebook,"YOUR_FACEBOOK_VIDEO_ID_2"),
            //Admob
            new DAdsConfig(AdsType.Admob,"YOUR_ADMOB_VIDEO_ID_2"),
            //Facebook
            new DAdsConfig(AdsType.Facebook,"YOUR_FACEBOOK_VIDEO_ID_3"),
            //Admob
            new DAdsConfig(AdsType.Admob,"YOUR_ADMOB_VIDEO_ID_3"),
            //UnityAds
            new DAdsConfig(AdsType.UnityAds,"YOUR_UNITY_GAME_ID","rewardedVideo"),
    };


}
