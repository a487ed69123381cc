package unnamed;

/**
 * Represents an operation that accepts three input arguments and returns one result.
 *
 * @param <T1> the type of the first argument to the operation
 * @param <T2> the type of the second argument to the operation
 * @param <T3> the type of the third argument to the operation
 * @param <R>  the type of the result of the operation
 */
public interface TriFunction<T1, T2, T3, R> {

    /**
     * Applies this operation to the given arguments.
     *
     * @param value1 the first input argument
     * @param value2 the second input argument
     * @param value3 the third input argument
     * @return result
     * @throws Exception any exception thrown by the operation
     */
    R apply(T1 value1, T2 value2, T3 value3) throws Exception;
}
