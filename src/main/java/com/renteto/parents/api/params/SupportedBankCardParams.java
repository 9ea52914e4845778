package com.renteto.parents.api.params;

/**
 * Adds no fields. The request carries only the BaseParams version, merchant_id and project_id.
 */
public class SupportedBankCardParams extends BaseParams {
}
