/*
 * Declares the app's custom permission names as string constants inside a nested permission class.
 */
package com.daltetra.nh;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE = "com.daltetra.nh.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.daltetra.nh.permission.MAPS_RECEIVE";
    } 
}
