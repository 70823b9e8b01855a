package com.jalvinor.ui.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.jalvinor.ui.R
import com.jalvinor.ui.helper.UserHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start, outside the test run: plays the signed-in screen that opens the invite screen, on
 * Robolectric as Android's host, and prints what the screen shows.
 * mvn -q test -Dtest=InviteFaceLauncher -Durl=https://example.com/invite -Duid=10086
 */
@RunWith(RobolectricTestRunner::class)
class InviteFaceLauncher {
    @Test
    fun start() {
        val activity = openInviteFace(System.getProperty("url", ""), System.getProperty("uid", ""))
        val pager = activity.findViewById<ViewPager>(R.id.mainViewPager)
        val poster = (shownPage(pager).drawable as BitmapDrawable?)?.bitmap
        println("${activity.title}: ${pager.adapter?.count} pages, page ${pager.currentItem} shown, " +
            "its poster ${poster?.width}x${poster?.height} px")
    }
}

/**
 * Sets the user's ID as sign-in does, opens the invite screen with newInstance from a plain host
 * activity and waits (30 s at most) until the posters are built and the main looper is idle.
 */
fun openInviteFace(url: String, userId: String): InviteFaceActivity {
    UserHelper.instances.mUserID = userId
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    InviteFaceActivity.newInstance(host, url, null)
    val activity = Robolectric.buildActivity(
        InviteFaceActivity::class.java, shadowOf(host).nextStartedActivity
    ).setup().get()
    val pager = activity.findViewById<ViewPager>(R.id.mainViewPager)
    val deadline = System.currentTimeMillis() + 30_000
    while (pager.adapter == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The page that the gallery shows: the one laid out where the pager has scrolled to. */
fun shownPage(pager: ViewPager): ImageView =
    (0 until pager.childCount).map { pager.getChildAt(it) as ImageView }.first { it.left == pager.scrollX }
