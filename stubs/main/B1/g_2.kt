// Stand-in for the view-tree owner interface looked up through view tags (compile-only).
package B1

interface g_2
