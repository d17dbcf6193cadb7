// Stand-in for the Mobile Ads SDK's AdRequest, built from an AdRequest.Builder (EventDispatcher kind 13).
package request

import app.version.EventDispatcher

class AdRequestHolder(@JvmField val builder: EventDispatcher)
