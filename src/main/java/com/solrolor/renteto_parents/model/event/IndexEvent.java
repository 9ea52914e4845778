/*
 * Carries one integer index; the constructor always overwrites the 0 default.
 */
package com.solrolor.renteto_parents.model.event;

public class IndexEvent {
    public int index = 0;
    public IndexEvent(int index) {
        this.index = index;
    }
}
