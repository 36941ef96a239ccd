/*
 * Supplies PlatformRandom with a java.util.Random taken from a RandomThreadLocal on each access.
 */
package app.util.random

import java.util.Random

public class ThreadLocalRandom public constructor() : PlatformRandom() {
    private val localRandom: RandomThreadLocal = RandomThreadLocal()

    public override val impl: Random
        get() = localRandom.get()
}
