/*
 * Holds mutable static settings: the base URLs, the response format and a signing key. Other
 * classes copy these values when they build themselves, so later reassignment reaches only code
 * that reads the fields afterwards.
 */
package com.renteto.parents.api;

public class ApiConfig {

  public static String signingKey = "YOUR_SIGNING_KEY";

  public static String responseFormat = "json";

  public static String apiBaseUrl = "https://xapi.edu-platform.example/";

  public static String mobileBaseUrl = "http://m.edu-platform.example/";

  public static String schoolBaseUrl = "http://m.school.edu-platform.example/";


  public static String concat(String url, String path) {
    return url + path;
  }
}
