package unnamed;

/**
 * What ViewCallbackImpl is created for. The code uses no members of it, so it declares none.
 */
public interface CallbackHost {
}
