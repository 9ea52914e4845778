/*
 * Input modes a grid password view can be set to.
 */
package com.solrolor.renteto_parents.gridpasswordview;

public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
