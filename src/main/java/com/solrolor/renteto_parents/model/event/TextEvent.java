/*
 * Carries one text string; the no-argument constructor leaves it null.
 */
package com.solrolor.renteto_parents.model.event;

public class TextEvent {
    public String text;
    public TextEvent(String text) {
        this.text = text;
    }

    public TextEvent() {
    }
}
