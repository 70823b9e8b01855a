package com.jalvinor.ui.view

import android.support.v4.view.ViewPager
import android.view.View

/**
 * Keeps the page in the middle at full size and scales its neighbours down with their distance
 * from it, down to MIN_SCALE.
 */
class GalleryTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE))
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
