/*
 * Presents either a FileOutputStream (kind 0) or a Sink (kind 1) as an OutputStream, sending each
 * write to the wrapped target according to the kind fixed by the constructor.
 */
package app.datastore

import buffers.Sink
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Output stream writing either to a file stream or to a [Sink]; closing it does nothing.
 */
class StreamAdapter : OutputStream {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    constructor(target: Sink) : super() {
        kind = 1
        this.target = target
    }

    constructor(target: FileOutputStream) : super() {
        kind = 0
        this.target = target
    }

    override fun write(b: Int) {
        when (kind) {
            0 -> (target as FileOutputStream).write(b)
            else -> (target as Sink).writeByte(b)
        }
    }

    /**
     * For a Sink, the inherited array write is used, which ends up in the three-argument write
     * below.
     */
    override fun write(b: ByteArray) = when (kind) {
        0 -> (target as FileOutputStream).write(b)
        else -> super.write(b)
    }

    /**
     * Sink.write takes the offset, then the length, then the array, which is a different order
     * from OutputStream's.
     */
    override fun write(b: ByteArray, off: Int, len: Int) {
        when (kind) {
            0 -> (target as FileOutputStream).write(b, off, len)
            else -> (target as Sink).write(off, len, b)
        }
    }

    /**
     * Only the file stream is flushed; a Sink is left as is.
     */
    override fun flush() = when (kind) {
        0 -> (target as FileOutputStream).flush()
        else -> Unit
    }

    /**
     * Closing leaves the wrapped stream or Sink open, so whoever created it must close it.
     */
    override fun close() { }

    override fun toString(): String = when (kind) {
        1 -> "${target}.outputStream()"
        else -> super.toString()
    }

}
