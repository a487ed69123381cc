package com.dorbenex.rescue.model;

import java.io.Serializable;

/**
 * interface to get unique id
 */
public interface Identifiable extends Serializable {
    /**
     * This returns a boxed Integer, so callers must allow for null; implementers must also be
     * Serializable.
     */
    Integer getId();
}
