/*
 * Represents a byte string as slices of several arrays without joining them. In the directory, the
 * first segments.size entries are cumulative end offsets in the string, and the remaining entries
 * are each slice's start index in its array. Whole-content operations such as base64, hex,
 * toString and toAsciiLowercase first copy everything into one array with toByteArray. digest,
 * hashCode, rangeEquals and write walk the slices in place. getByte, rangeEquals and write find
 * the starting slice through SegmentLookup.segment and then step forward one slice at a time.
 */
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

) : ByteString(ByteString.EMPTY.internalArray()) {

	@Transient
	val segments: Array<ByteArray>

	@Transient
	val directory: IntArray

	init {
		this.segments = segments
		this.directory = directory
	}

	override fun getSize(): Int {
		// The last cumulative offset is the total length: slices of 3 and 5 bytes give directory
		// [3, 8, p0, p1] and a size of 8.
		return directory[segments.size - 1]
	}

	fun toByteArray(): ByteArray {
		val data = ByteArray(size())
		val segmentsSize = segments.size
		var pos = 0
		var resultPos = 0
		var s = 0
		// Each slice's length is its cumulative end minus the previous end; with [3, 8, p0, p1], 3
		// bytes are copied from index p0 and then 5 bytes from index p1.
		while (s < segmentsSize) {
			val segmentOffset = directory[segmentsSize + s]
			val nextSegmentOffset = directory[s]
			val segment = segments[s]
			val byteCount = nextSegmentOffset - pos
			segment.copyInto(data, resultPos, segmentOffset, segmentOffset + byteCount)
			resultPos += byteCount
			s++
			pos = nextSegmentOffset
		}
		return data
	}

	fun toByteString(): ByteString {
		return ByteString(toByteArray())
	}

	override fun base64(): String {
		return toByteString().base64()
	}

	override fun digest(algorithm: String): ByteString {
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
		return ByteString(result)
	}

	override fun equals(other: Any?): Boolean {
		return other === this
				|| other is ByteString
				&& other.size() == size()
				&& rangeEquals(0, other, 0, size())
	}

	/**
	 * A cached value of 0 counts as not yet computed, so the loop runs again on each call when the
	 * real hash is 0.
	 */
	override fun hashCode(): Int {
		val result = cachedHashCode()
		if (result != 0) return result

		val segmentsSize = segments.size
		var pos = 0
		var hashCode = 1
		var s = 0
		while (s < segmentsSize) {
			val segmentOffset = directory[segmentsSize + s]
			val nextSegmentOffset = directory[s]
			val segment = segments[s]
			// The end index in the array is the slice's start index plus its length.
			val limit = nextSegmentOffset - pos + segmentOffset
			var i = segmentOffset
			while (i < limit) {
				// Bytes are signed, so each adds a value from -128 to 127.
				hashCode = 31 * hashCode + segment[i]
				i++
			}
			s++
			pos = nextSegmentOffset
		}
		cacheHashCode(hashCode)
		return hashCode
	}

	override fun hex(): String {
		return toByteString().hex()
	}

	override fun bytes(): ByteArray {
		return toByteArray()
	}

	override fun getByte(pos: Int): Byte {
		// Rejects positions outside 0 until size before the slice lookup.
		RangeChecks.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
		val s = SegmentLookup.segment(this, pos)
		// Start of slice s within the string. Example with [3, 8, p0, p1]: pos 4 falls in slice 1,
		// which starts at 3, so the byte read is segments[1][p1 + 1].
		val segmentOffset = if (s == 0) 0 else directory[s - 1]
		val segmentPos = directory[segments.size + s]
		return segments[s][pos - segmentOffset + segmentPos]
	}

	override fun rangeEquals(
		offset: Int,
		other: ByteString,
		otherOffset: Int,
		byteCount: Int
	): Boolean {
		// Returns false instead of throwing; the other string's bounds are left to its own
		// rangeEquals.
		if (offset < 0 || offset > size() - byteCount) return false

		var offset = offset
		var otherOffset = otherOffset
		val end = offset + byteCount
		var s = SegmentLookup.segment(this, offset)
		while (offset < end) {
			var segmentOffset = if (s == 0) 0 else directory[s - 1]
			var segmentSize = directory[s] - segmentOffset
			val segmentPos = directory[segments.size + s]
			// Each step stops at the end of the slice or at end, whichever comes first. Example:
			// offset 2, byteCount 4, [3, 8, ...] gives a step of 1 and then a step of 3.
			val stepSize = min(end, (segmentOffset + segmentSize)) - offset
			if (!other.rangeEquals(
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

	override fun rangeEquals(
		offset: Int,
		other: ByteArray,
		otherOffset: Int,
		byteCount: Int
	): Boolean {
		// Checks both ranges up front, so the loop below never reads past either side.
		if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
			return false
		}

		var offset = offset
		var otherOffset = otherOffset
		val end = offset + byteCount
		var s = SegmentLookup.segment(this, offset)
		while (offset < end) {
			var segmentOffset = if (s == 0) 0 else directory[s - 1]
			var segmentSize = directory[s] - segmentOffset
			val segmentPos = directory[segments.size + s]
			val stepSize = min(end, (segmentOffset + segmentSize)) - offset
			if (!RangeChecks.arrayRangeEquals(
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

	override fun toAsciiLowercase(): ByteString {
		return toByteString().toAsciiLowercase()
	}

	/**
	 * Appends segments that reference this string's arrays, so no bytes are copied; offset and
	 * byteCount are not checked here.
	 */
	override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
		val end = offset + byteCount
		var offset = offset
		var s = SegmentLookup.segment(this, offset)
		while (offset < end) {
			var segmentOffset = if (s == 0) 0 else directory[s - 1]
			var segmentSize = directory[s] - segmentOffset
			val segmentPos = directory[segments.size + s]
			val stepSize = min(end, (segmentOffset + segmentSize)) - offset
			val segmentIndex = segmentPos + (offset - segmentOffset)
			// Shared segment pointing into this string's data, not owned by the buffer
			val segment = Segment(
				segments[s],
				segmentIndex,
				segmentIndex + stepSize,
				true,
				false
			)
			// An empty buffer gets a one-element circular list; otherwise the segment is pushed
			// after the tail, which is head.prev.
			if (buffer.head == null) {
				segment.prev = segment
				segment.next = segment
				buffer.head = segment
			} else {
				buffer.head!!.prev!!.push(segment)
			}
			offset += stepSize
			s++
		}
		// The size grows once, by the full byteCount, after all slices have been linked.
		buffer.setSize(buffer.size() + byteCount)
	}
}
