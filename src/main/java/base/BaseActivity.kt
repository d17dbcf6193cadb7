package base

import androidx.appcompat.app.AppCompatActivity

/** The app's common base of its AppCompat screens. */
open class BaseActivity : AppCompatActivity()
