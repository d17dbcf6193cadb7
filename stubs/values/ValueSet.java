// Stand-in for an unidentified library type returned by settings.SettingsView.getValues().
package values;

public interface ValueSet {
}
