// Stand-in for Play services' remote availability call of ModuleInstallClient (never reached without Play services).
package app.modules

class ModuleRemoteCall(client: ModuleClient, request: FeatureRequest, kind: Int)
