// Stand-in for Kotlin's UNINITIALIZED_VALUE (internal in kotlin-stdlib), the marker of a lazy value not yet computed.
package app.core.types

object Uninitialized
