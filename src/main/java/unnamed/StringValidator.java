/*
 * Subclasses decide whether a given string passes by implementing validate.
 */
package unnamed;

public abstract class StringValidator {

    public abstract boolean validate(String value);
}
