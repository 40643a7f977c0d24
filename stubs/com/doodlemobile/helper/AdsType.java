// Stand-in for the ad SDK's AdsType (the SDK is not served and not rebuilt): only the networks Var names.
package com.doodlemobile.helper;

public enum AdsType {
    Facebook, Admob, UnityAds
}
