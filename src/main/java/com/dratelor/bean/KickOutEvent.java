/*
 * Empty type with no fields or methods; an instance carries only its type.
 */
package com.dratelor.bean;

public class KickOutEvent {
}
