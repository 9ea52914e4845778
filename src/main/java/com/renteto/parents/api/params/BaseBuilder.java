package com.renteto.parents.api.params;

/**
 * Builders have no common build(): some hand out the instance only through their own exits.
 */
public interface BaseBuilder<T> {
    T buildWithMerchantId(String merchant_id);
}
