// Stand-in for Compose's TraversableNode.Companion.TraverseDescendantsAction.
package tree

enum class TraversalResult { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }
