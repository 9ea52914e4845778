/*
 * Field-less event MainActivity posts when connectivity changes and the network is available.
 */
package com.solrolor.renteto_parents.model.event;

public class NetworkChangeEvent {
}
