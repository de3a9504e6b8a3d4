// Part of the stand-in for the PK game SDK (com.wellelia.game), which no registry serves.
package com.wellelia.game.util

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object ImageEncoder {

    /** The bitmap as PNG in Base64 (no line breaks), for the H5 page. */
    fun encode(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
