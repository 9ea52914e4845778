package com.renteto.parents.api.params;

public class CarouselParams extends BaseParams {
    public static class Builder implements BaseBuilder<CarouselParams> {

        private final CarouselParams params = new CarouselParams();

        public CarouselParams build() {
            return params;
        }

        @Override
        public CarouselParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
