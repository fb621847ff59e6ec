/*
 * Wraps the byte array without copying, so later writes to the array show in the buffer.
 */
package app.image.mapping

import coil.request.Options
import java.nio.ByteBuffer

class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(model: ByteArray, loadContext: Options): ByteBuffer? = ByteBuffer.wrap(model)
}
