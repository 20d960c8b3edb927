// Stand-in for uCrop's UCrop (com.yalantis:ucrop): the extras' names and codes that MainActivity uses.
package com.yalantis.ucrop;

import android.app.Activity;

public class UCrop {
    /**
     * uCrop uses 69 for this code and 96 for RESULT_ERROR; this stub's values differ.
     */
    public static final int REQUEST_CROP = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    public static class Options {
        public static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.yalantis.ucrop.CompressionFormatName";
    }
}
