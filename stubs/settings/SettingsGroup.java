// Stand-in for an unidentified library type returned by settings.SettingsView.getGroup().
package settings;

public interface SettingsGroup {
}
