// The device's side of an app start under Robolectric, before the application is created: the AndroidKeyStore
// stand-in is registered, and the process-wide singletons an earlier test left in the same sandbox (WorkManager, the
// view-model factory holding the old Application) are forgotten, as a new process would. A Robolectric plugin
// (META-INF/services); the tests initialise WorkManager again.
package device

import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class RobolectricDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        WorkManagerImpl.setDelegate(null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }
}
