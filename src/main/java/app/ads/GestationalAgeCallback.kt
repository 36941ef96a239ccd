package app.ads

/**
 * Ties a GestationalAgeDialog to the StartInputDialog that opened it.
 */
class GestationalAgeCallback(val fragment: Any)
