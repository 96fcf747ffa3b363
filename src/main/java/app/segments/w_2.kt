package app.segments

/** A piece of a buffer: bytes [pos, limit) of [data], linked into a ring by [f] (next) and [g] (previous). */
class w_2(
    @JvmField val data: ByteArray,
    @JvmField var pos: Int,
    @JvmField var limit: Int,
    @JvmField var shared: Boolean,
    @JvmField var owner: Boolean
) {
    var f: w_2? = null
    var g: w_2? = null

    /** Links [segment] in after this one and returns it. */
    fun c(segment: w_2): w_2 {
        segment.g = this
        segment.f = f
        f!!.g = segment
        f = segment
        return segment
    }
}
