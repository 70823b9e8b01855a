/*
 * Drives the invite-poster screen under Robolectric through openInviteFace. The tests check
 * sixteen pages that open on page 1, each poster's QR code and user ID, shrunk side pages, no
 * crash on an empty URL, and that both share buttons send the shown poster to WeChat or toast when
 * it is missing. Two shadows registered for the whole class make drawn text and media-store
 * inserts observable, and each test installs WeChat itself where it needs it.
 */
package com.jalvinor.ui.ui

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.view.ViewPager
import android.view.View
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jalvinor.ui.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBitmap
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import javax.imageio.ImageIO

/**
 * qrText must read exactly this string back from each poster.
 */
private const val URL = "https://example.com/invite?code=10086"

// The poster that each page shows: page 0 is p1, page 1 is p3, ..., page 9 is p2, ...
private val POSTER_OF_PAGE = intArrayOf(1, 3, 4, 5, 6, 7, 8, 9, 10, 2, 11, 12, 13, 14, 15, 16)

/**
 * Both shadows apply to every test here, so any Canvas text and any media-store insert in the
 * screen go through them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InviteFaceActivityTest.TextOnBitmapCanvas::class, InviteFaceActivityTest.DeviceMediaStore::class])
class InviteFaceActivityTest {
    /** Test only: LEGACY graphics keeps drawn text off the bitmap; this writes it into the bitmap's description. */
    @Implements(Canvas::class)
    class TextOnBitmapCanvas : ShadowLegacyCanvas() {
        @Implementation
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            // The legacy shadow still records the call; appending afterwards lets a test find the
            // text with description.contains.
            super.drawText(text, x, y, paint)
            appendDescription(text)
        }
    }

    /** Test only: the device's media store, which hands back a content Uri for the image file it is given. */
    @Implements(MediaStore.Images.Media::class)
    class DeviceMediaStore {
        companion object {
            /**
             * Robolectric matches a static call only to a real static shadow method, which a
             * companion function becomes only with JvmStatic.
             */
            @JvmStatic
            @Implementation
            fun insertImage(cr: ContentResolver, imagePath: String, name: String, description: String?): String =
                "content://media/external/images$imagePath"
        }
    }

    // Pixel (0, 0) of mipmap p<poster> is the poster's fingerprint, so that corner of a built or
    // written poster must stay free of QR code and text.
    private fun colourOf(activity: InviteFaceActivity, poster: Int): Int {
        val id = activity.resources.getIdentifier("p$poster", "mipmap", activity.packageName)
        return (activity.resources.getDrawable(id) as BitmapDrawable).bitmap.getPixel(0, 0)
    }

    // RGBLuminanceSource takes the pixels as one row-major array; decode throws, failing the test,
    // where no QR code is found.
    private fun qrText(poster: Bitmap): String {
        val pixels = IntArray(poster.width * poster.height)
        poster.getPixels(pixels, 0, poster.width, 0, 0, poster.width, poster.height)
        val source = RGBLuminanceSource(poster.width, poster.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun openingShowsSixteenPostersOnPageOne() {
        val activity = openInviteFace(URL, "10086")
        val pager = activity.findViewById<ViewPager>(R.id.mainViewPager)

        assertEquals("邀请海报", activity.supportActionBar!!.title)
        // The latest dialog is the loading one, which must carry the expected message and be
        // dismissed once the posters are built.
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("初始化", shadowOf(loading).message)
        assertFalse(loading.isShowing)
        assertEquals(16, pager.adapter!!.count)
        // Page 1 maps to p3 in POSTER_OF_PAGE, so the poster checks below use p3.
        assertEquals(1, pager.currentItem)
        val poster = (shownPage(pager).drawable as BitmapDrawable).bitmap
        val p3 = (activity.resources.getDrawable(R.mipmap.p3) as BitmapDrawable).bitmap
        assertEquals(p3.width to p3.height, poster.width to poster.height)
        assertEquals(colourOf(activity, 3), poster.getPixel(0, 0))
        assertEquals(URL, qrText(poster))
        // Drawn text reaches the description only through TextOnBitmapCanvas; it must end with the
        // user ID given to openInviteFace.
        assertTrue(Shadow.extract<ShadowBitmap>(poster).description.contains("邀请码ID:10086"))
    }

    @Test
    fun beforeThePostersAreBuiltATapIsLoggedAndLeavingStopsTheirWork() {
        // Work queued on the io scheduler now runs only at triggerActions, so the clicks below
        // happen before any poster exists.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            installWeChat()
            val screen = Robolectric.buildActivity(InviteFaceActivity::class.java, Intent().putExtra("URL", URL)).setup()
            for (button in intArrayOf(R.id.share1Button, R.id.share2Button)) {
                // Clearing first means the check sees only what this click logged under LogUtlis's
                // tag.
                ShadowLog.clear()
                screen.get().findViewById<View>(button).performClick()
                assertTrue(ShadowLog.getLogsForTag("jalvinor").isNotEmpty())
            }
            assertNull(shadowOf(screen.get()).nextStartedActivity)
            screen.destroy()
            // The held work runs only after destroy; the adapter must stay null and the dialog
            // closed, or that work reached the destroyed screen.
            io.triggerActions()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(screen.get().findViewById<ViewPager>(R.id.mainViewPager).adapter)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            // Restores default schedulers even when an assertion fails, so later tests are not
            // left on the TestScheduler.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun swipingShowsEachPageItsPosterWithTheSidePagesShrunk() {
        val activity = openInviteFace(URL, "10086")
        val pager = activity.findViewById<ViewPager>(R.id.mainViewPager)

        POSTER_OF_PAGE.forEachIndexed { page, poster ->
            pager.setCurrentItem(page, false)
            shadowOf(Looper.getMainLooper()).idle()
            val shown = shownPage(pager)
            assertEquals("page $page", colourOf(activity, poster), (shown.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
            // GalleryTransformer's formula, for instance, gives max(0.85, 1 − 0 × 0.15) = 1 at
            // position 0 and 0.85 at ±1.
            assertEquals(1f, shown.scaleX)
            for (i in 0 until pager.childCount) {
                val side = pager.getChildAt(i)
                if (side !== shown) assertTrue("page $page", side.scaleX < 1f && side.scaleY < 1f)
            }
        }
    }

    @Test
    fun anEmptyUrlLeavesThePagesEmptyWithoutACrash() {
        val activity = openInviteFace("", "10086")
        val pager = activity.findViewById<ViewPager>(R.id.mainViewPager)

        // Sixteen pages are still made, but the shown one holds no bitmap.
        assertEquals(16, pager.adapter!!.count)
        assertNull((shownPage(pager).drawable as BitmapDrawable).bitmap)
    }

    private fun installWeChat() {
        // Robolectric starts each test with no packages installed; isWeixinAvilible asks only for
        // this package's info.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    /** Clicks the button on page 9 (poster p2) and returns what was sent and the invite_face.jpg it wrote. */
    private fun share(button: Int): Pair<Intent?, File> {
        val activity = openInviteFace(URL, "10086")
        // Page 9 shows p2, not the opening p3, so the written file shows the share takes the page
        // on screen.
        activity.findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(9, false)
        activity.findViewById<View>(button).performClick()
        val file = File(activity.getExternalFilesDir(null), "invite_face.jpg")
        val written = ImageIO.read(file).getRGB(0, 0)
        val p2 = colourOf(activity, 2)
        // Shifts 0, 8 and 16 pick blue, green and red; JPEG moves colours slightly, so each
        // channel may differ by up to 7, e.g. red 0x84 against 0x80 passes.
        for (shift in intArrayOf(0, 8, 16)) {
            assertTrue(Math.abs((written shr shift and 0xff) - (p2 shr shift and 0xff)) < 8)
        }
        return shadowOf(activity).nextStartedActivity to file
    }

    @Test
    fun share1SendsThePosterOnScreenToWeChatMoments() {
        installWeChat()
        val (sent, file) = share(R.id.share1Button)

        assertEquals(ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"), sent!!.component)
        assertEquals(Intent.ACTION_SEND, sent.action)
        // DeviceMediaStore builds this Uri from the file's path, so a match shows the written file
        // was the one sent.
        assertEquals(Uri.parse("content://media/external/images" + file.absolutePath), sent.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun share2SendsThePosterOnScreenToAWeChatFriend() {
        installWeChat()
        val (sent, file) = share(R.id.share2Button)

        assertEquals(ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), sent!!.component)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals(
            listOf(Uri.parse("content://media/external/images" + file.absolutePath)),
            sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        )
    }

    @Test
    fun withoutWeChatNeitherButtonSendsAndTheUserIsTold() {
        for (button in intArrayOf(R.id.share1Button, R.id.share2Button)) {
            // Resetting per button keeps the previous toast from passing the check.
            ShadowToast.reset()
            // share still checks the written file here, so the poster is saved before the missing
            // app is noticed.
            assertNull(share(button).first)
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        }
    }
}
