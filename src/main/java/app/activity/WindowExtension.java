/*
 * Marker interface with no methods, implemented by ExtensionAdapter.
 */
package app.activity;

public interface WindowExtension {
}
