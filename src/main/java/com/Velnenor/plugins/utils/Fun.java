/*
 * Single error sink that every resource loader's catch block goes through.
 */
package com.Velnenor.plugins.utils;

public class Fun {

    /**
     * Logs the error; callers go on with their fallback value.
     */
    public static void handleError(Exception e) {
        e.printStackTrace();
    }
}
