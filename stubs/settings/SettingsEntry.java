// Stand-in for an unidentified library type returned by settings.SettingsView.getEntry().
package settings;

public interface SettingsEntry {
}
