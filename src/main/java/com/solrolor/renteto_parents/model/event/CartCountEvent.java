/*
 * Carries a cart item count; MainActivity treats -1 as "reload from server".
 */
package com.solrolor.renteto_parents.model.event;

public class CartCountEvent {
	public int count;

	public CartCountEvent(int count) {
		this.count = count;
	}
}
