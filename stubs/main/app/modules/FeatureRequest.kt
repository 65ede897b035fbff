// Stand-in for Play services' ApiFeatureRequest: features are the optional module APIs asked for.
package app.modules

class FeatureRequest(@JvmField val features: List<*>, urgent: Boolean) {
    companion object {
        fun of(features: List<*>, urgent: Boolean): FeatureRequest = FeatureRequest(features, urgent)
    }
}
