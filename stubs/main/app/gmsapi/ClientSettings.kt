// Stand-in for Play services' GoogleApi.Settings: defaults is DEFAULT_SETTINGS.
package app.gmsapi

object ClientSettings {
    @JvmField val defaults: Any = ClientSettings
}
