/*
 * Builds and starts a send intent that hands one image file to WeChat's Moments screen, but only
 * after WcUtils confirms WeChat is installed. Below Android P the file's own Uri is sent; from P
 * on, the image is first copied into the media store and its content Uri is sent.
 */
package com.jalvinor.share.wc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.jalvinor.utils.wc.WcUtils
import java.io.File

object WcShareUtils {
    /**
     * Sends the image in file to WeChat's Moments share screen; where WeChat is not installed,
     * checkWcInstall tells the user and nothing is sent.
     */
    fun sharePictureToTimeLine(context: Context, file: File) {
        if (!WcUtils.isWeixinAvilible(context)) {
            WcUtils.checkWcInstall(context)
            return
        }
        val intent = Intent()
        intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Uri.fromFile(file)
        } else {
            Uri.parse(
                MediaStore.Images.Media.insertImage(
                    context.contentResolver, file.absolutePath, file.name, null
                )
            )
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
