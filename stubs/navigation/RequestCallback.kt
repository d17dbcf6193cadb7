// Stand-in for the app's small callback (kind 0) handed to the interstitial's dismiss callback; it
// holds no behaviour of its own.
package navigation

class RequestCallback(val kind: Int)
