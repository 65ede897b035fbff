// Stand-in for Play services' Api.ApiOptions.NoOptions: none is the empty option set.
package app.gmsapi

object ApiOptionDefaults {
    @JvmField val none: Any = ApiOptionDefaults
}
