/*
 * Mutable pair of two public ints, both 0 until assigned.
 */
package com.solrolor.renteto_parents.model.event;

public class IntPair {
    public int first;
    public int second;
}
