package com.jalvinor.utils.wc

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

object WcUtils {
    private const val WC_PACKAGE = "com.tencent.mm"

    /**
     * Whether WeChat is installed.
     */
    fun isWeixinAvilible(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(WC_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Tells the user that WeChat must be installed first.
     */
    fun checkWcInstall(context: Context) {
        Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
    }
}
