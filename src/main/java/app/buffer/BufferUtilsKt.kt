package app.buffer

import ue.i_2
import ue.u_2
import ue.y

internal val HEX_DIGITS: ByteArray =
    "0123456789abcdef".toByteArray()

/**
 * newline is the index of the '\n' byte. A '\r' just before it is dropped too, so "ab\r\n" with
 * newline 3 yields "ab" and consumes 4 bytes. The newline > 0 check avoids reading index -1 when
 * the line is empty.
 */
fun i_2.readUtf8Line(newline: Long): String {
    return when {
        newline > 0 && g(newline - 1) == '\r'.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = s(newline - 1)
            skip(2L)
            result
        }

        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = s(newline)
            skip(1L) // Skip the '\n'.
            result
        }
    }
}


/**
 * Starts at i = 1, so bytes[0] is never compared here. It follows the f links across segments, and
 * f!! throws if the chain ends before bytesLimit - 1 bytes are matched.
 */
internal fun rangeEquals(
    segment: y,
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int
): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var segmentLimit = segment.c
    var segmentData = segment.a

    var i = 1
    while (i < bytesLimit) {
        if (segmentPos == segmentLimit) {
            segment = segment.f!!
            segmentPos = segment.b
            segmentLimit = segment.c
            segmentData = segment.a
        }
        if (segmentData[segmentPos].toInt() != bytes[i].toInt()) return false
        segmentPos++
        i++
    }

    return true
}


/**
 * Walks the trie packed in options.d and returns the matched option index. On a mismatch it
 * returns the last prefix index seen, or -1 if none. An empty buffer gives -2 with selectTruncated
 * and -1 without it.
 */
fun i_2.select(options: u_2, selectTruncated: Boolean): Int {
    var head = this.b ?: return if (selectTruncated) -2 else -1

    var s: y? = head
    var data = head.a
    var pos = head.b
    var limit = head.c

    var triePos = 0
    var prefixIndex = -1

    loop@ while (true) {
        // Each node starts with two ints: scanOrSelect, then a prefix index that is -1 when the
        // node ends no option.
        val scanOrSelect = options.d[triePos++]
        val possiblePrefixIndex = options.d[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        val nextStep: Int

        if (s == null) {
            break@loop
        } else if (scanOrSelect < 0) {
            // Scan a run of bytes.
            val byteCount = -1 * scanOrSelect
            val trieLimit = triePos + byteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != options.d[triePos++]) return prefixIndex // Fail 'cause we found a mismatch.
                val scanComplete = triePos == trieLimit

                // Advance to the next buffer segment if this one is exhausted.
                if (pos == limit) {
                    s = s!!.f!!
                    pos = s.b
                    data = s.a
                    limit = s.c
                    // Segments form a ring, so reaching head again means every buffered byte has
                    // been read.
                    if (s === head) {
                        if (!scanComplete) break@loop // We were exhausted before the scan completed.
                        s = null // We were exhausted at the end of the scan.
                    }
                }

                if (scanComplete) {
                    nextStep = options.d[triePos]
                    break
                }
            }
        } else {
            // Select among two or more options.
            val byte = data[pos++].toInt() and 0xff
            // A positive n means n candidate bytes follow, then n next steps. A match at candidate
            // k takes its next step from d[triePos + n].
            val selectChoiceCount = scanOrSelect
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.

                if (byte == options.d[triePos]) {
                    nextStep = options.d[triePos + selectChoiceCount]
                    break
                }

                triePos++
            }

            // Advanced as necessary.
            if (pos == limit) {
                s = s!!.f!!
                pos = s.b
                data = s.a
                limit = s.c
                if (s === head) {
                    s = null // No more segments! The next trie node will be our last.
                }
            }
        }

        // A non-negative step is an option index. A negative step is the negated trie position of
        // the next node.
        if (nextStep >= 0) return nextStep // Found a match!
        triePos = -nextStep // Found another node to continue the Select.
    }

    // We break the loop above when we've exhausted the buffer.
    return if (selectTruncated) -2 else prefixIndex
}
