/*
 * Reads and writes whole byte arrays as files in the app's private internal storage; each call
 * opens and closes its own stream, and a write replaces any existing contents.
 */
package app.cache

import android.content.Context

class FileStorage(
    private val context: Context,
) {
    fun deleteFile(name: String) {
        context.deleteFile(name)
    }

    fun readBytes(name: String): ByteArray {
        return context.openFileInput(name).use {
            it.readBytes()
        }
    }

    fun writeBytes(name: String, content: ByteArray) {
        context.openFileOutput(name, Context.MODE_PRIVATE).use {
            it.write(content)
        }
    }
}
