package com.renteto.parents.api.params;

public class EditParentCommentParams extends BaseParams {
    private String id;
    private String is_anonymous;
    private String class_effect_score;
    private String service_attitude_score;
    private String teaching_environment_score;
    private String curriculum_evaluation;
    private String modifier_id;

    public static class Builder implements BaseBuilder<EditParentCommentParams> {

        private final EditParentCommentParams params = new EditParentCommentParams();

        public Builder id(String id) {
            params.id = id;
            return this;
        }

        public Builder isAnonymous(String isAnonymous) {
            params.is_anonymous = isAnonymous;
            return this;
        }

        public Builder classEffectScore(String classEffectScore) {
            params.class_effect_score = classEffectScore;
            return this;
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            params.service_attitude_score = serviceAttitudeScore;
            return this;
        }

        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            params.teaching_environment_score = teachingEnvironmentScore;
            return this;
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            params.curriculum_evaluation = curriculumEvaluation;
            return this;
        }

        public Builder modifierId(String modifierId) {
            params.modifier_id = modifierId;
            return this;
        }

        @Override
        public EditParentCommentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
