// Registers the AndroidKeyStore stand-in for the whole test JVM before any run or test starts (surefire's listener),
// ahead of Robolectric creating the application.
package device

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class KeystoreInstaller : RunListener() {
    override fun testRunStarted(description: Description?) = AndroidKeyStoreStandIn.install()
}
