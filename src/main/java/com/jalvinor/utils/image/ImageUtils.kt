package com.jalvinor.utils.image

import android.content.Context
import android.graphics.Bitmap
import com.jalvinor.utils.log.LogUtlis
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {
    /**
     * Writes bitmap as a JPEG named fileName in the app's external files folder (its own files
     * folder where there is none); null where it cannot be written.
     */
    fun saveImageToFile(context: Context, bitmap: Bitmap, fileName: String): File? {
        val file = File(context.getExternalFilesDir(null) ?: context.filesDir, fileName)
        return try {
            val written = FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            if (written) file else null
        } catch (e: IOException) {
            LogUtlis.e(e.toString())
            null
        }
    }
}
