// Stand-in for DKPlayer's PlayerConstants: the shared "play on mobile network" flag.
package com.dueeeke.videoplayer.util;

public class PlayerConstants {

    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;
}
