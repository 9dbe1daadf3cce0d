/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.example.doctorclient.event;

public class MessageDto {

}
