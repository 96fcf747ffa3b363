package app.segments

import java.security.MessageDigest
import java.util.Base64

/** An immutable string of bytes held in one array. */
open class i_2(private val data: ByteArray) {
    private var hashCode = 0

    /** The backing array. */
    fun f(): ByteArray = data

    /** The number of bytes. */
    open fun h(): Int = data.size

    fun t(): Int = h()

    /** The cached hash code, 0 until computed. */
    fun g(): Int = hashCode

    fun p(value: Int) {
        hashCode = value
    }

    /** Base64 text. */
    open fun a(): String = Base64.getEncoder().encodeToString(data)

    /** The digest of these bytes under [algorithm]. */
    open fun c(algorithm: String): i_2 = i_2(MessageDigest.getInstance(algorithm).digest(data))

    /** Lower-case hex text. */
    open fun j(): String = data.joinToString("") { "%02x".format(it) }

    /** The bytes as an array. */
    open fun k(): ByteArray = data

    open fun l(pos: Int): Byte = data[pos]

    /** True when [byteCount] bytes at [offset] equal those of [other] at [otherOffset]. */
    open fun n(offset: Int, other: i_2, otherOffset: Int, byteCount: Int): Boolean =
        other.o(otherOffset, data, offset, byteCount)

    open fun o(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 &&
            otherOffset <= other.size - byteCount && c_2.a(data, offset, other, otherOffset, byteCount)

    /** The same bytes with ASCII capitals made small. */
    open fun v(): i_2 = i_2(ByteArray(data.size) { val b = data[it]; if (b in 65..90) (b + 32).toByte() else b })

    /** Appends [byteCount] bytes from [offset] to [buffer]. */
    open fun x(buffer: f_2, offset: Int, byteCount: Int) {
        val segment = w_2(data.copyOfRange(offset, offset + byteCount), 0, byteCount, false, true)
        val head = buffer.a
        if (head == null) {
            segment.f = segment
            segment.g = segment
            buffer.a = segment
        } else {
            head.g!!.c(segment)
        }
        buffer.m0(buffer.n0() + byteCount)
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is i_2 && other.t() == t() && other.o(0, data, 0, t())

    override fun hashCode(): Int {
        if (hashCode == 0) hashCode = data.contentHashCode()
        return hashCode
    }

    override fun toString(): String = "[size=${t()} hex=${j()}]"

    companion object {
        @JvmField
        val d = i_2(ByteArray(0))
    }
}
