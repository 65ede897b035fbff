/*
 * Runs one of several bound actions against the receiver captured by the callable reference,
 * chosen by caseId. The actions schedule a sync, start a QR-code scan whose outcome returns
 * through UiLambda and ActivityCallback, open the add-account chooser, drive MainViewModel imports
 * and reloads, and manage Android view focus and content capture. The largest case is a focus
 * invalidation pass over the FocusInvalidator's hash sets, run in three fixed stages: properties
 * nodes collect affected targets, event nodes recompute their state from the targets they reach,
 * then the collected targets refresh and notify. Each case casts receiver to the type it expects,
 * so a reference built with another receiver type for that caseId throws ClassCastException. Most
 * cases return Unit; case 11 and the fallback branch return a value.
 */
package app.wiring

import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.actions.AddAccountLauncher
import app.adapters.SuccessListenerAdapter
import app.authenticator.ui.MainViewModel
import app.authenticator.ui.ImportAndRefreshAction
import app.callbacks.ContinuationLambda
import app.calls.CallBuilder
import app.capture.CaptureImportance
import app.capture.CaptureSessionWrapper
import app.capture.CaptureSessions
import app.checks.Checks
import kotlinx.coroutines.launch
import app.features.ScannerFeatures
import app.focus.EventNode
import app.focus.FocusInvalidator
import app.focus.FocusStateValue
import app.focus.FocusStates
import app.focus.TargetNode
import app.gmsapi.ApiOptionDefaults
import app.gmsapi.ClientSettings
import app.host.HostView
import app.modifier.UiNode
import app.moduleresult.ModuleAvailability
import app.modules.FeatureRequest
import app.modules.ModuleClient
import app.modules.ModuleRemoteCall
import app.nodes.DelegatingUiNode
import app.nodes.NodeTraversal
import app.otp.ErrorReporter
import app.scanerror.ScanException
import app.scanner.ScannerClient
import app.scanner.ScannerModule
import app.scanoptions.ScannerOptions
import app.sync.SyncScheduler
import app.tasks.ExecutorHolder
import app.tasks.PendingTask
import app.tasks.TaskListener
import app.vector.NodeVector
import java.util.Arrays
import ru.melvadex.authenticator.MainActivity

/**
 * Bound callable reference whose [invoke] dispatches on [caseId].
 */
