package unnamed;

/**
 * Preferences token
 */
public class PreferencesToken {
}
