// Stand-in for an unidentified library interface (a view over a settings/field descriptor) that app.util.TaskHolder
// decorates; only the members TaskHolder implements.
package settings;

import values.ValueSet;

public interface SettingsView {
    boolean isEnabled();

    int getCount();

    int getIndex();

    int getLimit();

    int getOffset();

    SettingsGroup getGroup();

    SettingsEntry getEntry();

    int getSize();

    boolean isRequired();

    ValueSet getValues();
}