class ActionReference(
    arity: Int,
    receiver: Any?,
    receiverClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(
    arity, receiver, receiverClass, name, signature, flags,
), () -> Any? {
    /**
     * Dispatches once per call: caseId values 0 through 12 each have a branch, and any other
     * value, negative ones included, falls to the HostView branch at the end.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val scheduler = this.receiver as SyncScheduler

                // The settings are marked changed before scheduleChangesSync runs.
                scheduler.settings.markChanged()
                scheduler.scheduleChangesSync()
                Unit
            }

            1 -> {
                val activity = this.receiver as MainActivity

                // Builds a scanner client, then produces one task that either fails at once or is
                // fed by a Play services module-availability check; the result and failure
                // listeners are attached to that task at the end of this branch.
                val options = ScannerOptions(256)
                val scanner = ScannerClient(activity, options)
                val context = scanner.context
                // version of the installed Google Play services package, 0 when it is missing
                val servicesVersion: Int = try {
                    // versionCode is the deprecated int form of the package version, so the
                    // warning is suppressed; a missing package is caught below.
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("GooglePlayServicesUtil", "Google Play services is missing.")
                    0
                }
                val task: PendingTask
                // Any installed version below this threshold takes the failure path, including the
                // 0 reported for a missing package, so on this path no module request is built or
                // sent.
                if (servicesVersion < 221500000) {
                    scanner.logEvent(207, SystemClock.elapsedRealtime(), System.currentTimeMillis())
                    // The ScanException carries code 207, the same code just logged, and is set on
                    // a fresh task so the listeners added below receive this failure instead of a
                    // scan result.
                    val error = ScanException(
                        "Code scanner module is not supported on current Google Play Services version, please upgrade.",
                        207,
                    )
                    task = PendingTask()
                    task.setFailure(error)
                } else {
                    // The module client uses default API options and client settings, and the
                    // request is built from the single scanner module API after Checks.notNull has
                    // checked it.
                    val client = ModuleClient(context, ModuleClient.api, ApiOptionDefaults.none, ClientSettings.defaults)
                    val apis = arrayOf(ScannerModule.moduleApi)
                    Checks.notNull(apis[0], "Requested API must not be null.")
                    val request = FeatureRequest.of(Arrays.asList(*apis), false)
                    val availabilityTask: PendingTask
                    // When the request lists no features, availability is answered locally with
                    // ModuleAvailability(0, true) and no remote call is made; otherwise a call
                    // carrying the scan feature, with autoResolve off, is executed through the
                    // module client.
                    if (request.features.isEmpty()) {
                        val response = ModuleAvailability(0, true)
                        availabilityTask = PendingTask()
                        availabilityTask.setResult(response)
                    } else {
                        val builder = CallBuilder()
                        builder.features = arrayOf(ScannerFeatures.scan)
                        builder.methodKey = 27301
                        builder.autoResolve = false
                        builder.remoteCall = ModuleRemoteCall(client, request, 1)
                        availabilityTask = client.execute(0, builder.build())
                    }
                    // Continuation 21 is bound to the scanner and given the new task as its
                    // target, and its listener is registered on the availability task and flushed.
                    val continuation = ContinuationLambda(21, scanner)
                    val executor = ExecutorHolder.defaultExecutor
                    task = PendingTask()
                    val continuationListener = TaskListener(executor, continuation, task)
                    availabilityTask.listeners.add(continuationListener)
                    availabilityTask.flushListeners()
                }
                // Both paths reach the same listeners: a result goes through the success adapter
                // to UiLambda case 0, and a failure goes to ActivityCallback case 2; the success
                // listener is added first, and flushListeners runs after each add.
                val onScanned = UiLambda(0, activity)
                val successListener = SuccessListenerAdapter(onScanned)
                val executor = ExecutorHolder.defaultExecutor
                val successEntry = TaskListener(executor, successListener)
                val listeners = task.listeners
                listeners.add(successEntry)
                task.flushListeners()
                val failureListener = ActivityCallback(activity, 2)
                listeners.add(TaskListener(executor, failureListener))
                task.flushListeners()
                Unit
            }

            2 -> {
                val activity = this.receiver as MainActivity

                activity.importFromSystemCamera()
                Unit
            }

            3 -> {
                val launcher = this.receiver as AddAccountLauncher

                launcher.showAddAccountChooser()
                Unit
            }

            4 -> {
                val launcher = this.receiver as AddAccountLauncher

                launcher.showAddAccountChooser()
                Unit
            }

            5 -> {
                val manager = this.receiver as FocusInvalidator

                // Stage one scans every occupied slot of the properties set; for each attached
                // node it walks the node and its delegates, then its subtree, and adds each
                // TargetNode it meets to targetNodes.
                val propertiesNodes = manager.propertiesNodes
                val propertyElements = propertiesNodes.elements
                val propertyMetadata = propertiesNodes.metadata
                // size - 2 is the index of the last group scanned; an array shorter than two words
                // gives a negative value and skips the scan.
                val lastPropertyGroup = propertyMetadata.size - 2
                val targetNodes = manager.targetNodes
                // visit every occupied slot of the hash set, eight slots per metadata word
                if (lastPropertyGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = propertyMetadata[group]
                        // The group is skipped only when every byte has its high bit set and its
                        // low bit clear; a byte below 128 marks an occupied slot, and any such
                        // byte makes this test pass.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // The last group scans 7 slots and each earlier group 8: for group <
                            // lastPropertyGroup the inverted difference is non-negative and shifts
                            // to 0, while at group == lastPropertyGroup it is -1 and shifts to 1;
                            // with lastPropertyGroup 1 the scan covers 8 + 7 = 15 slots.
                            val slotCount = 8 - ((group - lastPropertyGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    // The element index is group * 8 + slot, so group 2, slot 5
                                    // reads element 21.
                                    val propertiesNode = propertyElements[(group shl 3) + slot] as UiNode
                                    val head = propertiesNode.node
                                    if (head.attached) {
                                        // First walk: the node itself and its delegates. A
                                        // DelegatingUiNode with exactly one delegate carrying bit
                                        // 0x400 is replaced by that delegate and re-examined; with
                                        // two or more, every matching delegate goes on a stack
                                        // that NodeTraversal.pop drains until it returns null.
                                        var stack: NodeVector? = null
                                        var current: UiNode? = head
                                        while (current != null) {
                                            if (current is TargetNode) {
                                                targetNodes.add(current)
                                            } else if ((current.kinds and 0x400) != 0 && current is DelegatingUiNode) {
                                                var delegate = current.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kinds and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<UiNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    // A single match continues with the delegate already
                                                    // in current and skips the pop.
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(stack)
                                        }
                                        val root = propertiesNode.node
                                        // The attachment check is repeated before the subtree
                                        // walk, which requires an attached root.
                                        if (!root.attached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // Second walk: a depth-first search that uses branches as
                                        // an explicit stack. A node whose childKinds lack bit
                                        // 0x400 only has its children pushed. Otherwise its child
                                        // chain is followed to the first node carrying the bit,
                                        // that node is walked with its delegates as in the first
                                        // walk, and nothing below it is pushed.
                                        val branches = NodeVector(arrayOfNulls<UiNode>(16))
                                        val firstChild = root.child
                                        // With no direct child, the root's children are gathered
                                        // through NodeTraversal.addChildren; otherwise only the
                                        // first child is pushed.
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            var branch: UiNode? = branches.removeAt(branches.size - 1) as UiNode
                                            if ((branch!!.childKinds and 0x400) == 0) {
                                                NodeTraversal.addChildren(branches, branch)
                                                continue
                                            }
                                            while (branch != null) {
                                                if ((branch.kinds and 0x400) != 0) {
                                                    var branchStack: NodeVector? = null
                                                    while (branch != null) {
                                                        if (branch is TargetNode) {
                                                            targetNodes.add(branch)
                                                        } else if ((branch.kinds and 0x400) != 0 && branch is DelegatingUiNode) {
                                                            var delegate = branch.delegate
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kinds and 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (branchStack == null) {
                                                                            branchStack = NodeVector(arrayOfNulls<UiNode>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            branchStack.add(branch)
                                                                            branch = null
                                                                        }
                                                                        branchStack.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (matches == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = NodeTraversal.pop(branchStack)
                                                    }
                                                    break
                                                }
                                                branch = branch.child
                                            }
                                        }
                                    }
                                }
                                // Shifting right by 8 brings the next slot's tag into the low
                                // byte.
                                word = word shr 8
                            }
                            // Only the last group has slotCount 7, so this break ends the scan
                            // after it; the group check below ends the scan when the last group
                            // was skipped by the occupancy test.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastPropertyGroup) {
                            break
                        }
                        group++
                    }
                }
                // Because the set is cleared here, the check near the end reports only properties
                // nodes added after this point.
                propertiesNodes.clear()

                // Stage two scans the event set in the same way and sets each detached event node
                // Inactive. It walks each attached one like stage one, noting the last TargetNode
                // seen and whether more than one was seen.
                val eventNodes = manager.eventNodes
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                val lastEventGroup = eventMetadata.size - 2
                val invalidatedTargets = manager.invalidatedTargets
                if (lastEventGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = eventMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastEventGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as EventNode
                                    val eventUiNode = eventNode as UiNode
                                    val head = eventUiNode.node
                                    if (!head.attached) {
                                        eventNode.onStateChanged(FocusStateValue.Inactive)
                                    } else {
                                        var requiresUpdate = true
                                        var multipleTargets = false
                                        var lastTarget: TargetNode? = null
                                        var stack: NodeVector? = null
                                        var current: UiNode? = head
                                        while (current != null) {
                                            if (current is TargetNode) {
                                                val target = current
                                                if (lastTarget != null) {
                                                    multipleTargets = true
                                                }
                                                // A target already collected in stage one goes into
                                                // invalidatedTargets and suppresses this event
                                                // node's update; stage three then notifies it
                                                // through that target.
                                                if (targetNodes.contains(target)) {
                                                    invalidatedTargets.add(target)
                                                    requiresUpdate = false
                                                }
                                                lastTarget = target
                                            } else if ((current.kinds and 0x400) != 0 && current is DelegatingUiNode) {
                                                var delegate = current.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kinds and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = NodeVector(arrayOfNulls<UiNode>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(stack)
                                        }
                                        val root = eventUiNode.node
                                        if (!root.attached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = NodeVector(arrayOfNulls<UiNode>(16))
                                        val firstChild = root.child
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(branches, root)
                                        } else {
                                            branches.add(firstChild)
                                        }
                                        while (branches.isNotEmpty()) {
                                            var branch: UiNode? = branches.removeAt(branches.size - 1) as UiNode
                                            if ((branch!!.childKinds and 0x400) == 0) {
                                                NodeTraversal.addChildren(branches, branch)
                                            } else {
                                                while (branch != null) {
                                                    if ((branch.kinds and 0x400) != 0) {
                                                        var branchStack: NodeVector? = null
                                                        while (branch != null) {
                                                            if (branch is TargetNode) {
                                                                val target = branch
                                                                if (lastTarget != null) {
                                                                    multipleTargets = true
                                                                }
                                                                if (targetNodes.contains(target)) {
                                                                    invalidatedTargets.add(target)
                                                                    requiresUpdate = false
                                                                }
                                                                lastTarget = target
                                                            } else if ((branch.kinds and 0x400) != 0 && branch is DelegatingUiNode) {
                                                                var delegate = branch.delegate
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kinds and 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (branchStack == null) {
                                                                                branchStack = NodeVector(arrayOfNulls<UiNode>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                branchStack.add(branch)
                                                                                branch = null
                                                                            }
                                                                            branchStack.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (matches == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            branch = NodeTraversal.pop(branchStack)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.child
                                                }
                                            }
                                        }
                                        // No target found gives Inactive, exactly one gives that
                                        // target's currentState(), and two or more give
                                        // FocusStates.combinedState for the event node.
                                        if (requiresUpdate) {
                                            eventNode.onStateChanged(
                                                if (multipleTargets) {
                                                    FocusStates.combinedState(eventNode)
                                                } else {
                                                    lastTarget?.currentState() ?: FocusStateValue.Inactive
                                                },
                                            )
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastEventGroup) {
                            break
                        }
                        group++
                    }
                }
                eventNodes.clear()

                // Stage three scans the collected targets. Each attached one is refreshed, and
                // FocusStates.notifyEventNodes is called when its state object changed by identity
                // (!==) or stage two put it in invalidatedTargets; detached targets are skipped.
                val targetElements = targetNodes.elements
                val targetMetadata = targetNodes.metadata
                val lastTargetGroup = targetMetadata.size - 2
                if (lastTargetGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = targetMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastTargetGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    val target = targetElements[(group shl 3) + slot] as TargetNode
                                    if (target.attached) {
                                        val previousState = target.currentState()
                                        target.refreshState()
                                        if (previousState !== target.currentState() || invalidatedTargets.contains(target)) {
                                            FocusStates.notifyEventNodes(target)
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastTargetGroup) {
                            break
                        }
                        group++
                    }
                }
                // All sets are cleared before onInvalidated runs, so the three checks after it
                // report, through ErrorReporter.fail, only nodes queued during later stages of
                // this pass or by the callback itself.
                targetNodes.clear()
                invalidatedTargets.clear()
                manager.onInvalidated.invoke()
                if (!propertiesNodes.isEmpty()) {
                    ErrorReporter.fail("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    ErrorReporter.fail("Unprocessed FocusEvent nodes")
                }
                if (!targetNodes.isEmpty()) {
                    ErrorReporter.fail("Unprocessed FocusTarget nodes")
                }
                Unit
            }

            6 -> {
                val focusCallback = this.receiver as androidx.compose.ui.focus.b_2

                if (focusCallback.f.currentState() === FocusStateValue.Inactive) {
                    focusCallback.c.invoke()
                }
                Unit
            }

            7 -> {
                val viewModel = this.receiver as MainViewModel
                // A busy view model ignores the action; otherwise any pending import is dropped
                // before startSync runs.
                if (!viewModel.isBusy.value) {
                    viewModel.pendingImport.value = null
                    viewModel.startSync()
                }
                Unit
            }

            8 -> {
                val viewModel = this.receiver as MainViewModel
                // Nothing happens unless linkBuffer is unlocked, the model is not busy and a
                // pending import exists; the import then runs as a coroutine in viewModelScope, so
                // this call returns before it finishes.
                if (viewModel.linkBuffer.unlocked && !viewModel.isBusy.value) {
                    viewModel.pendingImport.value
                        ?.let { viewModel.viewModelScope.launch { ImportAndRefreshAction(viewModel, it)() } }
                }
                Unit
            }

            9 -> {
                val viewModel = this.receiver as MainViewModel
                viewModel.startPendingImport()
                Unit
            }

            10 -> {
                val viewModel = this.receiver as MainViewModel

                // Each call adds one, for example 4 becomes 5, and Int.MAX_VALUE wraps to
                // Int.MIN_VALUE.
                viewModel.reloadTrigger.value = viewModel.reloadTrigger.value + 1

                Unit
            }

            11 -> {
                val view = this.receiver as View
                // Importance is applied from API 30. Below API 29 no session is looked up and the
                // branch returns null, as it also does when sessionOf finds none.
                if (Build.VERSION.SDK_INT >= 30) {
                    CaptureImportance.apply(view, 1)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    CaptureSessions.sessionOf(view)?.let { CaptureSessionWrapper(it, view) }
                } else {
                    null
                }
            }

            12 -> {
                val composeView = this.receiver as HostView

                // hasFocus() is also true when a descendant holds focus, so focus is cleared from
                // the whole view tree under this host and left alone otherwise.
                if (composeView.isFocused || composeView.hasFocus()) {
                    composeView.clearFocus()
                }
                Unit
            }

            else -> (this.receiver as HostView).provideValue()
        }
    }
}
