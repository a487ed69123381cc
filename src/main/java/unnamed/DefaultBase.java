/*
 * Adds no members of its own, so all of its behaviour is inherited from BaseSupport.
 */
package unnamed;

public class DefaultBase extends BaseSupport {
}
