package unnamed;

/**
 * Supplier of a float value.
 */
public interface FloatSupplier {

    /**
     * Get a float value.
     *
     * @return float value
     */
    float getFloatValue();

}
