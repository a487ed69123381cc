/*
 * Declares a class with no fields or methods, usable as an empty type.
 */
package com.dorbenex.rescue.entity;

public class EmptyEntity {
}
