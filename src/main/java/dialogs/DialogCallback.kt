package dialogs

/** A dialog host DialogClickListener's default kind only checks the type of. */
interface DialogCallback
