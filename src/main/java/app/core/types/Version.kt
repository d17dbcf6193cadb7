/*
 * Represents one fixed version: every instance carries the same packedValue, so any two Versions
 * are equal, hash alike and compare as 0.
 */
package app.core.types

class Version : Comparable<Version> {
    val packedValue: Int = 131093
    companion object
    {
        val CURRENT = Version()
    }

    // Override the toString method to display the version in a readable format
    override fun toString(): String {
        // Interpolating these Int literals prints them in decimal, giving "2.0.21".
        val major = 0x02
        val minor = 0x00
        val pathc = 0x15
        return "$major.$minor.$pathc"
    }
    override fun hashCode(): Int = packedValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is Version -> this.packedValue == other.packedValue
            else -> false
        }
    }

    override operator fun compareTo(other: Version): Int {
        return this.packedValue - other.packedValue
    }
}
