package listeners

import android.app.Activity

/** The activity a dialog closes when its button is pressed (DialogClickListener kind 0). */
class ActivityDialog(val activity: Activity)
