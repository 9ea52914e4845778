/*
 * Carries one audition record from the parent auditions response in a public, mutable field.
 */
package com.solrolor.renteto_parents.model.event;

import com.renteto.parents.api.response.ParentAuditionsResponse;

public class AuditionEvent {
    public ParentAuditionsResponse.Result.Audition audition;

    public AuditionEvent(ParentAuditionsResponse.Result.Audition audition) {
        this.audition = audition;
    }
}
