/*
 * Holds an order's review from the evaluation-detail request: five scores stored as strings, plus
 * free-text comments.
 */
package com.evmetro.znj.gov.civilianpeople.model;

public class EvaluationDetailBean {
    public String id;
    public String orderId;
    public String customerId;
    public String servicePriceScore;
    public String toDoorSpeedScore;
    public String serviceAttitudeScore;
    public String serviceQualityScore;
    public String serviceSpecificationScore;
    public String otherEvaluation;
}
