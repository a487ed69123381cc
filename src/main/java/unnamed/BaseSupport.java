package unnamed;

/**
 * Base class of DefaultBase. The code uses no members of it, so it declares none.
 */
public class BaseSupport {
}
