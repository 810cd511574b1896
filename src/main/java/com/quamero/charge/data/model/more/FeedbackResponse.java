package com.quamero.charge.data.model.more;

/**
 * Reply of CreateFeedback; its callers read nothing from it.
 */
public class FeedbackResponse {
}
