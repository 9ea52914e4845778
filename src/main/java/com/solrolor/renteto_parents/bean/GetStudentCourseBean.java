/*
 * Adds nothing to BaseResult; it only gives that result a distinct type.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

public class GetStudentCourseBean extends BaseResult {
}
