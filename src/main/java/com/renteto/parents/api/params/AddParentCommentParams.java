/*
 * Request parameters for a parent's review of a course. They record who wrote it and which
 * student, goods, order, campus and teacher it concerns. They also hold three scores, two
 * free-text evaluations and several flag strings. The Builder fills one instance field by field
 * and adds buildWithDefaultMerchantId. That method finishes with ApiManager.getAppKey(), the same
 * source BaseParams uses for its merchant_id default.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiManager;

public class AddParentCommentParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String goods_id;
    private String order_id;
    private String campus_id;
    private String teacher_id;
    /**
     * The three scores are strings and are passed through unchanged. No range check happens here.
     */
    private String class_effect_score;
    private String teaching_environment_score;
    private String service_attitude_score;
    private String curriculum_evaluation;
    private String service_evaluation;
    /**
     * The flags are strings as well. Nothing here gives them defaults, so a flag the caller never
     * sets stays null.
     */
    private String is_anonymous;
    private String is_usable;
    private String is_delete;
    private String creator_id;

    public static class Builder implements BaseBuilder<AddParentCommentParams> {

        /**
         * The single instance every setter writes into. Reusing the builder after a build call
         * alters the object it already returned.
         */
        private final AddParentCommentParams params = new AddParentCommentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder teacherId(String teacherId) {
            params.teacher_id = teacherId;
            return this;
        }

        public Builder classEffectScore(String classEffectScore) {
            params.class_effect_score = classEffectScore;
            return this;
        }

        public Builder teachingEnvironmentScore(String teachingEnvironmentScore) {
            params.teaching_environment_score = teachingEnvironmentScore;
            return this;
        }

        public Builder serviceAttitudeScore(String serviceAttitudeScore) {
            params.service_attitude_score = serviceAttitudeScore;
            return this;
        }

        public Builder curriculumEvaluation(String curriculumEvaluation) {
            params.curriculum_evaluation = curriculumEvaluation;
            return this;
        }

        public Builder serviceEvaluation(String serviceEvaluation) {
            params.service_evaluation = serviceEvaluation;
            return this;
        }

        public Builder isAnonymous(String isAnonymous) {
            params.is_anonymous = isAnonymous;
            return this;
        }

        public Builder isUsable(String isUsable) {
            params.is_usable = isUsable;
            return this;
        }

        public Builder isDelete(String isDelete) {
            params.is_delete = isDelete;
            return this;
        }

        public Builder creatorId(String creatorId) {
            params.creator_id = creatorId;
            return this;
        }

        public AddParentCommentParams build() {
            return params;
        }

        /**
         * Reads the app key again at build time rather than relying on the value captured when
         * this builder's instance was created. While the app key stays the same, both give the
         * same merchant_id.
         */
        public AddParentCommentParams buildWithDefaultMerchantId() {
            return buildWithMerchantId(ApiManager.getAppKey());
        }

        @Override
        public AddParentCommentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
