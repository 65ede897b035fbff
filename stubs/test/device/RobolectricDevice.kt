// The device's side of an app start under Robolectric, before the application is created: the AndroidKeyStore
// stand-in is registered, and WorkManager left by an earlier test in the same sandbox is forgotten, as a new process
// would (the tests initialise it again). A Robolectric plugin (META-INF/services).
package device

import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class RobolectricDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        WorkManagerImpl.setDelegate(null)
    }
}
