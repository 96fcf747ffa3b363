package app.segments

import java.security.MessageDigest
import kotlin.jvm.Transient
import kotlin.math.min

/**
 * Byte string made of several byte arrays. For each segment, [directory] first holds the
 * cumulative end offset within this string, then the segment's start position in its array.
 */
class SegmentedByteString(

	segments: Array<ByteArray>,
	directory: IntArray

) : i_2(i_2.d.f()) {

	@Transient
	val segments: Array<ByteArray>

	@Transient
	val directory: IntArray

	init {
		this.segments = segments
		this.directory = directory
	}

	/**
	 * The last cumulative end offset is the total length.
	 */
	override fun h(): Int {
		return directory[segments.size - 1]
	}

	fun toByteArray(): ByteArray {
		val data = ByteArray(t())
		val segmentsSize = segments.size
		var pos = 0
		var resultPos = 0
		var s = 0
		while (s < segmentsSize) {
			val segmentOffset = directory[segmentsSize + s]
			val nextSegmentOffset = directory[s]
			val segment = segments[s]
			// The previous cumulative end subtracted from this one gives the segment's length.
			val byteCount = nextSegmentOffset - pos
			segment.copyInto(data, resultPos, segmentOffset, segmentOffset + byteCount)
			resultPos += byteCount
			s++
			pos = nextSegmentOffset
		}
		return data
	}

	fun toByteString(): i_2 {
		return i_2(toByteArray())
	}

	override fun a(): String {
		return toByteString().a()
	}

	override fun c(algorithm: String): i_2 {
		val messageDigest = MessageDigest.getInstance(algorithm)
		val segmentsSize = segments.size
		var pos = 0
		var s = 0
		while (s < segmentsSize) {
			val segmentOffset = directory[segmentsSize + s]
			val nextSegmentOffset = directory[s]
			val segment = segments[s]
			val byteCount = nextSegmentOffset - pos
			messageDigest.update(segment, segmentOffset, byteCount)
			s++
			pos = nextSegmentOffset
		}

		val result = messageDigest.digest()
		return i_2(result)
	}

	override fun equals(other: Any?): Boolean {
		return other === this
				|| other is i_2
				&& other.t() == t()
				&& n(0, other, 0, t())
	}

	override fun hashCode(): Int {
		// Zero means not yet cached, so a content hash that really is zero gets recomputed on
		// every call.
		val result = g()
		if (result != 0) return result

		val segmentsSize = segments.size
		var pos = 0
		var hashCode = 1
		var s = 0
		while (s < segmentsSize) {
			val segmentOffset = directory[segmentsSize + s]
			val nextSegmentOffset = directory[s]
			val segment = segments[s]
			// The bytes are hashed in order as if they were one flat array. Segment boundaries do
			// not change the result.
			val limit = nextSegmentOffset - pos + segmentOffset
			var i = segmentOffset
			while (i < limit) {
				hashCode = 31 * hashCode + segment[i]
				i++
			}
			s++
			pos = nextSegmentOffset
		}
		p(hashCode)
		return hashCode
	}

	override fun j(): String {
		return toByteString().j()
	}

	override fun k(): ByteArray {
		return toByteArray()
	}

	override fun l(pos: Int): Byte {
		// The first argument is the total length, checked against a one-byte read at pos.
		c_2.b(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
		val s = va.c_2.b(this, pos)
		// The first segment starts at 0. Every later one starts at the previous segment's
		// cumulative end.
		val segmentOffset = if (s == 0) 0 else directory[s - 1]
		val segmentPos = directory[segments.size + s]
		return segments[s][pos - segmentOffset + segmentPos]
	}

	override fun n(
		offset: Int,
		other: i_2,
		otherOffset: Int,
		byteCount: Int
	): Boolean {
		// Out-of-range requests return false instead of throwing.
		if (offset < 0 || offset > t() - byteCount) return false

		var offset = offset
		var otherOffset = otherOffset
		val end = offset + byteCount
		var s = va.c_2.b(this, offset)
		while (offset < end) {
			var segmentOffset = if (s == 0) 0 else directory[s - 1]
			var segmentSize = directory[s] - segmentOffset
			val segmentPos = directory[segments.size + s]
			// Each step stops at the earlier of the segment end or the requested end. With sizes 3
			// and 5, offset 2 and 4 bytes, the steps are 1 then 3.
			val stepSize = min(end, (segmentOffset + segmentSize)) - offset
			if (!other.o(
					otherOffset,
					segments[s],
					segmentPos + (offset - segmentOffset),
					stepSize
				)
			) {
				return false
			}
			otherOffset += stepSize
			offset += stepSize
			s++
		}
		return true
	}

	override fun o(
		offset: Int,
		other: ByteArray,
		otherOffset: Int,
		byteCount: Int
	): Boolean {
		// Both ranges are checked before any comparing, so a partial match never reaches a bad
		// index.
		if (offset < 0 || offset > t() - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
			return false
		}

		var offset = offset
		var otherOffset = otherOffset
		val end = offset + byteCount
		var s = va.c_2.b(this, offset)
		while (offset < end) {
			var segmentOffset = if (s == 0) 0 else directory[s - 1]
			var segmentSize = directory[s] - segmentOffset
			val segmentPos = directory[segments.size + s]
			val stepSize = min(end, (segmentOffset + segmentSize)) - offset
			if (!c_2.a(
					segments[s],
					segmentPos + (offset - segmentOffset),
					other,
					otherOffset,
					stepSize
				)
			) {
				return false
			}
			otherOffset += stepSize
			offset += stepSize
			s++
		}
		return true
	}

	override fun toString(): String {
		return toByteString().toString()
	}

	override fun v(): i_2 {
		return toByteString().v()
	}

	override fun x(buffer: f_2, offset: Int, byteCount: Int) {
		val end = offset + byteCount
		var offset = offset
		var s = va.c_2.b(this, offset)
		while (offset < end) {
			var segmentOffset = if (s == 0) 0 else directory[s - 1]
			var segmentSize = directory[s] - segmentOffset
			val segmentPos = directory[segments.size + s]
			val stepSize = min(end, (segmentOffset + segmentSize)) - offset
			val segmentIndex = segmentPos + (offset - segmentOffset)
			// Shared segment pointing into this string's data, not owned by the buffer
			val segment = w_2(
				segments[s],
				segmentIndex,
				segmentIndex + stepSize,
				true,
				false
			)
			// An empty buffer gets the segment as a one-element ring linked to itself.
			if (buffer.a == null) {
				segment.g = segment
				segment.f = segment
				buffer.a = segment
			} else {
				buffer.a!!.g!!.c(segment)
			}
			offset += stepSize
			s++
		}
		buffer.m0(buffer.n0() + byteCount)
	}
}
