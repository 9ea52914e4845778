package com.solrolor.renteto_parents.bean;

/**
 * Declares nothing of its own and carries only the fields inherited from BaseResult.
 */
public class GetStudentCourseBean extends BaseResult {
}
