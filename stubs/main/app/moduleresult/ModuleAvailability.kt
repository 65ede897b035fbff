// Stand-in for Play services' ModuleAvailabilityResponse: an availability status code and flag.
package app.moduleresult

class ModuleAvailability(status: Int, available: Boolean)
