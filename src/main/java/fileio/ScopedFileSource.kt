/*
 * Reads serialized stored data from a file on an okio file system. It returns a default value when
 * the file is absent and refuses reads once the scope is closed.
 */
package fileio

import app.store.CloseableScope
import app.store.serial.DataSerializer
import app.store.serial.StoredData
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use
import java.io.FileNotFoundException

open class ScopedFileSource(
  val fileSystem: FileSystem,
  val path: Path,
) : CloseableScope {
  val closed = AtomicFlag()

  override suspend fun readData(): StoredData {
    if (closed.flag.get()) {
      throw IllegalStateException("This scope has already been closed.")
    }
    // Each read opens a fresh buffered source that use closes, so no handle outlives the call.
    return try {
      fileSystem.source(path).buffer().use { source ->
        DataSerializer.readFrom(source)
      }
    } catch (ex: FileNotFoundException) {
      // A missing file yields the default value; otherwise read again so the real error surfaces.
      if (fileSystem.exists(path)) {
        fileSystem.source(path).buffer().use { source ->
          DataSerializer.readFrom(source)
        }
      } else {
        StoredData(true)
      }
    }
  }

  final override fun close() {
    closed.flag.set(true)
  }
}
