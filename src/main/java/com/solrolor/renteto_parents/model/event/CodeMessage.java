/*
 * Immutable pairing of an integer code with a message; both fields are final.
 */
package com.solrolor.renteto_parents.model.event;

public class CodeMessage {
    public final int code;
    public final String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
