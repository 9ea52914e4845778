package com.solrolor.renteto_parents.model.event;

/**
 * 空事件.
 */
public class EmptyEvent {
}
