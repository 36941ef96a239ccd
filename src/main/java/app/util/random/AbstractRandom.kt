/*
 * Provides a random source in which subclasses supply raw bits, ints and longs, and the base class
 * derives a long within a half-open range from them. The companion is the shared default instance.
 * It forwards bit, int, long and range calls to a platform source chosen once at initialization.
 * It serializes as a proxy that resolves back to the companion.
 */
package app.util.random

import app.tasks.RandomErrors
import app.util.random.sdk.SdkPlatformRandom

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

public abstract class AbstractRandom public constructor() {
  public abstract fun nextBits(bitCount: Int): Int

  public abstract fun nextInt(): Int

  public abstract fun nextLong(): Long

  public open fun nextLongUntil(until: Long): Long = nextLongRange(0, until)

  public open fun nextLongRange(from: Long, until: Long): Long {
    if (until > from) {
      val n = until - from

      if (n > 0) {
        // n is a power of 2
        if (n and -n == n) {
          val nLow = n.toInt()
          val nHigh = n ushr 32
          return from + if (nLow != 0) {
            nextBits(31 - Integer.numberOfLeadingZeros(nLow)).toUInt().toLong()
          } else if (nHigh == 1L) {
            nextInt().toUInt().toLong()
          } else {
            val l = nextBits(31 - Integer.numberOfLeadingZeros(nHigh.toInt())).toLong() shl 32
            l + nextInt().toUInt().toLong()
          }
        }

        // Rejection sampling
        while (true) {
          // bits is a nonnegative 63-bit value. The sum goes negative exactly when bits lies in
          // the final incomplete block of n values; those draws are retried, so every remainder is
          // equally likely.
          val bits = nextLong().ushr(1)
          val v = bits % n
          if (bits - v + (n - 1) >= 0L) {
            return from + v
          }
        }
      } else {
        // Reached when until - from overflowed, meaning the range is wider than Long.MAX_VALUE.
        // Raw longs are drawn until one falls inside.
        while (true) {
          val nextLong = nextLong()
          if (from <= nextLong && nextLong < until) {
            return nextLong
          }
        }
      }
    }

    // Reached when until <= from, for example [5, 5).
    RandomErrors.throwEmptyRange("Random range is empty: [$from, $until).")
    return 0L
  }

  public companion object Default : AbstractRandom(), Serializable {

    // Below SDK 34 a thread-local java.util.Random is used
    private val impl: PlatformRandom =
      if (vp.a_2.a_3.a.let { it != null && it < 34 }) ThreadLocalRandom() else SdkPlatformRandom()

    override fun nextBits(bitCount: Int): Int = impl.nextBits(bitCount)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextLong(): Long = impl.nextLong()

    override fun nextLongUntil(until: Long): Long {
      throw NullPointerException()
    }

    override fun nextLongRange(from: Long, until: Long): Long {
      return impl.nextLongRange(from, until)
    }

    private fun readObject(input: ObjectInputStream): Unit =
      throw InvalidObjectException("Deserialization is supported via proxy only")

    private fun writeReplace(): Any = SerializationProxy

    // Serialized form of the default instance; resolves back to it
    public object SerializationProxy : Serializable {
      private fun readResolve(): Any = AbstractRandom
    }
  }
}
