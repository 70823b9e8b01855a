package com.jalvinor.utils.image

import android.content.Context

object SizeUtils {
    /**
     * dp to pixels by the display density.
     */
    fun dip2px(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }
}
