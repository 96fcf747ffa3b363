package app.segments

import java.security.MessageDigest
import java.util.Base64

/** An immutable string of bytes held in one array. */
open class ByteString(private val data: ByteArray) {
    private var hashCode = 0

    /** The backing array. */
    fun internalArray(): ByteArray = data

    /** The number of bytes. */
    open fun getSize(): Int = data.size

    fun size(): Int = getSize()

    /** The cached hash code, 0 until computed. */
    fun cachedHashCode(): Int = hashCode

    fun cacheHashCode(value: Int) {
        hashCode = value
    }

    /** Base64 text. */
    open fun base64(): String = Base64.getEncoder().encodeToString(data)

    /** The digest of these bytes under [algorithm]. */
    open fun digest(algorithm: String): ByteString = ByteString(MessageDigest.getInstance(algorithm).digest(data))

    /** Lower-case hex text. */
    open fun hex(): String = data.joinToString("") { "%02x".format(it) }

    /** The bytes as an array. */
    open fun bytes(): ByteArray = data

    open fun getByte(pos: Int): Byte = data[pos]

    /** True when [byteCount] bytes at [offset] equal those of [other] at [otherOffset]. */
    open fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean =
        other.rangeEquals(otherOffset, data, offset, byteCount)

    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 &&
            otherOffset <= other.size - byteCount && RangeChecks.arrayRangeEquals(data, offset, other, otherOffset, byteCount)

    /** The same bytes with ASCII capitals made small. */
    open fun toAsciiLowercase(): ByteString = ByteString(ByteArray(data.size) { val b = data[it]; if (b in 65..90) (b + 32).toByte() else b })

    /** Appends [byteCount] bytes from [offset] to [buffer]. */
    open fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        val segment = Segment(data.copyOfRange(offset, offset + byteCount), 0, byteCount, false, true)
        val head = buffer.head
        if (head == null) {
            segment.next = segment
            segment.prev = segment
            buffer.head = segment
        } else {
            head.prev!!.push(segment)
        }
        buffer.setSize(buffer.size() + byteCount)
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size() == size() && other.rangeEquals(0, data, 0, size())

    override fun hashCode(): Int {
        if (hashCode == 0) hashCode = data.contentHashCode()
        return hashCode
    }

    override fun toString(): String = "[size=${size()} hex=${hex()}]"

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}
