package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Every call goes to ThreadLocalRandom.current() instead of a stored generator, so a shared
 * instance always draws from the calling thread's own generator.
 */
class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Returns a random non-negative integer, uniformly distributed in the interval from 0
     * (inclusive) to [until] (exclusive).
     */
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override val impl: Random
        get() = ThreadLocalRandom.current()
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
