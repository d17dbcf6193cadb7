// Stand-in for the unchecked argument-validation exception of the library whose checks RxUtils.require* carry.
package app.rxutil

class ValidationException(message: String?) : RuntimeException(message)
