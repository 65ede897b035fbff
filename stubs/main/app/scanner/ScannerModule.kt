// Stand-in for ML Kit's code scanner OptionalModuleApi: moduleApi is the module requested from Play services.
package app.scanner

object ScannerModule {
    @JvmField val moduleApi: Any = ScannerModule
}
