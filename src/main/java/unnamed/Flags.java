/*
 * Holds a single static switch shared across the package, false until set.
 */
package unnamed;

final class Flags {
    static boolean enabled;
}
