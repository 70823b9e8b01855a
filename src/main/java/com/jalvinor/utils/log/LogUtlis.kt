/*
 * Writes error messages to Android's log under one fixed tag.
 */
package com.jalvinor.utils.log

import android.util.Log

object LogUtlis {
    private const val TAG = "jalvinor"

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
