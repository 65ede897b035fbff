/*
 * A final subclass of e_2 that adds no members of its own.
 */
package app.sync2;

import i3.e_2;

public final class SyncWorker2 extends e_2 {
}
