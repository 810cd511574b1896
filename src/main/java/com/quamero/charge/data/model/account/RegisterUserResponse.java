/*
 * Empty type with no fields or methods, so it can carry no response data.
 */
package com.quamero.charge.data.model.account;

public class RegisterUserResponse {
}
